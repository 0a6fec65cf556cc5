package com.obsarex.baselib.signing;

import java.util.UUID;

/**
 * The fixed signed values of one upload: access key, version, timestamp (ms) and nonce, with the
 * login token as content. They are sent as form parts and signed by TokenInterceptor.
 */
public class SignedRequest {
    public String appId;
    public String version;
    public String timestamp;
    public String nonce;
    public String content;

    public static SignedRequest create(String token) {
        SignedRequest request = new SignedRequest();
        request.appId = "YOUR_ACCESS_KEY_ID";
        request.version = "1";
        request.timestamp = String.valueOf(System.currentTimeMillis());
        request.nonce = UUID.randomUUID().toString();
        request.content = token;
        return request;
    }
}
