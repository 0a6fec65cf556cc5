// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.g.m;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.b;
import com.github.mikephil.charting.listener.c;

/** A chart view: holds its data, axes and highlights; draws nothing. */
public class Chart extends View {
    protected ChartData C;
    protected com.github.mikephil.charting.f.g O;
    protected m Q = new m();
    protected ChartAnimator R_2 = new ChartAnimator();
    protected d[] S;
    protected XAxis H;
    protected ChartTouchListener touchListener;
    private c selectionListener;
    private b gestureListener;
    private final Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        v();
    }

    /** initXAxis */
    public void v() {
        H = new XAxis();
    }

    /** initRenderer */
    protected void b() {
    }

    /** drawMarkers */
    protected void c(Canvas canvas) {
    }

    public void setData(ChartData data) {
        C = data;
        S = null;
        notifyDataSetChanged();
    }

    public ChartData getData() {
        return C;
    }

    public void notifyDataSetChanged() {
        // Only redraws, while MPAndroidChart also recomputes the data range, legend and offsets
        // here.
        invalidate();
    }

    /** isDrawMarkersEnabled */
    public boolean C() {
        // Fixed true with no setter, while MPAndroidChart lets setDrawMarkers turn markers off.
        return true;
    }

    /** valuesToHighlight */
    public boolean x() {
        return S != null && S.length > 0 && S[0] != null;
    }

    /** getMarkerPosition */
    protected float[] b(d high) {
        // Returns the value's raw x and y, while MPAndroidChart gives its drawn position in
        // pixels.
        return new float[]{high.b(), high.c()};
    }

    /** highlightValues, without calling the listener */
    public void a(d[] highs) {
        // Leaves the touch listener's last highlight unset, which MPAndroidChart updates here.
        S = highs;
        invalidate();
    }

    /** Highlights one value (null clears) and tells the selection listener when asked. */
    public void highlightValue(d high, boolean callListener) {
        Entry e = high == null || C == null ? null : C.a(high);
        S = e == null ? null : new d[]{high};
        if (callListener && selectionListener != null) {
            if (e == null) selectionListener.a();
            else selectionListener.a(e, high);
        }
        invalidate();
    }

    /** animateY: the stand-in shows the end state at once */
    public void a(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public XAxis getXAxis() {
        return H;
    }

    public m getViewPortHandler() {
        return Q;
    }

    public ChartAnimator getAnimator() {
        return R_2;
    }

    public void setRenderer(com.github.mikephil.charting.f.g renderer) {
        O = renderer;
    }

    public ChartTouchListener getOnTouchListener() {
        return touchListener;
    }

    public void setOnChartValueSelectedListener(c listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(b listener) {
        gestureListener = listener;
    }

    public b getOnChartGestureListener() {
        return gestureListener;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }
}
