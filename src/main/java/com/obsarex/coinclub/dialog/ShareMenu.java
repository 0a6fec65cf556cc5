/*
 * Offers a bottom sheet of share targets for one item, whose link, text, image URL and post id are
 * fixed at construction. show(activity) must be called first, because it stores the activity that
 * the handlers, chooser launches and permission request use. Most handlers dismiss the sheet
 * first. They then copy text and link to the clipboard, launch a system chooser with text or an
 * image, open the Facebook share dialog, or report the share through PostApi.sharePost. The source
 * value only decides whether a successful Facebook share is also reported.
 */
package com.obsarex.coinclub.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.image.BitmapScaler;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.common.dialog.PermissionDialogHelper;
import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class ShareMenu {
    private ThemedLayoutDialog dialog;
    /**
     * Null until show() stores it, and the share helpers dereference it.
     */
    private Activity activity;
    private String link;
    private String imageUrl;
    private String text;
    private String postId;
    /**
     * Compared against 1 in the Facebook success callback.
     */
    private int source;

    public ShareMenu(String link, String text, String imageUrl, String postId,int source) {
        this.link = link;
        this.text = text;
        this.imageUrl = imageUrl;
        this.postId = postId;
        this.source = source;
    }

    private void shareImage(Bitmap image){
        if (image!=null){
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM,  BitmapScaler.saveToUri(image,"share_img") );
            Intent chooser = Intent.createChooser(share, "Select app to share");
            try {
                activity.startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds one explicit text/plain intent per app that accepts shares, so each target can get
     * its own text. For example, with three matching apps the first intent becomes the chooser's
     * main intent and the other two go in EXTRA_INITIAL_INTENTS, so all three appear. With no
     * matching apps, nothing is shown.
     */
    private void shareText(){
        Intent originalShareIntent = new Intent(Intent.ACTION_SEND);
        originalShareIntent.setType("text/plain");

        List<ResolveInfo> resolveInfoList = activity.getPackageManager().queryIntentActivities(originalShareIntent, 0);
        if (!resolveInfoList.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<>();
            for (ResolveInfo resolveInfo : resolveInfoList) {
                Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");

                ActivityInfo activityInfo = resolveInfo.activityInfo;

                // A target whose package or activity name contains facebook.orca receives the link
                // alone. Every other target receives the text, a space and the link.
                if (activityInfo.packageName.contains("facebook.orca") || activityInfo.name.contains("facebook.orca")) {
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, link);
                } else {
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, text + " " + link);
                }

                // Setting the component opens exactly this app rather than another chooser.
                targetedShareIntent.setClassName(resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
                targetedShareIntents.add(targetedShareIntent);
            }
            // remove(0) takes the first intent out of the list so that it is not offered twice.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
            if (chooserIntent == null) return;
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            try {
                activity.startActivity(chooserIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs storage permissions. If they are denied, a storage-denied dialog is shown
     * and nothing is shared. An empty imageUrl falls back to the bundled ic_launcher.png.
     */
    private void shareImageFromUrl(){
        AndPermission.with(activity).runtime().permission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    if(!TextUtils.isEmpty(imageUrl)){
                        if(activity instanceof BaseActivity){
                            ((BaseActivity)activity).showProgress();
                        }
                        // Glide loads the remote image as a bitmap and caches the downloaded
                        // source data on disk. The progress indicator, shown only for a
                        // BaseActivity, is hidden in both the ready and the failed callbacks so
                        // that it does not stay on screen.
                        Glide.with(MyApplication.getAppContext())
                                .load(imageUrl)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if(activity instanceof BaseActivity){
                                            ((BaseActivity)activity).hideProgress();
                                        }
                                        shareImage(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        if(activity instanceof BaseActivity){
                                            ((BaseActivity)activity).hideProgress();
                                        }
                                        // On a failed load, nothing is shared.
                                        super.onLoadFailed(e, errorDrawable);
                                    }
                                });
                    }else {
                        shareImage(BitmapScaler.loadAsset(activity, "ic_launcher.png"));
                    }
                }).onDenied(permissions -> {
            PermissionDialogHelper.showPermissionDialog(activity, activity.getString(R.string.permission_storage_denied));
        }).start();
    }

    private void onTwitterClick(View v) {

    }

    /**
     * Copies text and link to the clipboard and shows a toast only when the copy reports success.
     * It then picks a route from the app config switch: "0" selects the image route through
     * shareImageFromUrl, and any other value, null included, selects the per-app text route.
     */
    private void onOtherClick(View v) {
        // Before show() has stored an activity, the click does nothing, not even dismiss.
        if (activity == null) return;
        dismiss();

        if (InputUtils.copyToClipboard(text + " " + link) && activity != null) {
            ToastUtil.showToast(activity.getString(R.string.message_copied));
        }
        if("0".equals(MyApplication.getAppConfig().getShareTextSwitch())){
            shareImageFromUrl();
        }else {
            shareText();
        }
    }

    /**
     * Copies the same text and link string as onOtherClick and shows the copy_success toast.
     * Nothing is launched.
     */
    private void onLinkClick(View v) {
        dismiss();
        if (InputUtils.copyToClipboard(text + " " + link) && activity != null) {
            ToastUtil.showToast(activity.getString(R.string.copy_success));
        }
    }

    /**
     * Reports the share of postId for the current user. Both the result and any error are
     * discarded, so the user sees no feedback.
     */
    private void onPostClick(View v) {
        dismiss();
        ServiceFactory.create2(PostApi.class).sharePost(MyApplication.getUserInfo().getUserId(), postId).compose(RxTransformers.networkTransformer())
                .subscribe(estimate -> {
                }, throwable -> {
                });
    }

    /**
     * Stores the activity, builds the sheet anchored to the bottom with a slide animation, and
     * wires the five target views. The window width is set to the display width in pixels and the
     * height wraps the content, so the sheet spans the full screen width.
     */
    public ThemedLayoutDialog show(Activity activity) {
        this.activity = activity;
        dialog = new ThemedLayoutDialog(this.activity, R.style.dialogTransparent, R.layout.dialog_share);
        dialog.setOwnerActivity(this.activity);

        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogAnimationBottom);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = this.activity.getWindowManager().getDefaultDisplay().getWidth();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.show();

        dialog.findViewById(R.id.twitter).setOnClickListener(this::onTwitterClick);
        dialog.findViewById(R.id.facebookLayout).setOnClickListener(this::shareToFacebook);
        dialog.findViewById(R.id.otherLayout).setOnClickListener(this::onOtherClick);
        dialog.findViewById(R.id.linkLayout).setOnClickListener(this::onLinkClick);
        dialog.findViewById(R.id.Post_ll).setOnClickListener(this::onPostClick);
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            Activity ownerActivity = dialog.getOwnerActivity();
            if (ownerActivity == null || ownerActivity.isFinishing()) return;
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Opens the Facebook share dialog. A new CallbackManager is created on each call, handed to
     * the activity when it is a BaseActivity, and used to register the result callback. Non-empty
     * text selects a link share of link alone, and the text itself is not sent. Otherwise, a
     * non-empty imageUrl selects a photo share. If both are empty, or the SDK reports it cannot
     * show that content type, the method returns without showing anything.
     */
    public void shareToFacebook(View v){
        dismiss();

        final CallbackManager callbackManager = CallbackManager.Factory.create();
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).setCallbackManager(callbackManager);
        }
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onCancel() {
                Logger.debug("onCancel");
            }

            @Override
            public void onError(FacebookException e) {
                Logger.debug("onError");
                e.printStackTrace();
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(Sharer.Result result) {
                // Only a source of 1 reports the successful share to PostApi, discarding the
                // result in the same way as onPostClick.
                if(source==1){
                    ServiceFactory.create2(PostApi.class).sharePost(MyApplication.getUserInfo().getUserId(), postId).compose(RxTransformers.networkTransformer())
                            .subscribe(estimate -> {
                            }, throwable -> {
                            });
                }
                Logger.debug("onSuccess");
            }
        });
        ShareContent content = null;
        if(!TextUtils.isEmpty(text)){
            content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(link))
                    .build();
            if(!ShareDialog.canShow(ShareLinkContent.class)){
                return;
            }
        }else if(!TextUtils.isEmpty(imageUrl)){
            SharePhoto photo = new SharePhoto.Builder()
                    .setImageUrl(Uri.parse(imageUrl))
                    .build();
            content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            if(!ShareDialog.canShow(SharePhotoContent.class)){
                return;
            }
        }else{
            return;
        }
        shareDialog.show(content);
    }

}
