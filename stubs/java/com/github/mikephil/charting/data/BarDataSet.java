// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.d.b.a_2;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements a_2 {
    /** ColorTemplate.COLOR_NONE */
    private static final int COLOR_NONE = 0x00112233;
    private int increasingColor = COLOR_NONE, decreasingColor = COLOR_NONE;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setIncreasingColor(int color) {
        increasingColor = color;
    }

    public void setDecreasingColor(int color) {
        decreasingColor = color;
    }

    @Override
    public float getYMin() {
        return Math.min(0f, super.getYMin());
    }

    /**
     * Fixed, like d() and e(), at the library's defaults of grey shadow, zero border width and
     * black border; the library lets them be set.
     */
    @Override
    public int c() {
        return 0xFFD7D7D7;
    }

    @Override
    public float d() {
        return 0f;
    }

    @Override
    public int e() {
        return 0xFF000000;
    }

    @Override
    public int g() {
        return increasingColor;
    }

    @Override
    public int h() {
        return decreasingColor;
    }

    @Override
    public Paint.Style i() {
        return Paint.Style.FILL;
    }

    @Override
    public Paint.Style j() {
        return Paint.Style.FILL;
    }
}
