/*
 * Interceptor that signs requests with values from a SignedRequest given at construction, and adds
 * the signature and the stored token as headers.
 */
package com.obsarex.baselib.network.interceptor;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obsarex.baselib.BaseApplication;
import com.obsarex.baselib.signing.SignedRequest;
import com.obsarex.baselib.signing.Signer;
import com.obsarex.baselib.util.PreferenceUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private SignedRequest signedRequest;

    public TokenInterceptor(SignedRequest signedRequest) {
        this.signedRequest = signedRequest;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // These values are fixed when the interceptor is built, so every request through the
        // client reuses the same timestamp and nonce. The body and query are not part of the
        // signed map.
        Map<String, String> args = new HashMap<>();
        args.put("accessKeyId", signedRequest.appId);
        args.put("version", signedRequest.version);
        args.put("timestamp", String.valueOf(signedRequest.timestamp));
        args.put("nonce", signedRequest.nonce);
        args.put("token", signedRequest.content);
        // The HTTP method is the only per-request value in the signature.
        String method = request.method();
        Headers.Builder headerBuilder = request.headers().newBuilder();
        try {
            String sign = Signer.sign(method, args, "YOUR_SIGN_SECRET");
            headerBuilder.add("Authentication", sign);
            headerBuilder.add("token", PreferenceUtil.getString(BaseApplication.getAppContext(), "token"));
            requestBuilder.headers(headerBuilder.build());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return chain.proceed(requestBuilder.build());
    }
}
