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

    public CustomLayoutDialog(Context context, int themeResId, int view) {
        super(context, themeResId);
        this.context=context;
        this.layoutId = view;
    }

    /**
     * The instance is created once. The static context and layoutId are overwritten on every call,
     * including calls that reuse the existing instance.
     */
    public static CustomLayoutDialog getIstance(Context context,int themeResId,int layoutId){
        CustomLayoutDialog.context=context;
        CustomLayoutDialog.layoutId=layoutId;
        if(instance==null){
            synchronized (CustomLayoutDialog.class){
                if(instance==null){
                    // Built with the one-argument constructor, so themeResId is not passed to it.
                    instance=new CustomLayoutDialog(context);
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
