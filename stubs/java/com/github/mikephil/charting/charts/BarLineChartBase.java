// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.f.q;
import com.github.mikephil.charting.g.j;
import com.github.mikephil.charting.g.l;
import com.github.mikephil.charting.listener.a_2;

/** A chart with x and y axes: maps its data onto the content rect and highlights by touch. */
public class BarLineChartBase extends Chart implements com.github.mikephil.charting.d.a.b {
    protected j s, rightAxisTransformer;
    protected q u;
    protected YAxis axisLeft, axisRight;
    private boolean scaleXEnabled;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        scaleXEnabled = true;
        axisLeft = new YAxis();
        axisRight = new YAxis();
        s = new j(Q);
        rightAxisTransformer = new j(Q);
        g();
        b();
        touchListener = new a_2(this);
    }

    /** initXAxisRenderer */
    protected void g() {
        u = new q(Q, H, s);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** isScaleXEnabled */
    public boolean n() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    /** getTransformer */
    @Override
    public j a(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? s : rightAxisTransformer;
    }

    /** isInverted */
    @Override
    public boolean d(YAxis.AxisDependency axis) {
        // Fixed false, ignoring the axis, while MPAndroidChart returns the axis's own inverted
        // setting.
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (C != null) {
            float[] x = H.range(C.getXMin(), C.getXMax());
            prepare(s, x, axisLeft.range(C.getYMin(), C.getYMax()));
            prepare(rightAxisTransformer, x, axisRight.range(C.getYMin(), C.getYMax()));
        }
        super.notifyDataSetChanged();
    }

    private void prepare(j trans, float[] x, float[] y) {
        trans.prepareMatrixValuePx(x[0], x[1] - x[0], y[1] - y[0], y[0]);
        trans.prepareMatrixOffset(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Q.setChartDimens(w, h);
        // Fixed margins, where MPAndroidChart computes offsets from axis labels and the legend.
        Q.restrainViewPort(l.a(10f), l.a(10f), l.a(10f), l.a(15f));
        notifyDataSetChanged();
    }

    /** The value of the first data set nearest to the touched x, or null without data. */
    public d getHighlightByTouchPoint(float x, float y) {
        // Looks only at the first data set, while MPAndroidChart's highlighter searches every
        // visible set.
        if (C == null || !(C.a(0) instanceof DataSet)) return null;
        float[] pts = {x, y};
        s.b(pts);
        Entry e = ((DataSet<?>) C.a(0)).getEntryForXValue(pts[0]);
        return e == null ? null : new d(e.i(), e.b(), 0);
    }

    @Override
    protected float[] b(d high) {
        float[] pts = {high.b(), high.c()};
        a(C.a(high.g()).D()).a(pts);
        return pts;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No null-data or touch-enabled check here, unlike MPAndroidChart.
        return touchListener.onTouch(this, event);
    }
}
