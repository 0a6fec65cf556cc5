/*
 * Shows a centred bonus dialog with three actions: open the wallet, share, or close.
 * showBonusDialog builds the dialog, writes the amount into the bonus_ccu text and wires the
 * buttons. Each way out goes through dismissDialog, which closes the dialog only while its owner
 * activity is alive and then drops the reference. The share action hands off to a ShareMenu and,
 * on a PostDetailActivity host, keeps the host blurred until that menu closes.
 */
package com.obsarex.coinclub.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.my.wallet.WalletActivity;

public class BonusDialog {

    private ThemedLayoutDialog dialog;
    private Activity activity;
    private String bonusAmount;
    private String shareTitle;
    private String shareUrl;

    public BonusDialog(Activity activity, String bonusAmount,String shareTitle,String shareUrl) {
        this.activity = activity;
        this.bonusAmount = bonusAmount;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
    }

    public ThemedLayoutDialog showBonusDialog() {

        dialog = new ThemedLayoutDialog(activity, R.style.dialogTransparent, R.layout.dialog_bonus);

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
        TextView look_wallet = (TextView) dialog.findViewById(R.id.look_wallet);
        TextView dialog_ok = (TextView) dialog.findViewById(R.id.dialog_ok);
        TextView dialog_close = (TextView) dialog.findViewById(R.id.dialog_close);

        dialog_bonus.setText(String.format(activity.getString(R.string.bonus_ccu), bonusAmount));
        look_wallet.setOnClickListener(v -> {
            // Without a login the click does nothing and the dialog stays open; otherwise the
            // wallet opens before the dialog is closed.
            if(!MyApplication.checkLogin()) return;
            WalletActivity.startWallet(activity);
            dismissDialog();
        });


        dialog_ok.setOnClickListener(v -> {
            // The bonus dialog closes before the share menu appears. The blur started below is
            // cleared only by the share menu's dismiss listener, not by this dialog.
            dismissDialog();
            if ((activity instanceof PostDetailActivity)) {
                ((PostDetailActivity)activity).onBlurShown();
            };
            ShareMenu menu = new ShareMenu(shareTitle, activity.getString(R.string.share_content), "", shareUrl,3);
            menu.show(activity).setOnDismissListener(dialog1 -> {
                if(activity instanceof PostDetailActivity){
                    ((PostDetailActivity) activity).hideBlurring();
                }
            });
        });

        dialog_close.setOnClickListener(v -> dismissDialog());

        return dialog;
    }

    public void dismissDialog() {
        // The owner activity is the one passed to the constructor, set in showBonusDialog; if it
        // is finishing, the dialog is left alone and the field is kept.
        if (dialog != null && dialog.isShowing()) {
            Activity activity = dialog.getOwnerActivity();
            if (activity != null && !activity.isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
