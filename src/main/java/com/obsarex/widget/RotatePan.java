/*
 * Draws the wheel as sectors of equal angle over the largest circle that fits, in two alternating
 * colours, each with its name at 65% of the radius. setNames replaces the list and redraws, and
 * getSlotCount lets LuckPanLayout size each slot.
 */
package com.obsarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel of the lucky draw: one sector per prize name, slot 0 starting at the top and the rest
 * following clockwise. LuckPanLayout turns it.
 */
public class RotatePan extends View {

    private static final int[] SECTOR_COLORS = {0xFFFFE08A, 0xFFFF9EC4};

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<String> names = new ArrayList<>();

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFF5A2A00);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    void setNames(List<String> names) {
        this.names = names;
        invalidate();
    }

    int getSlotCount() {
        return names.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = names.size();
        // With no names nothing is drawn, which also avoids dividing by zero below.
        if (n == 0) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / n;
        for (int i = 0; i < n; i++) {
            sectorPaint.setColor(SECTOR_COLORS[i % 2]);
            // Arc angles run clockwise from three o'clock, so −90 puts slot 0's leading edge at
            // the top.
            canvas.drawArc(oval, -90 + i * sweep, sweep, true, sectorPaint);
            canvas.save();
            // Rotating about the centre by the slot's middle angle lets the text be drawn straight
            // above the centre and land upright along that slot's middle.
            canvas.rotate(i * sweep + sweep / 2, cx, cy);
            canvas.drawText(names.get(i), cx, cy - radius * 0.65f, textPaint);
            canvas.restore();
        }
    }
}
