// Stand-in for PhotoView 2.x: an ImageView that reports taps (no zooming).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private OnPhotoTapListener listener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the view's size, not the drawn photo's bounds as PhotoView does.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null && getWidth() > 0 && getHeight() > 0) {
            listener.onPhotoTap(this, event.getX() / getWidth(), event.getY() / getHeight());
        }
        return listener != null || super.onTouchEvent(event);
    }
}
