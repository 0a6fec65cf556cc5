package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

/**
 * Marker showing the time of the highlighted bar, under the bar chart. setData runs before each refresh.
 */
public class BarBottomMarkerView extends MarkerView {
    private final TextView markerTv;
    private String time;

    public BarBottomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerTv = (TextView) findViewById(R.id.marker_tv);
    }

    public void setData(String time) {
        this.time = time;
    }

    @Override
    public void a(Entry e, d highlight) {
        markerTv.setText(time);
        super.a(e, highlight);
    }
}
