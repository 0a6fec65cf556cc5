/*
 * Builds a GradientDrawable filled with a single color and otherwise left at its defaults.
 */
package com.obsarex.graphics;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

    public static Drawable solidDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }
}
