/*
 * Shows one shared permission dialog whose title view displays the given message. Any dialog
 * already visible is dismissed first. The OK button only closes the dialog.
 */
package com.obsarex.common.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.obsarex.coinclub.R;
import com.obsarex.common.dialog2.ThemedLayoutDialog;

public class PermissionDialogHelper {

    @SuppressLint("StaticFieldLeak")
    private static ThemedLayoutDialog dialog;

    public static void dismissDialog(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public static void showPermissionDialog(Context context, String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // Views are looked up only after show(), through the dialog's own findViewById.
        dialog = new ThemedLayoutDialog(context, R.style.customDialog, R.layout.common_dialog_permission);

        dialog.show();

        TextView ok = dialog.findViewById(R.id.dialog_ok);
        TextView title = dialog.findViewById(R.id.dialog_title);
        // The message goes into the title view; the layout has no separate body text here.
        title.setText(message);
        ok.setOnClickListener(v -> {
            dismissDialog();
        });
    }

}
