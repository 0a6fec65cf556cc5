package com.github.mikephil.charting.stockChart.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The intraday time chart. No screen gives it data yet.
 */
public class TimeView extends BaseView {
    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
