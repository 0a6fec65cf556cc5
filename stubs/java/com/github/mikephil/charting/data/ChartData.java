// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.b.g;
import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.d.b.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of one chart. */
public class ChartData<T extends e> {
    protected final List<T> dataSets;
    private g valueFormatter;
    private boolean drawValues = true;
    private float valueTextSize = 10f;
    private int valueTextColor;

    @SafeVarargs
    public ChartData(T... sets) {
        dataSets = new ArrayList<>(Arrays.asList(sets));
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** getDataSetByIndex */
    public T a(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** getEntryForHighlight: the entry of the highlighted set at the highlighted x. */
    public Entry a(d highlight) {
        // The library also matches the highlight's y unless it is NaN; here only x is compared.
        T set = a(highlight.g());
        if (!(set instanceof DataSet)) return null;
        Entry e = ((DataSet<?>) set).getEntryForXValue(highlight.b());
        return e != null && e.i() == highlight.b() ? e : null;
    }

    /** setValueFormatter */
    public void a(g formatter) {
        // Only stored, like the next three setters; the library hands each value to every data
        // set.
        valueFormatter = formatter;
    }

    /** setDrawValues */
    public void a(boolean enabled) {
        drawValues = enabled;
    }

    /** setValueTextSize */
    public void a(float size) {
        valueTextSize = size;
    }

    /** setValueTextColor */
    public void b(int color) {
        valueTextColor = color;
    }

    /**
     * Recomputed on each call and 0 with no entries; the library returns cached bounds.
     */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) if (set instanceof DataSet && set.H() > 0) min = Math.min(min, ((DataSet<?>) set).getYMin());
        return min == Float.MAX_VALUE ? 0 : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) if (set instanceof DataSet && set.H() > 0) max = Math.max(max, ((DataSet<?>) set).getYMax());
        return max == -Float.MAX_VALUE ? 0 : max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) if (set instanceof DataSet && set.H() > 0) min = Math.min(min, ((DataSet<?>) set).getXMin());
        return min == Float.MAX_VALUE ? 0 : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) if (set instanceof DataSet && set.H() > 0) max = Math.max(max, ((DataSet<?>) set).getXMax());
        return max == -Float.MAX_VALUE ? 0 : max;
    }
}
