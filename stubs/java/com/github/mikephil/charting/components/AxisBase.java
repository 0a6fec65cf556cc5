// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

/** Axis settings; a custom minimum or maximum overrides the data's range. */
public class AxisBase extends ComponentBase {
    private boolean centerAxisLabels, drawGridLines = true;
    private int gridColor = 0xFFA0A0A0;
    private float gridLineWidth = 1f;
    private DashPathEffect gridDashPathEffect;
    private Float axisMinimum, axisMaximum;

    /** isCenterAxisLabelsEnabled */
    public boolean c() {
        return centerAxisLabels;
    }

    /** getGridColor */
    public int d() {
        return gridColor;
    }

    /** getGridLineWidth */
    public float f() {
        return gridLineWidth;
    }

    /** getGridDashPathEffect */
    public DashPathEffect q() {
        return gridDashPathEffect;
    }

    /** isDrawGridLinesEnabled */
    public boolean A() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The axis range: the custom limits, else the data's. */
    public float[] range(float dataMin, float dataMax) {
        float min = axisMinimum != null ? axisMinimum : dataMin;
        float max = axisMaximum != null ? axisMaximum : dataMax;
        if (max <= min) max = min + 1f;
        return new float[]{min, max};
    }
}
