// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.f;

import android.graphics.Canvas;

import com.github.mikephil.charting.d.b.f;
import com.github.mikephil.charting.g.m;

/** LineChartRenderer */
public class j extends c {
    protected com.github.mikephil.charting.d.a.g a;
    protected Canvas e;
    protected float[] o = new float[4];
    /** x offset added to every point */
    protected float b;

    public j(com.github.mikephil.charting.d.a.g chart, com.github.mikephil.charting.animation.a_2 animator, m viewPortHandler) {
        super(animator, viewPortHandler);
        a = chart;
    }

    /** drawLinear */
    protected void b(Canvas c, f dataSet) {
    }

    /** drawLinearFill */
    protected void a(Canvas c, f dataSet, com.github.mikephil.charting.g.j trans, c.a bounds) {
    }
}
