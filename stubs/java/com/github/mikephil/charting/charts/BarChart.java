// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class BarChart extends BarLineChartBase implements com.github.mikephil.charting.d.a.a_2 {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void b() {
        O = new com.github.mikephil.charting.f.b(this, R_2, Q);
    }

    @Override
    public com.github.mikephil.charting.data.a_2 getBarData() {
        return (com.github.mikephil.charting.data.a_2) C;
    }

    /** isDrawBarShadowEnabled */
    @Override
    public boolean e() {
        // Fixed false with no setter, while MPAndroidChart returns the flag given to
        // setDrawBarShadow.
        return false;
    }
}
