// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.data;

/** BarData */
public class a_2 extends ChartData<com.github.mikephil.charting.d.b.a_2> {
    private float barWidth = 0.85f;

    public a_2(com.github.mikephil.charting.d.b.a_2... sets) {
        super(sets);
    }

    /** getBarWidth */
    public float a() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }
}
