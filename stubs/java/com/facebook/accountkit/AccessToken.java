// Stand-in for Account Kit's AccessToken: d() is the token.
package com.facebook.accountkit;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String d() {
        return token;
    }
}
