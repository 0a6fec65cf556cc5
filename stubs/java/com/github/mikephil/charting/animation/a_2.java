// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.animation;

/** ChartAnimator: the animation phases, always complete. */
public class a_2 {
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    /** phaseY */
    public float a() {
        return phaseY;
    }

    /** phaseX */
    public float b() {
        return phaseX;
    }
}
