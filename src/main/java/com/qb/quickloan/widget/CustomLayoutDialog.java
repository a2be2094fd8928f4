package com.qb.quickloan.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class CustomLayoutDialog extends Dialog {
    private static volatile CustomLayoutDialog instance;
    static Context context;
    static int layoutId;

    public CustomLayoutDialog(Context context) {
        super(context);
        this.context=context;
    }

    public CustomLayoutDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.context=context;
        this.layoutId = layoutId;
    }

    /**
     * Only a dialog still on screen is handed back again. Otherwise a new instance is built for this
     * context, theme and layout, since a dialog lives in its activity's window and applies its theme
     * and layout once. The static context and layoutId are overwritten on every call.
     */
    public static CustomLayoutDialog getInstance(Context context,int themeResId,int layoutId){
        CustomLayoutDialog.context=context;
        CustomLayoutDialog.layoutId=layoutId;
        if(instance==null || !instance.isShowing()){
            synchronized (CustomLayoutDialog.class){
                if(instance==null || !instance.isShowing()){
                    instance=new CustomLayoutDialog(context, themeResId, layoutId);
                }
            }
        }
        return instance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads the static layoutId, so the value set most recently before the first show is
        // the one that applies.
        setContentView(layoutId);
    }
}
