package com.obsarex.baselib.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;

/**
 * Glide loads with a placeholder and an error drawable.
 */
public class BaseImageLoader {
    /** Corner radius in dp of the rounded loads. */
    private static final int ROUNDED_RADIUS = 4;

    public static void load(Context context, ImageView imageView, String url, int placeholder, int error) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(placeholder).error(error).into(imageView);
    }

    public static void loadRounded(Context context, ImageView imageView, String url, int placeholder, int error) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(placeholder).error(error)
                .transform(new CenterCrop(context), new RoundedTransform(context, ROUNDED_RADIUS))
                .into(imageView);
    }

    public static void loadResource(Context context, ImageView imageView, int resId, int placeholder, int error) {
        Glide.with(context).load(resId).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * A path or URL whose cached copy is renewed when the file at that path changes.
     */
    public static void loadFileWithSignature(Context context, ImageView imageView, String path, int placeholder, int error) {
        Glide.with(context).load(path).signature(signature(path))
                .placeholder(placeholder).error(error).into(imageView);
    }

    public static void loadRoundedFile(Context context, ImageView imageView, String path, int placeholder, int error) {
        Glide.with(context).load(path).signature(signature(path))
                .placeholder(placeholder).error(error)
                .transform(new CenterCrop(context), new RoundedTransform(context, ROUNDED_RADIUS))
                .into(imageView);
    }

    /**
     * Changes with the modification time of the file at path; a URL or null gives a fixed one.
     */
    private static StringSignature signature(String path) {
        return new StringSignature(path == null ? "" : String.valueOf(new File(path).lastModified()));
    }
}
