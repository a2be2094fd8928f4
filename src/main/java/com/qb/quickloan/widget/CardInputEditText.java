/*
 * Formats input into groups of four characters separated by single spaces, for entry such as card
 * numbers. Every constructor ends up attaching one text watcher. The watcher strips all spaces,
 * rebuilds the grouped string and writes it back. It then puts the cursor near the edit, and
 * getTextWithoutSpace returns the characters without spaces.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 自动增加空格的输入框EditText.
 */
public class CardInputEditText extends ClearEditText {

    public CardInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(watcher);
    }

    public CardInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(watcher);
    }

    public CardInputEditText(Context context) {
        this(context, null);
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null) return;
            boolean plus = start + count < s.length(); // 判断增加输入或减少输入
            // For an edit at the end, regrouping happens at lengths 5, 10, 15 and so on, or when
            // more than one character arrives at once (a paste or setText). Typing a fifth digit
            // gives "12345", which becomes "1234 5".
            boolean divisible = !plus && s.length() > 0 && (count > 1 || s.length() % 5 == 0); // 判断输入是否可以被5整除
            // Edits inside the text always regroup, but edits at the end regroup only in the cases
            // above, so plain typing leaves the text alone.
            if (!plus && !divisible) return;
            String text = s.toString().replace(" ", "");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < text.length(); i += 4) {
                if (i > 0) sb.append(" ");
                if (i + 4 <= text.length()) {
                    sb.append(text.substring(i, i + 4));
                } else {
                    sb.append(text.substring(i, text.length()));
                }
            }
            // Detaching first stops setText from firing this same callback again, which would
            // otherwise recurse.
            removeTextChangedListener(watcher); // 先移除监听器
            setText(sb);
            if (plus && count <= 1) {
                if (plus) {
                    if (count == 0) {
                        if ((start - before + 1) % 5 == 0) {
                            setSelection(start - before > 0 ? start - before : 0);
                        } else {
                            setSelection(start - before + 1 > sb.length() ? sb.length() : start - before + 1);
                        }
                    } else {
                        // Keeps the cursor after the inserted character and skips a newly placed
                        // space. Inserting 9 at index 4 of "1234 5678" gives "12349 5678", which
                        // is regrouped to "1234 9567 8". Since (4+1)%5 is 0, the cursor goes to 6,
                        // right after the 9.
                        if ((start - before + count) % 5 == 0) {
                            setSelection(start + count - before + 1 < sb.length() ? start + count - before + 1 : sb.length());
                        } else {
                            setSelection(start + count - before);
                        }
                    }
                }
            } else {
                // Pastes, setText calls and regrouping edits at the end leave the cursor after the
                // last character.
                setSelection(sb.length()); // 设置光标位置
            }
            addTextChangedListener(watcher); // 重新添加监听器
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public String getTextWithoutSpace() {
        return super.getText().toString().replace(" ", "");
    }
}
