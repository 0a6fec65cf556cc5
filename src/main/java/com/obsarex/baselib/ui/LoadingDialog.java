/*
 * Wraps a Dialog that shows the dialog_progress layout with a message. Each show call builds and
 * displays a new dialog and returns this for chaining. dismiss closes the dialog only while it is
 * showing and its owner activity is not finishing.
 */
package com.obsarex.baselib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.obsarex.baselib.R;

public class LoadingDialog {

    private Dialog dialog;

    public LoadingDialog() {

    }

    public LoadingDialog show(Activity activity, String message) {
        dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setOwnerActivity(activity);
        dialog.show();
        TextView textView = dialog.findViewById(R.id.textView);
        // Requires the layout to contain a view with id textView.
        textView.setText(message);
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            Activity activity = dialog.getOwnerActivity();
            if (activity != null && !activity.isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
