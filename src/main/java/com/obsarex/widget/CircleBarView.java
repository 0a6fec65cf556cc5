/*
 * Draws a progress ring as a grey full-circle track with an amber arc on top. setProgressNum
 * stores the target percentage and starts a linear animation whose ticks recompute sweepAngle and
 * redraw; a listener can be attached to that same animation.
 */
package com.obsarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * A ring that fills clockwise from the top up to progressNum percent over the given time.
 */
public class CircleBarView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final BarAnimation animation = new BarAnimation();
    private float progressNum;
    private float sweepAngle;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels, e.g. 9 px at density 3.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFDDDDDD);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setColor(0xFFFFB400);
        animation.setInterpolator(new LinearInterpolator());
    }

    public void setProgressNum(float progressNum, int time) {
        this.progressNum = progressNum;
        // time is the duration in milliseconds; restarting the animation begins the sweep again
        // from zero.
        animation.setDuration(time);
        startAnimation(animation);
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animation.setAnimationListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke, so the stroke, which is centered on the path,
        // stays inside the view bounds.
        float half = barPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, sweepAngle, false, barPaint);
    }

    private class BarAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Example: progressNum 75 halfway through gives 360*0.5*75/100=135 degrees, and it
            // reaches 270 at the end.
            sweepAngle = 360 * interpolatedTime * progressNum / 100;
            invalidate();
        }
    }
}
