// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.a;

import com.github.mikephil.charting.d.b.a_2;
import com.github.mikephil.charting.data.Entry;

/** BarBuffer: four floats (left, top, right, bottom) per bar, in values. */
public class b {
    public float[] b = new float[0];
    private int index;
    private float phaseX = 1f, phaseY = 1f, barWidth = 1f;
    private boolean inverted;

    public void a(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void a(int dataSetIndex) {
    }

    public void a(boolean inverted) {
        this.inverted = inverted;
    }

    public void a(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Fills the buffer from the set's visible bars. */
    public void a(a_2 set) {
        int count = (int) Math.ceil(set.H() * phaseX);
        if (b.length != count * 4) b = new float[count * 4];
        index = 0;
        for (int i = 0; i < count; i++) {
            Entry e = set.k(i);
            float y = e.b() * phaseY;
            float top = y >= 0 ? y : 0, bottom = y <= 0 ? y : 0;
            if (inverted) {
                float t = top;
                top = bottom;
                bottom = t;
            }
            b[index++] = e.i() - barWidth / 2f;
            b[index++] = top;
            b[index++] = e.i() + barWidth / 2f;
            b[index++] = bottom;
        }
    }

    /** size */
    public int b() {
        return b.length;
    }
}
