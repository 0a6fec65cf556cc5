// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.f;

import com.github.mikephil.charting.g.m;

/** Renderer */
public abstract class o {
    protected m t;

    public o(m viewPortHandler) {
        t = viewPortHandler;
    }
}
