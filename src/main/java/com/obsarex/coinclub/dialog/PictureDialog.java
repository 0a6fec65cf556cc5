/*
 * Shows a local image file in a centered, animated popup with a close button, sizing the image
 * view to the file's own proportions. showPicture reads only the image bounds first, then builds
 * the dialog, then decodes the full bitmap through BitmapScaler. It recycles that bitmap when the
 * dialog is dismissed.
 */
package com.obsarex.coinclub.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.image.BitmapScaler;
import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.obsarex.coinclub.R;

/**
 * 弹出大图片提示框
 */
public class PictureDialog {
    private ThemedLayoutDialog dialog;

    public PictureDialog() {
    }

    public PictureDialog showPicture(Activity activity, final String picture, View.OnClickListener listener) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so this
        // size check costs little.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture, options);
        // If either dimension is zero, no dialog is built and null is returned, so callers must
        // handle null.
        if (options.outWidth == 0 || options.outHeight == 0) {
            return null;
        }
        dialog = new ThemedLayoutDialog(activity, R.style.dialogActivity, R.layout.dialog_activity);
        dialog.setOwnerActivity(activity);

        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialogActivityAnim);
        }

        dialog.show();

        ImageView pictureView = dialog.findViewById(R.id.picture);
        ImageView closeView = dialog.findViewById(R.id.close);
        closeView.setOnClickListener(v -> dismiss());
        // The caller's listener receives taps on the picture itself, while the close icon
        // dismisses.
        pictureView.setOnClickListener(listener);

        int width = options.outWidth;
        int height = options.outHeight;
        ViewGroup.LayoutParams params = pictureView.getLayoutParams();
        if (width > 0 && height > 0) {
            // The view spans the screen width minus 48dp and keeps the file's aspect ratio. For
            // example, on a 1080px screen at density 3 the width is 1080 - 144 = 936, and an
            // 800x600 image gets a height of 936 * 600 / 800 = 702.
            params.width = (int) (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(48.0F));
            params.height = (int) (1.0f * params.width * height / width);
        }

        final Bitmap bitmap = BitmapScaler.decodeFile(picture);
        pictureView.setImageBitmap(bitmap);

        // The bitmap is recycled only when the dialog closes, because the image view displays it
        // until then.
        dialog.setOnDismissListener(dialog -> {
            if (bitmap != null) {
                bitmap.recycle();
            }
        });

        return this;
    }

    /**
     * Dismisses only while showing and while the owner activity exists and is not finishing. The
     * reference is cleared only after a real dismissal.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            Activity ownerActivity = dialog.getOwnerActivity();
            if (ownerActivity == null || ownerActivity.isFinishing()) {
                return;
            }
            dialog.dismiss();
            dialog = null;
        }
    }
}
