package com.obsarex.baselib.glide;

import android.content.Context;

/**
 * Rounds the corners of the bitmap with a radius given in pixels of the bitmap.
 */
public class CornerRadiusTransform extends RoundedTransform {

    public CornerRadiusTransform(Context context, int radiusPx) {
        super(context, (float) radiusPx);
    }
}
