/*
 * A Glide transformation that draws the source bitmap through a shader into an ARGB_8888 bitmap of
 * the same size, shaped as a rounded rectangle. The public constructor takes dp and converts them
 * with the system display density. The protected one takes pixels and is used by
 * CornerRadiusTransform.
 */
package com.obsarex.baselib.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of the bitmap with a radius given in dp.
 */
public class RoundedTransform extends BitmapTransformation {
    protected final float radius;

    public RoundedTransform(Context context, int radiusDp) {
        // Uses the system density, not the context's: at density 2.0, 4 dp becomes 8 px.
        this(context, Resources.getSystem().getDisplayMetrics().density * radiusDp);
    }

    protected RoundedTransform(Context context, float radiusPx) {
        super(context);
        this.radius = radiusPx;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled bitmap when there is one, else allocates; the result keeps the source
        // size, and outWidth and outHeight are not read.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the id, so each radius gets its own cache entry, e.g. a class name
        // followed by 8.0.
        return getClass().getName() + radius;
    }
}
