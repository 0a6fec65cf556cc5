/*
 * Abstract activity base that lets a subclass take one image from the camera (request code 1001)
 * or the gallery (code 1000) through a bottom sheet opened by the view given to setPhotoTrigger.
 * onActivityResult turns either result into a file path and passes it to CropImageActivity.a with
 * code 1002. A later 1002 result carrying an "imagePath" extra is posted to the handler, which
 * calls onImagePicked and then loads that path into the bound ImageView.
 */
package com.obsarex.common.album;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.donkingliang.imageselector.CropImageActivity;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.UriUtils;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.common.dialog.PermissionDialogHelper;
import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public abstract class PicSingleSelectActivity extends BaseActivity {

    private ImageView imageView;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String imagePath = (String) msg.obj;
            onImagePicked(imagePath);
            ImageLoader.loadDefaultPlaceholder(PicSingleSelectActivity.this, imageView, imagePath);
        }
    };
    /**
     * Returns the app folder in external storage with a trailing separator, so callers append a
     * file name directly; the folder is created on first use.
     */
    private String getImageDir() {
        String imagePath = Environment.getExternalStorageDirectory()
                + File.separator + "coin_club" + File.separator;
        File file = new File(imagePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return imagePath;
    }

    private void takePhoto(Dialog dialog){
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted((permissions) ->{
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Without mounted external storage no camera is started, though the sheet
                    // still closes.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String imagePath = getImageDir();
                        // Every capture goes to the same head_img.jpg, replacing the one before.
                        Uri imageUri = Uri.fromFile(new File(imagePath, "head_img.jpg"));
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, 1001);
                    }
                    dialog.dismiss();
                })
                .onDenied((permissions) -> {
                    dialog.dismiss();
                    PermissionDialogHelper.showPermissionDialog(this,
                            getString(R.string.permission_camera_denied));
                })
                .start();
    }

    /**
     * The ImageView is stored before the null check, so a subclass with no trigger still gets a
     * picked image shown.
     */
    protected void setPhotoTrigger(View triggerView,ImageView imageView){
        this.imageView = imageView;
        if(triggerView == null) return;
        triggerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ThemedLayoutDialog dialog = new ThemedLayoutDialog(
                        PicSingleSelectActivity.this, R.style.customDialog,R.layout.common_dialog_take_photo);
                dialog.show();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialogAnimationBottom);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = getWindowManager().getDefaultDisplay().getWidth();
                window.setAttributes(lp);

                dialog.show();

                // Buttons are looked up after show(), once ThemedLayoutDialog has set its layout
                // in onCreate.
                dialog.findViewById(R.id.btn_camera).setOnClickListener((view) -> {
                    takePhoto(dialog);
                });

                dialog.findViewById(R.id.btn_album).setOnClickListener((view) -> {
                    Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                    intent1.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                    startActivityForResult(intent1, 1000);
                    dialog.dismiss();
                });

                dialog.findViewById(R.id.btn_cancel).setOnClickListener((v1) -> {
                    dialog.dismiss();
                });
            }
        });
    }

    /**
     * Hook with an empty default; subclasses override it to receive the final path of each picked
     * image.
     */
    protected void onImagePicked(String imagePath){

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any code other than RESULT_CANCELED goes on.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        String imagePath;
        switch (requestCode) {
            case 1000: {
                // A result without a URI is ignored.
                if (data == null || data.getData() == null) {
                    return;
                }
                Logger.debug("take path = " + UriUtils.getPath(this, data.getData()));
                imagePath = UriUtils.getPath(this, data.getData());
                break;
            }
            case 1001: {
                // The camera wrote to the fixed file, so the path is rebuilt rather than read from
                // the result intent.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Logger.debug("select path = " + getImageDir() + "head_img.jpg");
                    imagePath = getImageDir() + "head_img.jpg";
                } else {
                    return;
                }
                break;
            }
            case 1002 : {
                if(data != null){
                    imagePath = data.getStringExtra("imagePath");
                    Logger.debug("imagePath = " + imagePath);
                    Message msg = new Message();
                    msg.obj = imagePath;
                    handler.sendMessage(msg);
                }
                // Returning here keeps a 1002 result from reaching CropImageActivity.a again.
                return;
            }
            default:
                return;
        }

        // Only cases 1000 and 1001 reach this call, each with the path it resolved.
        CropImageActivity.a(this, 1002, imagePath);
    }
}
