// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.g;

/** MPPointF */
public class g {
    public float a, b;

    public g(float x, float y) {
        a = x;
        b = y;
    }
}
