/*
 * Puts the stored price into the marker's text view; the Entry and d passed to a are not read for
 * the text, so the shown value is whatever setData last set.
 */
package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.g.h;

/**
 * Marker showing the price at the highlighted point, on the left axis. setData runs before each refresh.
 */
public class LeftMarkerView extends MarkerView {
    private final TextView markerTv;
    private float num;

    public LeftMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerTv = (TextView) findViewById(R.id.marker_tv);
    }

    public void setData(float num) {
        this.num = num;
    }

    @Override
    public void a(Entry e, d highlight) {
        // The second argument to h.b is 6 when |num| is under 1 and 2 otherwise: 0.0042 gives 6
        // and 153.2 gives 2; if setData was never called, num is 0 and 6 is picked.
        markerTv.setText(h.b(num, Math.abs(num) < 1 ? 6 : 2));
        super.a(e, highlight);
    }
}
