// Stand-in for Fyber's OfferWallRequester (obfuscated d): a(callback) creates it, a(context) requests; no offer wall here, so the request ends in the callback's error.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class d {
    private final e callback;

    private d(e callback) {
        this.callback = callback;
    }

    public static d a(e callback) {
        return new d(callback);
    }

    public void a(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new RequestError("The offer wall is not available")));
    }
}
