/*
 * Formats amount strings to a fixed number of decimal places with half-up rounding, treating null
 * or empty input as zero.
 */
package com.qb.quickloan.util;

import android.app.Activity;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化：四舍五入，不分组，小数点为 "."（结果会被 Double.parseDouble 读回）；空值按 0
 */
public class FormatUtil {
    static String format(String amount, int scale) {
        // Text that is not a number makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal value = TextUtils.isEmpty(amount) ? BigDecimal.ZERO : new BigDecimal(amount.trim());
        // "2.345" at scale 2 gives "2.35", and toPlainString turns "1E+3" into "1000.00" rather
        // than exponent form.
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatNoDecimals(String amount) {
        return format(amount, 0);
    }

    public static String formatOneDecimal(String amount) {
        return format(amount, 1);
    }

    public static String formatTwoDecimals(String amount) {
        return format(amount, 2);
    }

    public static String getDeviceId(Activity activity) {
        return DeviceInfo.getDeviceId(activity);
    }
}
