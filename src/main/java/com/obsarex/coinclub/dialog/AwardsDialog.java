/*
 * Shows a centred, themed dialog that announces a bonus amount and closes from its ok button or a
 * touch outside. showAwardsDialog builds and shows the dialog and fills in the text. dismissDialog
 * closes it through the shared dialog field and then clears that field, so a repeat call does
 * nothing.
 */
package com.obsarex.coinclub.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;

public class AwardsDialog {

    private ThemedLayoutDialog dialog;
    private Activity activity;
    private String title;
    private String bonusAmount;
    LinearLayout rewardLayout;

    public AwardsDialog(Activity activity, String title, String bonusAmount) {
        this.activity = activity;
        this.title = title;
        this.bonusAmount = bonusAmount;
    }

    public ThemedLayoutDialog showAwardsDialog() {

        dialog = new ThemedLayoutDialog(activity, R.style.customDialog, R.layout.dialog_awards);

        // When the activity is already finished, the dialog is returned unshown and without its
        // views wired, so callers always get a non-null dialog.
        if (MyApplication.isActivityFinished(activity)) {
            return dialog;
        }

        dialog.setOwnerActivity(activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();

        TextView dialog_bonus = (TextView) dialog.findViewById(R.id.bonus);
        TextView dialog_ok = (TextView) dialog.findViewById(R.id.dialog_ok);
        rewardLayout = dialog.findViewById(R.id.ll_reward);

        // The bonus amount is substituted into the bonus_ccu format string, which is read through
        // the application context rather than the activity.
        dialog_bonus.setText(String.format(MyApplication.getAppContext().getString(R.string.bonus_ccu), bonusAmount));


        dialog_ok.setOnClickListener(v -> dismissDialog());


        return dialog;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            Activity activity = dialog.getOwnerActivity();
            if (activity != null && !activity.isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
