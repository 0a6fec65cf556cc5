/*
 * Shows a centered invitation popup with two coin amounts, each trimmed by FormatUtils.trimZeros
 * and inserted into the ccu_form string, plus an OK button that closes it. showInvitation must run
 * before dismiss, because dismiss acts only on the dialog it stored.
 */
package com.obsarex.coinclub.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;

public class InvitationDialog {
    private ThemedLayoutDialog dialog;

    public InvitationDialog() {
    }

    public ThemedLayoutDialog showInvitation(Activity activity, double invitationCoin, double coin) {
        dialog = new ThemedLayoutDialog(activity, R.style.dialogTransparent, R.layout.dialog_invitation);
        dialog.setOwnerActivity(activity);

        dialog.show();
        // Touching outside the popup cancels it, and the window is centered.
        dialog.setCanceledOnTouchOutside(true);
        android.view.Window window = dialog.getWindow();
        if (window != null) window.setGravity(Gravity.CENTER);
        dialog.show();

        TextView firstView = dialog.findViewById(R.id.first);
        TextView secondView = dialog.findViewById(R.id.second);
        TextView okView = dialog.findViewById(R.id.dialog_ok);
        // invitationCoin fills the first text view and coin fills the second, both through the
        // same format string.
        firstView.setText(String.format(MyApplication.getAppContext().getString(R.string.ccu_form), FormatUtils.trimZeros(invitationCoin)));
        secondView.setText(String.format(MyApplication.getAppContext().getString(R.string.ccu_form), FormatUtils.trimZeros(coin)));
        okView.setOnClickListener(v -> dismiss());

        return dialog;
    }

    /**
     * Closes the popup only while it is showing and its owner activity exists and is not
     * finishing. Otherwise the call does nothing and the reference is kept.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            Activity ownerActivity = dialog.getOwnerActivity();
            if (ownerActivity == null || ownerActivity.isFinishing()) return;
            dialog.dismiss();
            dialog = null;
        }
    }
}
