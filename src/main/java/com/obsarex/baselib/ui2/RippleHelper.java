/*
 * Sets a view's background to the theme's selectable-item drawable, using the borderless version
 * on API 21 and later.
 */
package com.obsarex.baselib.ui2;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

public class RippleHelper {
    public static void setRippleBackground(Context context, View view) {
        TypedValue outValue = new TypedValue();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getTheme()
                    .resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        } else {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        }
        // If the attribute does not resolve, resourceId stays 0 and the background is cleared.
        view.setBackgroundResource(outValue.resourceId);
    }
}
