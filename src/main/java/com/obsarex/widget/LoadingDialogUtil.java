/*
 * Keeps at most one progress dialog in a static field: show first runs dismiss, then builds an
 * untitled dialog holding a spinner, and dismiss releases the field.
 */
package com.obsarex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One shared progress dialog. Type 1 cannot be cancelled by the user.
 */
public class LoadingDialogUtil {

    private static Dialog dialog;

    public static void show(Context context, int type) {
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(type != 1);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            Activity owner = dialog.getOwnerActivity();
            // Skips the dismiss call when the owner activity is already destroyed, yet the
            // reference is still dropped below.
            if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
