// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.d.b;

import android.util.SparseArray;

/** ILineDataSet */
public interface f extends e {
    /** stepped mode */
    boolean h();

    /** isDashedLineEnabled */
    boolean e();

    /** isDrawFilledEnabled */
    boolean W();

    /** isDrawCircleDashMarkerEnabled */
    boolean Q();

    /** getXLabels */
    SparseArray<String> P();
}
