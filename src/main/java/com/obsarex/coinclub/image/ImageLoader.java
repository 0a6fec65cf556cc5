/*
 * Wraps Glide loads for the app's image views, choosing placeholders, backgrounds and corner
 * transforms for avatars, coin icons, square pictures and rounded pictures. Every method returns
 * early through isContextInvalid, either directly or by delegating to a method that does. So no
 * load starts for a null context or for an Activity that is finishing or destroyed. Some methods
 * pass placeholder and error resources to inherited helpers, and the rest build a result-cached,
 * center-cropped, rounded Glide request here.
 */
package com.obsarex.coinclub.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.obsarex.baselib.glide.BaseImageLoader;
import com.obsarex.baselib.glide.CornerRadiusTransform;
import com.obsarex.baselib.glide.RoundedTransform;
import com.obsarex.coinclub.R;

/**
 * Image loading helpers built on BaseImageLoader and Glide.
 * Every method returns without loading when the context is null
 * or is an Activity that is finishing or destroyed.
 */
public class ImageLoader extends BaseImageLoader {

    /**
     * Load a drawable resource with a white placeholder.
     */
    public static void loadResource(final Context context, final ImageView imageView,
                                    final int resId) {
        if (isContextInvalid(context)) return;
        // White serves as both the placeholder and the error image.
        loadResource(context, imageView, resId, android.R.color.white, android.R.color.white);
    }

    /**
     * Load user avatar with the default head placeholder.
     */
    public static void loadAvatar(final Context context, final ImageView imageView,
                                  final String url) {
        if (isContextInvalid(context)) return;
        // Calls the inherited five-argument loadRounded with the default head as placeholder and
        // error image, not the four-argument overload below.
        loadRounded(context, imageView, url, R.drawable.default_head, R.drawable.default_head);
    }

    /**
     * Load a picture with a rounded transform of the given size.
     */
    public static void loadRounded(final Context context, final ImageView imageView,
                                   final String url, final int roundPixel) {
        if (isContextInvalid(context)) return;
        // The background stays behind the view's content, so the default picture shows until the
        // bitmap arrives and wherever the bitmap leaves the view uncovered.
        imageView.setBackgroundResource(R.drawable.default_pic_);

        // RESULT caches the transformed bitmap on disk, so later loads skip the crop and the
        // rounding. The transforms run in array order: CenterCrop fills the view first, then
        // roundPixel rounds the cropped bitmap.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .centerCrop()
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new RoundedTransform(context, roundPixel)
                })
                .into(imageView);
    }

    /**
     * Glide.with throws for a destroyed Activity, so that case must return before any request is
     * built; isDestroyed needs API 17. Other Context types, such as the application context,
     * always pass.
     */
    private static boolean isContextInvalid(Context context) {
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        }
        return false;
    }

    public static void loadSquarePicture(final Context context, final ImageView imageView,
                                         final String url) {
        if (isContextInvalid(context)) return;
        // The same resource serves as placeholder and error image, so a failed load looks the same
        // as a pending one.
        load(context, imageView, url, R.drawable.default_pic_square, R.drawable.default_pic_square);
    }

    public static void loadCoinIcon(final Context context, final ImageView imageView,
                                    final String url) {
        if (isContextInvalid(context)) return;
        load(context, imageView, url, R.drawable.cryptocurrencies_icon, R.drawable.cryptocurrencies_icon);
    }

    /**
     * Rounded load with a rounding size of 12.
     */
    public static void loadRoundedAvatar(final Context context, final ImageView imageView,
                                         final String url) {
        // Makes no context check itself; loadRounded makes it.
        loadRounded(context, imageView, url, 12);
    }

    /**
     * Rounded load with a rounding size of 4 and the default picture background.
     */
    public static void loadPicture(final Context context, final ImageView imageView,
                                   final String url) {
        if (isContextInvalid(context)) return;
        imageView.setBackgroundResource(R.drawable.default_pic_);

        // The same request as loadRounded, with a fixed rounding of 4.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .centerCrop()
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new RoundedTransform(context, 4)
                })
                .into(imageView);
    }

    public static void loadWithColorPlaceholder(final Context context, final ImageView imageView,
                                                final String url) {
        if (isContextInvalid(context)) return;
        // Instead of a background, the common background color serves as both placeholder and
        // error image, so a failed load leaves that color showing.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .placeholder(R.color.color_common_bg_)
                .error(R.color.color_common_bg_)
                .centerCrop()
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new RoundedTransform(context, 4)
                })
                .into(imageView);
    }

    /**
     * Load with the corner radius transform of size 4.
     */
    public static void loadTransformed(final Context context, final ImageView imageView,
                                       final String url) {
        if (isContextInvalid(context)) return;
        imageView.setBackgroundResource(R.drawable.default_pic_);

        // Like loadPicture, except that CornerRadiusTransform replaces RoundedTransform after the
        // crop.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .centerCrop()
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new CornerRadiusTransform(context, 4)
                })
                .into(imageView);
    }

    public static void loadCoinPlaceholder(final Context context, final ImageView imageView,
                                           final String url) {
        if (isContextInvalid(context)) return;
        // Hands off to an inherited file loader with white as both placeholder and error image.
        // loadDefaultPlaceholder below does the same through a different inherited loader.
        loadFileWithSignature(context, imageView, url,
                android.R.color.white, android.R.color.white);
    }

    public static void loadDefaultPlaceholder(final Context context, final ImageView imageView,
                                              final String url) {
        if (isContextInvalid(context)) return;
        loadRoundedFile(context, imageView, url,
                android.R.color.white, android.R.color.white);
    }
}
