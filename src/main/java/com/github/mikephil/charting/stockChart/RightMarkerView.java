package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.g.h;

/**
 * Marker showing the change from the first price, as a percentage, on the right axis. setData runs before each refresh.
 */
public class RightMarkerView extends MarkerView {
    private final TextView markerTv;
    private float num;

    public RightMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerTv = (TextView) findViewById(R.id.marker_tv);
    }

    public void setData(float num) {
        this.num = num;
    }

    @Override
    public void a(Entry e, d highlight) {
        markerTv.setText(h.b(num * 100, 2) + "%");
        super.a(e, highlight);
    }
}
