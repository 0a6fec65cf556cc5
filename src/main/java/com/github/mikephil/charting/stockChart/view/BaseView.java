package com.github.mikephil.charting.stockChart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.stockChart.MatrixSyncListener;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.data.TimeDataManage;
import com.github.mikephil.charting.stockChart.data.TrendDataManage;

/**
 * A price chart stacked over its volume chart. The two move together, and a value highlighted in
 * either is highlighted in both and reported to the listener as its row index.
 */
public class BaseView extends LinearLayout {
    protected HighlightValueSelectedListener highlightListener;
    protected boolean landscape;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHighlightValueSelectedListener(HighlightValueSelectedListener listener) {
        highlightListener = listener;
    }

    /**
     * Each view reports to the listener method for its own data.
     */
    protected void onHighlight(int index, boolean selected) {
    }

    protected void link(BarLineChartBase top, BarLineChartBase bottom) {
        top.setOnChartGestureListener(new MatrixSyncListener(top, new Chart[]{bottom}));
        bottom.setOnChartGestureListener(new MatrixSyncListener(bottom, new Chart[]{top}));
        top.setOnChartValueSelectedListener(new HighlightLink(bottom));
        bottom.setOnChartValueSelectedListener(new HighlightLink(top));
    }

    /**
     * Mirrors a chart's highlight onto the other chart's entry at the same x.
     */
    private class HighlightLink implements com.github.mikephil.charting.listener.c {
        private final BarLineChartBase other;

        HighlightLink(BarLineChartBase other) {
            this.other = other;
        }

        @Override
        public void a(Entry e, d h) {
            Entry o = other.getData() == null ? null : other.getData().a(0).k((int) e.i());
            other.a(o == null ? null : new d[]{new d(o.i(), o.b(), 0)});
            onHighlight((int) e.i(), true);
        }

        @Override
        public void a() {
            other.a((d[]) null);
            onHighlight(0, false);
        }
    }

    public interface HighlightValueSelectedListener {
        void onHighlightValueSelected(TrendDataManage trendDataManage, int index, boolean selected);

        void onHighlightValueSelected(TimeDataManage timeDataManage, int index, boolean selected);

        void onHighlightValueSelected(KLineDataManage kLineDataManage, int index, boolean selected);
    }
}
