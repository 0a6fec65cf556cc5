/*
 * A line chart for intraday trend data that installs the stock X axis and StockHighlightRenderer
 * with a point bitmap. At each highlight it draws a left marker with the record's now-price and a
 * right marker with its per value, both at the highlight's height. It also reports the highlighted
 * record's values to an optional VolumeSelectListener. setMarker must be called first, because the
 * drawing code reads the markers and the data manager without null checks.
 */
package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.l;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.stockChart.data.TrendDataManage;
import com.obsarex.baselib.BaseApplication;

public class TrendLineChart extends LineChart {
    private LeftMarkerView leftMarker;
    private RightMarkerView rightMarker;
    private TrendDataManage dataManage;
    private VolumeSelectListener volListener;

    public TrendLineChart(Context context) {
        super(context);
    }

    public TrendLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void v() {
        H = new StockXAxis();
    }

    @Override
    protected void g() {
        u = new StockXAxisRenderer(Q, (StockXAxis) H, s, this);
    }


    @Override
    protected void b() {
        O = new StockHighlightRenderer(this, R_2, Q);

        // The bitmap is decoded from the app-wide context, not the view's own, each time b() runs.
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(), R.drawable.mp_point2);
        ((StockHighlightRenderer) O).setPointBitmap(bitmap);
    }

    @Override
    protected void c(Canvas canvas) {
        if (!C() || !x())
            return;

        for (int i = 0; i < S.length; i++) {
            com.github.mikephil.charting.c.d highlighted = S[i];

            com.github.mikephil.charting.d.b.e dataSet = ((l) C).a(highlighted.g());

            Entry e = C.a(S[i]);
            int setIndex = dataSet.f(e);

            // Highlights beyond the animated X phase are skipped. For example, 100 entries at
            // phase 0.3 give a limit of 30.
            float lastVisibleAtX = dataSet.H() * R_2.b();

            if (e == null || setIndex > lastVisibleAtX)
                continue;

            float[] pos = b(highlighted);

            if (!Q.d(pos[0], pos[1]))
                continue;
            // Here the record index comes from the highlight's b() value cast to int, so 12.0
            // selects record 12. The bar chart instead takes its index from the entry.
            float left = (float) dataManage.getDatas().get((int) S[i].b()).getNowPrice();
            float right = (float) dataManage.getDatas().get((int) S[i].b()).getPer();

            // The listener is called before the markers are drawn, once per highlight each time
            // this method runs, so it fires on every redraw while a highlight remains.
            if (volListener != null) {
                volListener.onVolumeUpdated((int) dataManage.getDatas().get((int) S[i].b()).getVolume());
                // Volume is passed through an int cast, which drops any fraction.
                volListener.onPriceVolumeUpdated(dataManage.getDatas().get((int) S[i].b()).getNowPrice(),
                        dataManage.getDatas().get((int) S[i].b()).getPer(),
                        (int) dataManage.getDatas().get((int) S[i].b()).getVolume(),
                        dataManage.getDatas().get((int) S[i].b()).getAveragePrice());
            }

            leftMarker.setData(left);
            rightMarker.setData(right);

            leftMarker.a(e, S[i]);
            rightMarker.a(e, S[i]);


            leftMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            leftMarker.layout(0, 0, leftMarker.getMeasuredWidth(), leftMarker.getMeasuredHeight());

            rightMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rightMarker.layout(0, 0, rightMarker.getMeasuredWidth(), rightMarker.getMeasuredHeight());

            //刻度在外侧绘制
                if (getAxisLeft().G() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                    leftMarker.a(canvas, Q.g() - (leftMarker.getWidth() / 2), pos[1] + leftMarker.getHeight() / 2);
                } else {
                    leftMarker.a(canvas, Q.g() + (leftMarker.getWidth() / 2), pos[1] + leftMarker.getHeight() / 2);
                }

                // The right marker mirrors the left one around Q.h(): outside labels push it half
                // its width to the right, inside labels half its width to the left.
                if (getAxisRight().G() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                    rightMarker.a(canvas, Q.h() + (rightMarker.getWidth() / 2), pos[1] + rightMarker.getHeight() / 2);
                } else {
                    rightMarker.a(canvas, Q.h() - (rightMarker.getWidth() / 2), pos[1] + rightMarker.getHeight() / 2);
                }

        }
    }

    public void setMarker(LeftMarkerView leftMarker, RightMarkerView rightMarker, TrendDataManage dataManage) {
        this.leftMarker = leftMarker;
        this.rightMarker = rightMarker;
        this.dataManage = dataManage;
    }

    /**
     * Passing null stops the updates, because the draw loop checks for null.
     */
    public void setVolSelected(VolumeSelectListener listener){
        this.volListener = listener;
    }

    public void setHighlightType(int type) {
        ChartTouchListener listener = getOnTouchListener();
        if (listener instanceof com.github.mikephil.charting.listener.a_2) {
            ((com.github.mikephil.charting.listener.a_2) listener).a(1);
        }
    }

    /**
     * priceLeft and priceRight are the same values shown in the left and right markers, and vol is
     * the truncated volume.
     */
    public interface VolumeSelectListener {
        void onVolumeUpdated(int vol);

        void onPriceVolumeUpdated(double priceLeft, double priceRight, int vol, double avePrice);
    }
}
