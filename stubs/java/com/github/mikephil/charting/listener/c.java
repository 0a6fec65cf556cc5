// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.data.Entry;

/** OnChartValueSelectedListener */
public interface c {
    /** onValueSelected */
    void a(Entry e, d h);

    /** onNothingSelected */
    void a();
}
