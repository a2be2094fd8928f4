/*
 * Asks for an SMS verification code during a payment and runs a 60-second resend countdown.
 * showConfirmPay writes the phone number into the prompt, starts the timer and shows the dialog.
 * setConfirmCallback must be called before the user confirms, or the confirm tap throws.
 * Dismissing cancels and nulls the timer, so showConfirmPay and the resend label recreate it when
 * it is missing. Confirming dismisses first, then hands the entered code to the callback.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseDialog;
import com.qb.quickloan.util.ToastUtil;

/**
 * @类描述：还款提示框
 */
public class ConfirmPayDialog extends BaseDialog {
    private final TextView cancel;
    private final TextView confirm;
    private final TextView sendTips;
    private confirmCallback callback;
    private EditText etSmsCode;
    private TimeCount timeCount;
    private final TextView smsTime;
    private Context context;

    public ConfirmPayDialog(Context context) {
        super(context);
        this.context=context;
        setContentView(R.layout.dialog_confirm_pay);
        // 60,000 ms in steps of 1,000 ms, so onTick runs about once a second.
        timeCount=new TimeCount(60 * 1000, 1000);

        sendTips = findViewById(R.id.tv_send_tips);
        smsTime = findViewById(R.id.tv_sms_time);
        cancel = findViewById(R.id.tv_cancel);
        confirm = findViewById(R.id.tv_confirm);
        etSmsCode = findViewById(R.id.et_smscode);
        setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String smsCode = etSmsCode.getText().toString();
                // Only emptiness is checked, and any non-empty code goes to the callback.
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.show("请先输入短信验证码");
                } else {
                    if(null==callback){
                        throw new RuntimeException("callback is null!");
                    }
                    // Dismissing first cancels the countdown through the dismiss listener before
                    // the callback runs.
                    dismiss();
                    callback.confirm(smsCode);
                }
            }

        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timeCount.cancel();
                timeCount=null;
            }
        });
        smsTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null==timeCount){
                    timeCount=new TimeCount(60 * 1000, 1000);
                }
                // Unlike confirm, a missing callback is tolerated here, and the countdown restarts
                // either way.
                if(null!=callback){
                    callback.reSendSms();
                }
                timeCount.start();
            }
        });
    }


    public void setConfirmCallback(confirmCallback callback){
        this.callback=callback;
    }
    public void showConfirmPay(String phoneNum) {
        sendTips.setText("本次交易需要验证\n验证码已发送至您的手机号:" + phoneNum);
        // 关闭后计时器已被置空，再次显示时重新创建
        if(null==timeCount){
            timeCount=new TimeCount(60 * 1000, 1000);
        }
        timeCount.start();
        show();
    }

    /**
     * confirm receives the non-empty entered code after the dialog has been dismissed; reSendSms
     * runs when the resend label is tapped.
     */
    public interface confirmCallback {
        public void confirm(String smsCode);
        public void reSendSms();
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            smsTime.setText("   重新获取  ");
            smsTime.setClickable(true);
            smsTime.setTextColor(context.getResources().getColor(R.color.redtext));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The label stays unclickable for the whole countdown and only onFinish makes it
            // clickable again, which blocks repeated resend requests.
            smsTime.setClickable(false);
            // Integer division drops the fraction, so 42,900 ms left shows as 42S.
            smsTime.setText("      " + millisUntilFinished / 1000 + "S       ");
            smsTime.setTextColor(context.getResources().getColor(R.color.redtext));

        }
    }
}
