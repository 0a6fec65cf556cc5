// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.f;

import android.graphics.Paint;

import com.github.mikephil.charting.g.m;

/** AxisRenderer */
public class a extends o {
    protected com.github.mikephil.charting.g.j b;
    protected Paint c = new Paint(), d_3 = new Paint(Paint.ANTI_ALIAS_FLAG);

    public a(m viewPortHandler, com.github.mikephil.charting.g.j trans) {
        super(viewPortHandler);
        b = trans;
    }
}
