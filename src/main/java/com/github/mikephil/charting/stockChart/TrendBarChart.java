/*
 * A bar chart for trend data that installs StockXAxis, StockXAxisRenderer and TrendBarRenderer in
 * place of the defaults. For each highlight it draws a marker showing the time of the highlighted
 * record. setMarker must be called before any highlight is drawn, because the drawing code reads
 * the marker view and the data manager without null checks. The marker's horizontal position is
 * clamped near the Q.g() and Q.h() bounds.
 */
package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.stockChart.data.TrendDataManage;

public class TrendBarChart extends BarChart {

    private BarBottomMarkerView barMarker;
    private TrendDataManage dataManage;

    public TrendBarChart(Context context) {
        super(context);
    }

    public TrendBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void v() {
        H = new StockXAxis();
    }

    @Override
    protected void g() {
        // The cast needs H to be a StockXAxis, which v() sets.
        u = new StockXAxisRenderer(Q, (StockXAxis) H, s, this);
    }

    @Override
    public void b() {
        O = new TrendBarRenderer(this, R_2, Q);
    }

    @Override
    protected void c(Canvas canvas) {
        if (!C() || !x())
            return;

        for (int i = 0; i < S.length; i++) {
            com.github.mikephil.charting.c.d highlighted = S[i];

            com.github.mikephil.charting.d.b.e barSet = ((com.github.mikephil.charting.data.a_2) C).a(highlighted.g());

            Entry e = C.a(S[i]);
            int setIndex = barSet.f(e);

            // Only entries within the animated X phase get a marker. For example, 200 entries at
            // phase 0.5 give a limit of 100, so a highlight at index 150 is skipped.
            float lastVisibleAtX = barSet.H() * R_2.b();

            if (e == null || setIndex > lastVisibleAtX)
                continue;

            float[] pos = b(highlighted);

            if (!Q.d(pos[0], pos[1]))
                continue;

            // The entry's X value is used as an index into the manager's data list, so X values
            // must be whole positions from 0 to size minus 1. The time of that record becomes the
            // marker text.
            String info = com.github.mikephil.charting.g.c.a(dataManage.getDatas().get((int) e.i()).getTimeMills());

            barMarker.setData(info);

            barMarker.a(e, highlighted);

            // The marker is measured with unspecified specs so it takes its natural size, then
            // laid out at the origin, because its width and height are read just below.
            barMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            barMarker.layout(0, 0, barMarker.getMeasuredWidth(), barMarker.getMeasuredHeight());


            // Integer division: a width of 101 gives a half-width of 50.
            float halfTagWidth = barMarker.getWidth() / 2;
            // Within half a marker width of Q.h(), the marker is drawn at Q.h() minus half its
            // width. Within half a width of Q.g(), it is drawn at Q.g() plus half its width.
            // Otherwise it is centred on the point. Example: Q.h()=500, width 80, pos 470 gives 30
            // <= 40, so x=460.
            if (Q.h() - pos[0] <= halfTagWidth) {
                barMarker.a(canvas, Q.h() - barMarker.getWidth() / 2, Q.i() + barMarker.getHeight());

            } else if (pos[0] - Q.g() <= halfTagWidth) {
                barMarker.a(canvas, Q.g() + barMarker.getWidth() / 2, Q.i() + barMarker.getHeight());
            } else {
                barMarker.a(canvas, pos[0], Q.i() + barMarker.getHeight());
            }
        }
    }

    public void setMarker(BarBottomMarkerView barMarker, TrendDataManage dataManage) {
        this.barMarker = barMarker;
        this.dataManage = dataManage;
    }

    public void setHighlightType(int type) {
        ChartTouchListener listener = getOnTouchListener();
        if (listener instanceof com.github.mikephil.charting.listener.a_2) {
            ((com.github.mikephil.charting.listener.a_2) listener).a(1);
        }
    }
}
