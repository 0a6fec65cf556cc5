/*
 * Keeps a set of linked charts panned and zoomed in step with a source chart by copying the source
 * viewport matrix into each visible linked chart. Every gesture callback ends in syncCharts.
 * Callback c also notifies a SyncCallback first, when one is held.
 */
package com.github.mikephil.charting.stockChart;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.ChartTouchListener;

public class MatrixSyncListener implements com.github.mikephil.charting.listener.b {

    private static final String TAG = "a";

    private Chart chart;

    private Chart[] charts;

    private SyncCallback callback;

    /**
     * charts may be null, which makes every sync do nothing. chart must be non-null, because its
     * viewport handler is read on each sync.
     */
    public MatrixSyncListener(Chart chart, Chart[] charts) {
        this.chart = chart;
        this.charts = charts;
    }

    /**
     * Copies the source chart's viewport matrix onto every visible linked chart.
     */
    public void syncCharts() {
        if (charts == null)
            return;
        // Each array holds a 3x3 matrix flattened to nine floats. The second array is reused for
        // every linked chart in the loop.
        float[] mCurrentValues = new float[9];
        float[] lineCurrentValues = new float[9];
        chart.getViewPortHandler().q().getValues(mCurrentValues);
        for (Chart lineChart : charts) {
            // Charts that are not visible are skipped, so they keep their old viewport until a
            // sync runs while they are visible.
            if (lineChart.getVisibility() == View.VISIBLE) {
                Matrix m = lineChart.getViewPortHandler().q();
                m.getValues(lineCurrentValues);
                // All nine entries are overwritten, so the linked chart takes the whole source
                // matrix: translation, scale, skew and perspective alike.
                lineCurrentValues[Matrix.MSCALE_X] = mCurrentValues[Matrix.MSCALE_X];
                lineCurrentValues[Matrix.MTRANS_X] = mCurrentValues[Matrix.MTRANS_X];
                lineCurrentValues[Matrix.MSKEW_X] = mCurrentValues[Matrix.MSKEW_X];
                lineCurrentValues[Matrix.MSKEW_Y] = mCurrentValues[Matrix.MSKEW_Y];
                lineCurrentValues[Matrix.MSCALE_Y] = mCurrentValues[Matrix.MSCALE_Y];
                lineCurrentValues[Matrix.MTRANS_Y] = mCurrentValues[Matrix.MTRANS_Y];
                lineCurrentValues[Matrix.MPERSP_0] = mCurrentValues[Matrix.MPERSP_0];
                lineCurrentValues[Matrix.MPERSP_1] = mCurrentValues[Matrix.MPERSP_1];
                lineCurrentValues[Matrix.MPERSP_2] = mCurrentValues[Matrix.MPERSP_2];
                m.setValues(lineCurrentValues);
                lineChart.getViewPortHandler().a(m, lineChart, true);
            }
        }
    }

    /**
     * Every gesture callback funnels into the same full matrix copy, whatever the gesture was.
     */
    @Override
    public void a(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void a(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        syncCharts();
    }

    @Override
    public void b(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void a(MotionEvent e, float dX, float dY) {
        syncCharts();
    }

    @Override
    public void b(MotionEvent e, float scaleX, float scaleY) {
        syncCharts();
    }


    @Override
    public void c(MotionEvent e) {
        // The callback runs before the sync, so at that moment the linked charts still hold their
        // previous matrices.
        if (callback != null) {
            callback.onSyncDone();
        }
        syncCharts();
    }

    @Override
    public void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        syncCharts();
    }

    @Override
    public void b(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (charts == null)
            return;
        syncCharts();
    }


    public interface SyncCallback {
        void onSyncDone();
    }
}
