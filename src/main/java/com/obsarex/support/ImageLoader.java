/*
 * Fetches a url with a shared OkHttp client on its threads and streams the body into a file in the
 * cache's pic folder, named by a salted hash of the url. Empty urls are ignored; failures are only
 * logged and non-success responses are dropped, so the listener fires only after the file is in
 * place. The callback is posted to the main looper.
 */
package com.obsarex.support;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obsarex.baselib.BaseApplication;
import com.obsarex.baselib.util.SaltedHash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an image once into cacheDir/pic/&lt;saltedMd5Half(url)&gt;.png, where the splash and
 * activity ads are looked up, and reports the local path on the main thread.
 */
public class ImageLoader {

    public interface OnLoadListener {
        void onLoaded(String localPath);
    }

    /**
     * One client is reused for every call, sharing its connection pool and dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void load(String url, OnLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File dir = new File(BaseApplication.getAppContext().getCacheDir(), "pic");
        File target = new File(dir, SaltedHash.saltedMd5Half(url) + ".png");
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // The folder is created only on a successful response; mkdirs leaves an existing
                // folder alone.
                dir.mkdirs();
                // Written under a temporary name first, so a half-written file is never found.
                File temp = new File(dir, target.getName() + ".tmp");
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // If the rename fails nothing is reported; the listener is posted to the main
                // thread because OkHttp runs onResponse on a background thread.
                if (temp.renameTo(target) && listener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> listener.onLoaded(target.getPath()));
                }
            }
        });
    }
}
