/*
 * Masks names and phone numbers for display.
 */
package com.qb.quickloan.util;

import android.text.TextUtils;

/**
 * 姓名、手机号脱敏
 */
public class StringUtil {
    /**
     * 只保留最后一个字，例如 "张三丰" → "**丰"
     */
    public static String maskAllButLast(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Starting at 1 makes the star count length minus one, so a one-character name comes back
        // unchanged.
        for (int i = 1; i < s.length(); i++) {
            sb.append('*');
        }
        return sb.append(s.charAt(s.length() - 1)).toString();
    }

    /**
     * 保留前三位和后四位，例如 13812345678 → 138****5678
     */
    public static String formatPhone(String phone) {
        // Below 7 characters the 3 kept and 4 kept would overlap, so such input comes back
        // unchanged, as does null.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 和我的账户页一致："**" 加最后一个字
     */
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // Always exactly two stars whatever the length, unlike maskAllButLast: "李" gives "**李".
        return "**" + name.substring(name.length() - 1);
    }
}
