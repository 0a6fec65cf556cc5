// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.f;

import com.github.mikephil.charting.g.m;

/** ScatterChartRenderer */
public class p extends c {
    public p(com.github.mikephil.charting.d.a.h chart, com.github.mikephil.charting.animation.a_2 animator, m viewPortHandler) {
        super(animator, viewPortHandler);
    }
}
