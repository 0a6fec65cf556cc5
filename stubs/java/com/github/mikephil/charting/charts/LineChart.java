// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.f.j;

public class LineChart extends BarLineChartBase implements com.github.mikephil.charting.d.a.g {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Its renderer draws nothing here, unlike MPAndroidChart's LineChartRenderer, which draws the
     * lines.
     */
    @Override
    protected void b() {
        O = new j(this, R_2, Q);
    }

    @Override
    public com.github.mikephil.charting.data.l getLineData() {
        return (com.github.mikephil.charting.data.l) C;
    }
}
