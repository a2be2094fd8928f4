/*
 * Blends two packed ARGB colors by a fraction.
 */
package com.qb.quickloan.util;

/**
 * 按比例在两个 ARGB 颜色之间取值
 */
public class ArgbEvaluator {
    public static int evaluate(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int s = (startValue >>> shift) & 0xff;
            int e = (endValue >>> shift) & 0xff;
            // Each byte moves from s toward e and is truncated: 0.5 between 0xFF000000 and
            // 0xFFFFFFFF gives 0xFF7F7F7F.
            result |= ((int) (s + fraction * (e - s)) & 0xff) << shift;
        }
        return result;
    }
}
