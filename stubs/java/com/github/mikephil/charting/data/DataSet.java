// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.d.b.e;

import java.util.ArrayList;
import java.util.List;

/** The entries of one set, in the order given, with its colours and axis. */
public class DataSet<T extends Entry> implements e {
    protected final List<T> entries;
    protected final String label;
    protected List<Integer> colors = new ArrayList<>();
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int precision = 2;
    private int timeDayType;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() {
        return entries;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T t : entries) min = Math.min(min, t.b());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T t : entries) max = Math.max(max, t.b());
        return max;
    }

    public float getXMin() {
        // Takes the first entry's x, which is the least only when entries are sorted; the library
        // scans them all.
        return entries.isEmpty() ? 0 : entries.get(0).i();
    }

    public float getXMax() {
        return entries.isEmpty() ? 0 : entries.get(entries.size() - 1).i();
    }

    /** The entry whose x is closest to the given x, or null when empty. */
    public T getEntryForXValue(float x) {
        T best = null;
        // Linear scan for the nearest x; the library binary-searches entries assumed sorted by x.
        for (T t : entries) if (best == null || Math.abs(t.i() - x) < Math.abs(best.i() - x)) best = t;
        return best;
    }

    /** setColors */
    public void a(int... colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) this.colors.add(c);
    }

    public void setColor(int color) {
        a(color);
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setTimeDayType(int type) {
        timeDayType = type;
    }

    @Override
    public int H() {
        return entries.size();
    }

    @Override
    public Entry k(int index) {
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    public int f(Entry e) {
        return entries.indexOf(e);
    }

    @Override
    public YAxis.AxisDependency D() {
        return axisDependency;
    }

    @Override
    public int e(int index) {
        return colors.get(index % colors.size());
    }

    @Override
    public int n() {
        return colors.get(0);
    }

    @Override
    public List<Integer> m() {
        return colors;
    }

    @Override
    public int E() {
        return precision;
    }

    @Override
    public int F() {
        return timeDayType;
    }
}
