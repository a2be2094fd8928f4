/*
 * Converts dp to pixels with the screen density.
 */
package com.qb.quickloan.util;

import android.content.Context;

/**
 * dp 转 px
 */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 3 dp at density 1.5 gives 4.5 + 0.5, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
