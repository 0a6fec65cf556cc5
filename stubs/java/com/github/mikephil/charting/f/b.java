// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.f;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.g.m;

/** BarChartRenderer */
public class b extends c {
    protected com.github.mikephil.charting.d.a.a_2 a;
    protected com.github.mikephil.charting.a.b[] c = new com.github.mikephil.charting.a.b[0];
    protected Paint d = new Paint(), e = new Paint();
    protected RectF g_3 = new RectF();
    /** x offset added to every bar */
    protected float f;

    public b(com.github.mikephil.charting.d.a.a_2 chart, com.github.mikephil.charting.animation.a_2 animator, m viewPortHandler) {
        super(animator, viewPortHandler);
        a = chart;
    }

    /** drawDataSet */
    protected void a(Canvas c, com.github.mikephil.charting.d.b.a_2 dataSet, int index) {
    }
}
