/*
 * Contact screen that either calls the customer-service number shown on screen or opens a fixed
 * page in WebViewActivity. Calling needs CALL_PHONE. If it is granted, click dials straight away;
 * otherwise it requests it, and onRequestPermissionsResult places the call once it is granted or
 * shows a dialog asking the user to enable it.
 */
package com.qb.quickloan.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseActivity;
import com.qb.quickloan.widget.TopbarView;

public class ContactUsActivity extends BaseActivity{

    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.rl_public_number)
    RelativeLayout publicNumberLayout;
    @Bind(R.id.rl_customer_phone)
    RelativeLayout customerPhoneLayout;
    @Bind(R.id.tv_qq)
    TextView qqText;
    @Bind(R.id.tv_mobile)
    TextView mobileText;
    /**
     * Captured in click so the permission callback dials the same number the user tapped.
     */
    private String phoneNumber;
    /**
     * Request code for the CALL_PHONE request; onRequestPermissionsResult does nothing for any
     * other code apart from passing it to super.
     */
    private int requestCode=1;



    private void initTopbar(){
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("联系我们");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);

        initTopbar();

    }


    @OnClick({R.id.rl_public_number,R.id.rl_customer_phone})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_customer_phone:
                // The number is whatever mobileText displays at the moment of the tap.
                phoneNumber =mobileText.getText().toString();
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // requestPermissions returns at once; the call is placed later, in
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},requestCode);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                }
                break;
            case R.id.rl_public_number:
                qqText.getText().toString();
                Intent intent = new Intent(this,WebViewActivity.class);
                intent.putExtra("url","http://shortlink.example/s/contact");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.requestCode) {
            // An empty grantResults, as when the request is interrupted, counts as denied and
            // shows the dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                // Re-checks the permission before ACTION_CALL, which needs CALL_PHONE when the
                // activity is started.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.app_name) + "需要拨打电话权限,请开启!");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
        // Runs for every request code, after this screen's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
