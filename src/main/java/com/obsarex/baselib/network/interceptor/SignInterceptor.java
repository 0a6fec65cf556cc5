/*
 * Interceptor that adds common parameters and a signature to every request. It builds a map of
 * fixed fields plus a fresh timestamp and random nonce. It appends these to form-encoded POST
 * bodies or GET query strings, merges the request's own non-empty parameters into the map, and
 * signs the map with Signer under the HTTP method. The signature, stored token and device id go
 * into headers. Other methods are signed with the common fields only.
 */
package com.obsarex.baselib.network.interceptor;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obsarex.baselib.BaseApplication;
import com.obsarex.baselib.signing.Signer;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.baselib.util.SystemUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignInterceptor implements Interceptor {
    /**
     * A null body gives "", and a write failure gives "did not work".
     */
    private static String requestBodyToString(RequestBody request) {
        try {
            Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (IOException e) {

            return "did not work";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        Map<String, String> args = new HashMap<>();
        args.put("accessKeyId", "YOUR_ACCESS_KEY_ID");
        args.put("version", "1");
        // The timestamp and nonce are new on every call, so each request gets a different
        // signature.
        args.put("timestamp", String.valueOf(System.currentTimeMillis()));
        args.put("nonce", UUID.randomUUID().toString());
        args.put("versionCode", SystemUtil.getVersionName(BaseApplication.getAppContext()));
        args.put("platform", "1");
        String method = request.method();
        //代表POST提交
        if (request.method().equals("POST") && request.body().contentType().subtype().equals("x-www-form-urlencoded")) {
            //获取表单请求参数
            String postParams = requestBodyToString(request.body());
            //重构一个 RequestBody
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            // This body holds only the common fields, because it is built before the request's own
            // parameters are merged into args.
            for (Map.Entry<String, String> poetry : args.entrySet()) {
                bodyBuilder.add(poetry.getKey(), poetry.getValue());
            }
            RequestBody body = bodyBuilder.build();
            method = "POST";
            String decode = URLDecoder.decode(postParams, "UTF-8");
            if (!TextUtils.isEmpty(decode)) {
                //循环请求参数
                String[] split = decode.split("&");
                // Only key=value pairs join the signed map. "b=" splits into one part and "a=1=2"
                // into three, so neither is signed.
                for (String s : split) {
                    String[] split1 = s.split("=");
                    if (split1.length == 2) {
                        args.put(split1[0], split1[1]);
                    }
                }
                StringBuilder kept = new StringBuilder();
                for (String s : postParams.split("&")) {
                    String[] split1 = s.split("=");
                    // Drops empty entries such as "b=" from the body that is sent, working on the
                    // still-encoded text. For example, "a=1&b=" becomes "a=1".
                    if (split1.length == 1 && s.equals(split1[0] + "=")) {
                        continue;
                    }
                    kept.append(kept.length() > 0 ? "&" : "").append(s);
                }
                postParams = kept.toString();
            }
            // Kept parameters come first, then "&", then the encoded common fields. With no kept
            // parameters there is no leading "&".
            String stringBuffer = postParams + (postParams.length() > 0 ? "&" : "") + requestBodyToString(body);
            requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), stringBuffer));
            //代表GET提交
        } else if (request.method().equals("GET")) {
            String postParams = request.url().encodedQuery();
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            for (Map.Entry<String, String> poetry : args.entrySet()) {
                urlBuilder.addQueryParameter(poetry.getKey(), poetry.getValue());
            }
            method = "GET";
            //将请求参数更新到集合
            if (!TextUtils.isEmpty(postParams)) {
                String[] split = postParams.split("&");
                for (String s : split) {
                    String[] split1 = s.split("=");
                    if (split1.length == 2) {
                        // GET values come from the encoded query, unlike the decoded POST values
                        // above.
                        args.put(split1[0], split1[1]);
                    } else if (split1.length == 1) {
                        // A parameter with no value, such as "b=" or "b", is removed from the URL
                        // and is not signed.
                        urlBuilder.removeAllEncodedQueryParameters(split1[0]);
                    }

                }
            }
            requestBuilder.url(urlBuilder.build());
        }
        Headers.Builder headerBuilder = request.headers().newBuilder();
        try {
            // Any exception while signing or adding headers skips all three headers, because
            // requestBuilder.headers is never reached. The request is still sent with its original
            // headers.
            String sign = Signer.sign(method, args, "YOUR_SIGN_SECRET");
            headerBuilder.add("Authentication", sign);
            headerBuilder.add("token", PreferenceUtil.getString(BaseApplication.getAppContext(), "token"));
            headerBuilder.add("deviceId", BaseApplication.getAppDeviceId());
            requestBuilder.headers(headerBuilder.build());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return chain.proceed(requestBuilder.build());
    }
}
