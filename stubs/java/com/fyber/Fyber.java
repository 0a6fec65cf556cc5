// Stand-in for Fyber's Fyber (a(appId, activity) is with; a userId, b securityToken, b() start): no offer wall here, so nothing starts.
package com.fyber;

import android.app.Activity;

public class Fyber {
    private Fyber() {
    }

    public static Fyber a(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber a(String userId) {
        return this;
    }

    public Fyber b(String securityToken) {
        return this;
    }

    public void b() {
    }
}
