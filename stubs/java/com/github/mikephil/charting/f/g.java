// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.f;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.a_2;
import com.github.mikephil.charting.g.m;

/** DataRenderer */
public class g extends o {
    protected a_2 i;
    protected Paint j_2 = new Paint(Paint.ANTI_ALIAS_FLAG);

    public g(a_2 animator, m viewPortHandler) {
        super(viewPortHandler);
        i = animator;
    }

    /** drawData: nothing is drawn by the stand-in */
    public void a(Canvas c) {
    }
}
