/*
 * Dialog base whose constructor drops the title bar and makes the window background transparent,
 * so each subclass's layout sets the whole look.
 */
package com.qb.quickloan.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Dialog 基类：无标题，透明背景，由布局决定外观
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
        // A window feature must be requested before content is set, so it happens here, ahead of
        // any subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
