// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.d.a;

/** BarDataProvider */
public interface a_2 extends b {
    com.github.mikephil.charting.data.a_2 getBarData();

    /** isDrawBarShadowEnabled */
    boolean e();
}
