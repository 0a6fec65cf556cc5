// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float sliceSpace, selectionShift, valueLinePart1OffsetPercentage, valueLinePart1Length, valueLinePart2Length;
    private int valueLineColor;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** setSliceSpace */
    public void d(float space) {
        // Stored as given; the library clamps the space to 0 to 20 dp and converts it, like the
        // selection shift, to pixels.
        sliceSpace = space;
    }

    /** setSelectionShift */
    public void e(float shift) {
        selectionShift = shift;
    }

    /** setValueLinePart1OffsetPercentage */
    public void f(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    /** setValueLinePart1Length */
    public void g(float length) {
        valueLinePart1Length = length;
    }

    /** setValueLinePart2Length */
    public void h(float length) {
        valueLinePart2Length = length;
    }

    /** setValueLineColor */
    public void a(int color) {
        valueLineColor = color;
    }

    /** setYValuePosition */
    public void a(ValuePosition position) {
        yValuePosition = position;
    }
}
