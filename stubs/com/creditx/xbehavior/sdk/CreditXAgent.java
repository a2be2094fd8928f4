package com.creditx.xbehavior.sdk;

import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Stand-in for the CreditX behaviour SDK's CreditXAgent (not on any registry). The real agent
 * collects page, click, input and submit events and uploads them; this one writes each event to
 * the log under the tag "CreditXAgent". Every call works before init.
 */
public final class CreditXAgent {
    private static final String TAG = "CreditXAgent";

    public enum ActionStatus { SUCCESS, FAILED }

    public static void init(Application application) {
        Log.i(TAG, "init " + application.getPackageName());
    }

    public static void onEnteringPage(PageName page) {
        Log.i(TAG, "enter " + page);
    }

    public static void onLeavingPage(PageName page) {
        Log.i(TAG, "leave " + page);
    }

    public static void onClick(ActionName.Click action) {
        Log.i(TAG, "click " + action);
    }

    public static void onInputFocusChange(ActionName.Input input, boolean hasFocus) {
        Log.i(TAG, "focus " + input + " " + hasFocus);
    }

    /** A watcher that records each edit of the field: characters added and removed. */
    public static TextWatcher createTextWatcher(final ActionName.Input input) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "input " + input + " +" + count + " -" + before);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public static void onSubmit(ActionName.Submit action, ActionStatus status, String message) {
        Log.i(TAG, "submit " + action + " " + status + " " + message);
    }
}
