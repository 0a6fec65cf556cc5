package com.obsarex.baselib.signing;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signature sent in the Authentication header: the lower-case hex HMAC-SHA256, keyed with
 * the secret, of the method followed by the parameters sorted by name, as
 * "METHOD&k1=v1&k2=v2...". The values are taken as they are in the map.
 */
public class Signer {

    public static String sign(String method, Map<String, String> args, String secret) throws Exception {
        StringBuilder text = new StringBuilder(method);
        for (Map.Entry<String, String> entry : new TreeMap<>(args).entrySet()) {
            text.append('&').append(entry.getKey()).append('=').append(entry.getValue());
        }
        Charset utf8 = Charset.forName("UTF-8");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(utf8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.toString().getBytes(utf8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
