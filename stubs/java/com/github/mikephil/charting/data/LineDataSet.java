// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.data;

import android.util.SparseArray;

import com.github.mikephil.charting.d.b.f;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements f {
    private boolean drawCircleDashMarker;
    private SparseArray<String> xLabels = new SparseArray<>();

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawCircleDashMarker(boolean enabled) {
        drawCircleDashMarker = enabled;
    }

    public void setXLabels(SparseArray<String> labels) {
        xLabels = labels;
    }

    /**
     * These three flags are fixed false, as the library's defaults are, but here they cannot be
     * switched on.
     */
    @Override
    public boolean h() {
        return false;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean W() {
        return false;
    }

    @Override
    public boolean Q() {
        return drawCircleDashMarker;
    }

    @Override
    public SparseArray<String> P() {
        return xLabels;
    }
}
