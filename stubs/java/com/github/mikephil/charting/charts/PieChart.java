// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/** A pie chart's settings, held as given. */
public class PieChart extends Chart {
    private boolean usePercentValues, rotationEnabled = true, highlightPerTapEnabled = true, drawCenterText = true,
            drawHole = true, drawEntryLabels = true;
    private CharSequence centerText = "";
    private float extraLeft, extraTop, extraRight, extraBottom, dragDecelerationFrictionCoef = 0.9f, centerTextSize,
            rotationAngle = 270f, holeRadius = 50f, transparentCircleRadius = 55f;
    private int holeColor, transparentCircleColor, transparentCircleAlpha;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // Not clamped, while MPAndroidChart keeps the coefficient from 0 up to just below 1.
        dragDecelerationFrictionCoef = coef;
    }

    public void setCenterText(CharSequence text) {
        // Stores null as given, where MPAndroidChart swaps null for an empty string.
        centerText = text;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        // Kept as given, while MPAndroidChart wraps the angle into 0 to 360 degrees.
        rotationAngle = angle;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }
}
