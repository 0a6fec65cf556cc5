// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.f;

import com.github.mikephil.charting.g.m;

/** BubbleChartRenderer */
public class d extends c {
    public d(com.github.mikephil.charting.d.a.c chart, com.github.mikephil.charting.animation.a_2 animator, m viewPortHandler) {
        super(animator, viewPortHandler);
    }
}
