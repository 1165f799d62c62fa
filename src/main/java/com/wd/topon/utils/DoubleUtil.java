/*
 * Does decimal arithmetic on doubles through BigDecimal to avoid binary rounding noise.
 */
package com.wd.topon.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确计算
 */
public class DoubleUtil {
    private static final int DEF_DIV_SCALE = 2;

    public static double add(double v1, double v2) {
        // valueOf uses each double's shortest decimal text, so 0.1 + 0.2 gives 0.3.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double div(double v1, double v2) {
        return Utils.div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * The quotient as text with exactly scale decimals.
     */
    public static String divs(double v1, int v2, int scale) {
        // A divisor of 0 throws ArithmeticException; divs(10, 3, 2) gives "3.33".
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).toPlainString();
    }
}
