/*
 * Switches an EditText between masked and plain text and mirrors the state on an icon; it also
 * wraps Button.setEnabled.
 */
package com.qb.quickloan.util;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class PasswordToggleHelper {
    /**
     * 密码明文/密文切换；图标 selected 表示明文（由布局里的 selector 换图）
     */
    public static void togglePasswordVisibility(EditText editText, ImageView icon) {
        // If the field is masked now the toggle reveals it; any other transformation, including
        // none, switches to masked.
        boolean show = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        icon.setSelected(show);
        // Changing the transformation can move the cursor, so it is put back at the end.
        editText.setSelection(editText.length());
    }

    public static void setButtonEnabled(Button button, boolean enabled) {
        button.setEnabled(enabled);
    }
}
