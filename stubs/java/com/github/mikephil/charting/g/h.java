// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.g;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number helpers. */
public class h {
    /** The value rounded half-up to the given number of decimals. */
    public static String b(float value, int precision) {
        return new BigDecimal(Float.toString(value)).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }
}
