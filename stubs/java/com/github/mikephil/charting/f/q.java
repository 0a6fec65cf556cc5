// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.f;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.g.g;
import com.github.mikephil.charting.g.m;

/** XAxisRenderer */
public class q extends a {
    public q(m viewPortHandler, XAxis xAxis, com.github.mikephil.charting.g.j trans) {
        super(viewPortHandler, trans);
    }

    /** drawLabels */
    protected void a(Canvas c, float pos, g anchor) {
    }

    /** renderGridLines */
    public void c(Canvas c) {
    }
}
