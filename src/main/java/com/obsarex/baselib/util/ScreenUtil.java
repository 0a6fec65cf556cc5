/*
 * Converts dimension values to pixels with the same unit rules as TypedValue.applyDimension, and
 * reads the screen size from the application context.
 */
package com.obsarex.baselib.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.obsarex.baselib.BaseApplication;

public class ScreenUtil {

    public static float dpToPx(float dp) {
        // Multiplies by the display density; for example, at density 2.0, 16 dp gives 32 px.
        return applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics2(BaseApplication.getAppContext()));
    }

    public static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        // Points use 72 per inch and millimetres 25.4 per inch, both scaled by xdpi; at xdpi 320,
        // 36 pt gives 160 px. An unknown unit returns 0.
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return value * metrics.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return value * metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_PT:
                return value * metrics.xdpi * (1.0f/72);
            case TypedValue.COMPLEX_UNIT_IN:
                return value * metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                return value * metrics.xdpi * (1.0f/25.4f);
        }
        return 0;
    }


    public static DisplayMetrics getDisplayMetrics2(Context context) {
        Resources mResources;
        // A null context falls back to the system resources' metrics.
        if (context == null){
            mResources = Resources.getSystem();
        }else{
            mResources = context.getResources();
        }
        return mResources.getDisplayMetrics();
    }
    public static int getScreenWidth() {
        // Width in pixels for the current orientation.
        return BaseApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }
}
