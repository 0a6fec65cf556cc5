// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.d.b;

import android.graphics.Paint;

/** IBarDataSet */
public interface a_2 extends e {
    /** getBarShadowColor */
    int c();

    /** getBarBorderWidth */
    float d();

    /** getBarBorderColor */
    int e();

    /** getIncreasingColor */
    int g();

    /** getDecreasingColor */
    int h();

    /** getIncreasingPaintStyle */
    Paint.Style i();

    /** getDecreasingPaintStyle */
    Paint.Style j();
}
