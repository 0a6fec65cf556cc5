/*
 * Builds the app's themed confirmation dialogs from caller-chosen layouts that share a common set
 * of view ids. Three builders do the work: showDialog docks a full-width sheet at the bottom,
 * showCenteredDialog centres a title/content/ok/cancel dialog, and showDetailDialog centres one
 * with two extra text fields. The remaining show methods only pick a layout and labels and
 * delegate to a builder. Every builder stores its dialog in the single dialog field, so dismiss()
 * acts only on the most recently shown one.
 */
package com.obsarex.coinclub.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.obsarex.coinclub.R;

public class DialogHelper {

    private ThemedLayoutDialog dialog;

    /**
     * The layout must contain dialog_title, dialog_ok and dialog_cancel TextViews. Cancel closes
     * the dialog through dismiss(), while ok runs only the caller's listener, so that listener
     * must dismiss if the dialog should close.
     */
    public ThemedLayoutDialog showDialog(Activity activity, int layoutId, String title,String ok,String cancel, View.OnClickListener l) {
        dialog = new ThemedLayoutDialog(activity, R.style.dialogTransparent, layoutId);
        dialog.setOwnerActivity(activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationBottom);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is set to the default display width in pixels and height to wrap content, so the
        // sheet spans the screen edge to edge; the values take effect only once written back with
        // setAttributes.
        attributes.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();

        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView dialog_ok = (TextView) dialog.findViewById(R.id.dialog_ok);
        TextView dialog_cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
        dialog_title.setText(title);
        dialog_cancel.setText(cancel);
        dialog_ok.setText(ok);
        dialog_ok.setOnClickListener(l);
        dialog_cancel.setOnClickListener(v -> dismiss());

        return dialog;
    }

    /**
     * Same contract as showDialog plus a dialog_content TextView; the window keeps its themed size
     * and is only moved to the centre.
     */
    public ThemedLayoutDialog showCenteredDialog(Activity activity, int layoutId, String title,String content,String ok,String cancel, View.OnClickListener l) {
        dialog = new ThemedLayoutDialog(activity, R.style.dialogTransparent, layoutId);
        dialog.setOwnerActivity(activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();

        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView dialog_content =  (TextView) dialog.findViewById(R.id.dialog_content);
        TextView dialog_ok =  (TextView) dialog.findViewById(R.id.dialog_ok);
        TextView dialog_cancel =  (TextView) dialog.findViewById(R.id.dialog_cancel);

        dialog_title.setText(title);
        dialog_content.setText(content);
        dialog_ok.setText(ok);
        dialog_cancel.setText(cancel);
        dialog_ok.setOnClickListener(l);
        dialog_cancel.setOnClickListener(v -> dismiss());

        return dialog;
    }

    /**
     * Only the ok button is wired here. The layout needs dialog_title, dialog_content, dialog_ok,
     * tv_title and tv_text, and the dialog closes by a touch outside or through whatever the ok
     * listener does.
     */
    public ThemedLayoutDialog showDetailDialog(Activity activity, int layoutId, String title,String content,String ok,String cancel,String tvTitle,String tvText, View.OnClickListener l) {
        dialog = new ThemedLayoutDialog(activity, R.style.dialogTransparent, layoutId);
        dialog.setOwnerActivity(activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();

        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView dialog_content =  (TextView) dialog.findViewById(R.id.dialog_content);
        TextView dialog_ok =  (TextView) dialog.findViewById(R.id.dialog_ok);
        TextView tv_title =  (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_text =  (TextView) dialog.findViewById(R.id.tv_text);
        dialog_title.setText(title);
        dialog_content.setText(content);
        dialog_ok.setText(ok);
        tv_title.setText(tvTitle);
        tv_text.setText(tvText);
        dialog_ok.setOnClickListener(l);
        return dialog;
    }

    public ThemedLayoutDialog showOutClearDialog(Activity activity,String title,String ok,View.OnClickListener l) {
        // Bottom sheet from dialog_out_clear, with the standard cancel string as its cancel label.
        return showDialog(activity, R.layout.dialog_out_clear,title,ok,activity.getString(R.string.cancel),l);
    }

    public ThemedLayoutDialog showUpdateDialog(Activity activity,String title,String content,String ok,View.OnClickListener l) {
        return showCenteredDialog(activity, R.layout.dialog_update,title,content,ok,activity.getString(R.string.cancel),l);
    }

    public ThemedLayoutDialog showAlertDialog(Activity activity,String title,String content,String ok,String cancel,View.OnClickListener l) {
        return showCenteredDialog(activity, R.layout.dialog_alert2,title,content,ok,cancel,l);
    }

    public ThemedLayoutDialog showWithdrawDialog(Activity activity,String title,String content,String ok,String tvTitle,String tvText,View.OnClickListener l) {
        // Detail dialog built from dialog_out_withdraw; tvTitle and tvText fill its two extra
        // fields.
        return showDetailDialog(activity, R.layout.dialog_out_withdraw,title,content,ok,"",tvTitle,tvText,l);
    }

    /**
     * Does nothing unless the last shown dialog is showing and its owner activity is not
     * finishing. After a dismiss the field is cleared, so repeated calls are no-ops.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            Activity activity = dialog.getOwnerActivity();
            if (activity != null && !activity.isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }


    public ThemedLayoutDialog showWalletDialog(Activity activity,String title,String content,String ok,View.OnClickListener l) {
        return showCenteredDialog(activity, R.layout.dialog_wallet,title,content,ok,"",l);
    }

    public ThemedLayoutDialog showWalletErrorDialog(Activity activity,String title,String content,String ok,View.OnClickListener l) {
        return showCenteredDialog(activity, R.layout.dialog_wallet_error,title,content,ok,"",l);
    }
}
