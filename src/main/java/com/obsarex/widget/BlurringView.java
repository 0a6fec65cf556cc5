/*
 * On each draw, renders a target view into a reusable small bitmap and paints it back enlarged at
 * the target's position, then covers everything with translucent white. Without a laid-out target,
 * only the tint is drawn.
 */
package com.obsarex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of another view under a frosted tint: the view is drawn into a bitmap at
 * one eighth of its size and scaled back up with filtering.
 */
public class BlurringView extends View {

    private static final int DOWNSAMPLE = 8;
    private static final int TINT = 0xAAFFFFFF;

    private View blurredView;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView != null && blurredView.getWidth() > 0 && blurredView.getHeight() > 0) {
            // Example: a 1080x400 view gives a 135x50 bitmap; Math.max keeps a view narrower than
            // 8 pixels at width 1.
            int width = Math.max(1, blurredView.getWidth() / DOWNSAMPLE);
            int height = Math.max(1, blurredView.getHeight() / DOWNSAMPLE);
            // Reallocated only when the target's size changes, so steady redraws reuse the bitmap
            // and canvas.
            if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmapCanvas = new Canvas(bitmap);
            }
            // Cleared to transparent so areas the view leaves undrawn do not keep the previous
            // frame.
            bitmap.eraseColor(0);
            bitmapCanvas.save();
            bitmapCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
            blurredView.draw(bitmapCanvas);
            bitmapCanvas.restore();
            canvas.save();
            // Offsets by the difference of the two views' positions in their parents, which lines
            // them up when they share a parent.
            canvas.translate(blurredView.getX() - getX(), blurredView.getY() - getY());
            canvas.scale(DOWNSAMPLE, DOWNSAMPLE);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restore();
        }
        canvas.drawColor(TINT);
    }
}
