// Stand-in for Account Kit's AccountKitLoginResult: a() access token, b() error, c() cancelled.
package com.facebook.accountkit;

public class AccountKitLoginResult {
    private final AccessToken accessToken;
    private final a_2 error;
    private final boolean cancelled;

    public AccountKitLoginResult(AccessToken accessToken, a_2 error, boolean cancelled) {
        this.accessToken = accessToken;
        this.error = error;
        this.cancelled = cancelled;
    }

    public AccessToken a() {
        return accessToken;
    }

    public a_2 b() {
        return error;
    }

    public boolean c() {
        return cancelled;
    }
}
