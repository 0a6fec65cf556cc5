// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.f;

import com.github.mikephil.charting.d.a.b;
import com.github.mikephil.charting.d.b.e;
import com.github.mikephil.charting.g.m;

/** BarLineScatterCandleBubbleRenderer */
public class c extends g {
    protected a h_3 = new a();

    public c(com.github.mikephil.charting.animation.a_2 animator, m viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** XBounds: the first (a) and last (b) entry index to draw, and their distance (c). */
    public class a {
        public int a, b, c;

        public void a(b chart, e dataSet) {
            a = 0;
            b = (int) Math.max(0, (dataSet.H() - 1) * i.b());
            c = b - a;
        }
    }
}
