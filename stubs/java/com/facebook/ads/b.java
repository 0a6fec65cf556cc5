// Stand-in for Audience Network's AdError (obfuscated b): b() is the error message.
package com.facebook.ads;

public class b {
    private final String message;

    public b(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
