/*
 * Lets text into an input connection only when the committed text is made of characters in the
 * Unicode range U+4E00 to U+9FA5, or is a single "•" or "·". Key events and selection changes pass
 * through unchanged.
 */
package com.qb.quickloan.widget;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class ChineseInputConnection extends InputConnectionWrapper implements InputConnection {

    public ChineseInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean setSelection(int start, int end) {
        return super.setSelection(start, end);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // The whole string must match one pattern. For example, "张三" or "·" is committed, but
        // "abc" or "张a" is dropped, and false is returned.
        if (text.toString().matches("[\u4e00-\u9fa5]+") || text.toString().matches("•") || text.toString().matches("·")) {
            return super.commitText(text,newCursorPosition);
        }
        return false;
    }
}
