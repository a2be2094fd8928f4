/*
 * A dialog with a single back action that forwards the tap to a callback, and outside touches do
 * not cancel it. setBackRepayCallback must be called before the tap, or the tap throws a
 * RuntimeException. The dialog does not dismiss itself on that tap.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseDialog;

/**
 * @类描述：还款提示框
 */
public class RepaySuccessDialog extends BaseDialog {

    private final TextView backRepay;
    private backRepayCallback callback;

    public RepaySuccessDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_confirm_pay2);
        setCanceledOnTouchOutside(false);
        backRepay = findViewById(R.id.tv_back_repay);
        backRepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null==callback){
                    throw  new RuntimeException("callback is null!");
                }
                callback.backRepay();
            }
        });
    }


    public void setBackRepayCallback(backRepayCallback callback){
        this.callback=callback;
    }

    public interface backRepayCallback{
        public void backRepay();
    }


}
