/*
 * Spins a lucky-draw wheel and draws a fixed red pointer at its top centre. setPrizes pushes the
 * prize names to the wheel. rotateTo animates the wheel's rotation property so the chosen slot
 * ends under the pointer, then reports that slot to the listener if one is set. The wheel is not
 * kept in a field, so each call searches for it again from this layout's parent.
 */
package com.obsarex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.obsarex.coinclub.model.home.post.LotteryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the fixed pointer over the RotatePan it holds or sits beside. rotateTo spins the wheel
 * several turns and stops with the given slot under the pointer, then reports that slot.
 */
public class LuckPanLayout extends FrameLayout {

    public interface OnAnimationEndListener {
        void onAnimationEnd(int position);
    }

    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();
    private OnAnimationEndListener animationEndListener;

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointerPaint.setColor(0xFFE53935);
    }

    public void setAnimationEndListener(OnAnimationEndListener listener) {
        animationEndListener = listener;
    }

    public void setPrizes(List<LotteryBean.ListBean> prizes) {
        List<String> names = new ArrayList<>();
        for (LotteryBean.ListBean prize : prizes) {
            names.add(prize.getName());
        }
        findPan().setNames(names);
    }

    /**
     * Spins after delay ms and lands on slot position.
     */
    public void rotateTo(int position, int delay) {
        RotatePan pan = findPan();
        // Max keeps the divisor at least 1 when the wheel has no names yet.
        float sweep = 360f / Math.max(1, pan.getSlotCount());
        // Taking the start modulo 360 stops the rotation value from growing across repeated spins,
        // and the wheel's visible angle stays the same.
        float start = pan.getRotation() % 360;
        // The end angle is five full turns, then 360 minus the slot's centre angle, because slot
        // i's centre sits (i + 0.5) * sweep clockwise from the top. With 8 slots and position 2:
        // sweep is 45 and end is 1800 + 360 − 112.5 = 2047.5, which brings that centre to the top.
        float end = 360 * 5 + 360 - (position + 0.5f) * sweep;
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, "rotation", start, end);
        animator.setDuration(4000);
        animator.setStartDelay(delay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd(position);
                }
            }
        });
        animator.start();
    }

    /**
     * The wheel sits inside this layout or beside it in the same parent.
     */
    private RotatePan findPan() {
        // Starting from the parent finds a wheel both inside this layout and beside it. The first
        // RotatePan in depth-first order wins, and null comes back when there is none.
        return findPan((ViewGroup) getParent());
    }

    private static RotatePan findPan(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RotatePan) {
                return (RotatePan) child;
            }
            if (child instanceof ViewGroup) {
                RotatePan pan = findPan((ViewGroup) child);
                if (pan != null) {
                    return pan;
                }
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it stays above the wheel: a downward triangle 24 dp wide and
        // 24 dp tall.
        float size = 12 * getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        pointer.reset();
        pointer.moveTo(cx - size, 0);
        pointer.lineTo(cx + size, 0);
        pointer.lineTo(cx, size * 2);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
