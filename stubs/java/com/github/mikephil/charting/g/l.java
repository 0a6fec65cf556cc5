// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.g;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

/** Utils: dp/px conversion and text size. */
public class l {
    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** convertDpToPixel */
    public static float a(float dp) {
        return dp * density();
    }

    /** convertPixelsToDp */
    public static float b(float px) {
        return px / density();
    }

    /** calcTextWidth */
    public static int a(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /** calcTextHeight */
    public static int b(Paint paint, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }
}
