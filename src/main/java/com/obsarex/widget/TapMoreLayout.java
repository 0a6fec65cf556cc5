/*
 * Inflates a tab row into itself, finds each tab's container and title, and routes taps. An
 * ordinary tab becomes the only selected one. A "more" tab only flips the shared popup flag and
 * asks the host to show or hide its popup. select restyles every title and redraws an optional 2
 * dp underline beneath the current tab. setStyles takes effect only at the next select.
 */
package com.obsarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A row of range tabs inflated from a layout; a tab flagged as "more" opens and closes a popup
 * that the host shows. The listener gets (index, action): 1 a tab was selected (popup closed),
 * 2 show the popup, 3 hide it.
 */
public class TapMoreLayout extends FrameLayout {

    public interface OnTapListener {
        void onTap(int index, int action);
    }

    private TextView[] tabTitles;
    private View[] containers;
    private int selectedStyle;
    private int normalStyle;
    private boolean showIndicator;
    private final Paint indicatorPaint = new Paint();
    /**
     * Stays -1 until setup runs, so no underline is drawn before then.
     */
    private int current = -1;
    private boolean popupShown;

    public TapMoreLayout(Context context) {
        super(context);
    }

    public TapMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(int selectedStyle, int normalStyle) {
        this.selectedStyle = selectedStyle;
        this.normalStyle = normalStyle;
    }

    public void setIndicator(boolean show, int color) {
        showIndicator = show;
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setup(int layoutRes, int[] tabIds, String[] titles, boolean[] isMore, int selected, OnTapListener listener) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        int n = tabIds.length;
        tabTitles = new TextView[n];
        containers = new View[n];
        for (int i = 0; i < n; i++) {
            containers[i] = findViewById(tabIds[i]);
            tabTitles[i] = SortLayout.findTextView(containers[i]);
            tabTitles[i].setText(titles[i]);
            final int index = i;
            containers[i].setOnClickListener(v -> {
                if (isMore[index]) {
                    // Each tap on a "more" tab toggles the flag: the first tap sends 2 (show) and
                    // the next sends 3 (hide).
                    popupShown = !popupShown;
                    listener.onTap(index, popupShown ? 2 : 3);
                } else {
                    // Picking an ordinary tab counts as closing the popup, so the next "more" tap
                    // asks to show it again.
                    popupShown = false;
                    select(index);
                    listener.onTap(index, 1);
                }
            });
        }
        // The initial selection is applied without calling the listener.
        select(selected);
    }

    /**
     * Marks the "more" tab index as selected under the chosen entry's title; the popup counts as
     * closed.
     */
    public void setMoreSelected(int index, String title) {
        tabTitles[index].setText(title);
        popupShown = false;
        select(index);
    }

    private void select(int index) {
        current = index;
        for (int i = 0; i < tabTitles.length; i++) {
            boolean on = i == index;
            containers[i].setSelected(on);
            int style = on ? selectedStyle : normalStyle;
            // A style of 0, which is the value when setStyles was never called, falls back to bold
            // for the selected title and normal for the rest.
            if (style != 0) {
                tabTitles[i].setTextAppearance(getContext(), style);
            } else {
                tabTitles[i].setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showIndicator && containers != null && current >= 0 && current < containers.length) {
            Rect rect = new Rect();
            containers[current].getDrawingRect(rect);
            // The drawing rect is in the container's own coordinates. Offsetting maps it into this
            // layout's coordinates, so the strip sits under the right tab.
            offsetDescendantRectToMyCoords(containers[current], rect);
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(rect.left, rect.bottom - height, rect.right, rect.bottom, indicatorPaint);
        }
    }
}
