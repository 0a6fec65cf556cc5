// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.b;

import java.text.DecimalFormat;

/** Value formatter for percentage values. */
public class g {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String a(float value) {
        return format.format(value) + " %";
    }
}
