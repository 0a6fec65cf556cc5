// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * BarLineChartTouchListener, reduced to highlighting: a finger on the chart highlights the value
 * under it; lifting it clears the highlight unless the highlight type is 1 (keep). No pan or zoom.
 */
public class a_2 extends ChartTouchListener {
    private final BarLineChartBase chart;
    private int highlightType;

    public a_2(BarLineChartBase chart) {
        this.chart = chart;
    }

    /** setHighlightType */
    public void a(int type) {
        highlightType = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        b gestures = chart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (gestures != null) gestures.a(event, ChartGesture.NONE);
            case MotionEvent.ACTION_MOVE:
                chart.highlightValue(chart.getHighlightByTouchPoint(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (highlightType != 1) chart.highlightValue(null, true);
                if (gestures != null) gestures.b(event, ChartGesture.DRAG);
                return true;
            default:
                return false;
        }
    }
}
