package com.obsarex.baselib.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Short stable names for cached files: the first 16 hex digits of the MD5 of a fixed salt and the
 * text.
 */
public class SaltedHash {
    private static final String SALT = "coin_club";

    public static String saltedMd5Half(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((SALT + text).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < digest.length / 2; i++) {
                hex.append(String.format("%02x", digest[i] & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
