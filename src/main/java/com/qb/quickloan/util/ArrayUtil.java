/*
 * Checks whether a permission-result array is all granted.
 */
package com.qb.quickloan.util;

import android.content.pm.PackageManager;

public class ArrayUtil {
    /**
     * 权限结果是否全部为 0（PERMISSION_GRANTED）；空数组（请求被取消）返回 false
     */
    public static boolean allZero(int[] a) {
        if (a == null || a.length == 0) {
            return false;
        }
        // A single denied entry, as in {0, -1}, makes the whole result false.
        for (int i : a) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
