/*
 * Shows one shared bottom-sheet dialog for a given layout. Showing a new one dismisses any dialog
 * already visible. The dialog is anchored at the bottom, slides with the bottom animation, spans
 * the full display width and wraps its content height.
 */
package com.obsarex.common.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.obsarex.coinclub.R;
import com.obsarex.common.dialog2.ThemedLayoutDialog;

public class DialogHelper {

    /**
     * Only one dialog is tracked at a time; each show call replaces this reference.
     */
    @SuppressLint("StaticFieldLeak")
    private static ThemedLayoutDialog dialog;

    public static ThemedLayoutDialog showBottomDialog(Activity activity, int layout) {
        return showBottomDialogWithOption(activity, layout, false);
    }

    public static ThemedLayoutDialog showBottomDialogWithOption(Activity activity, int layout, boolean alphaAnimation) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (alphaAnimation) {
            dialog = new ThemedLayoutDialog(activity, R.style.dialogTransparent, layout);
        } else {
            dialog = new ThemedLayoutDialog(activity, R.style.dialogTransparent, layout);
        }
        // The dialog is shown before its window is adjusted, then shown again at the end after the
        // new attributes are set.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationBottom);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the full display width in pixels, and height follows the content.
        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses without clearing the reference; the next show call replaces it.
     */
    public static void dismissDialog(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
