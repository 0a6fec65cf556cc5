// Stand-in for Account Kit (a discontinued service): a login comes back cancelled unless a host sets result.
package com.facebook.accountkit;

import android.content.Intent;

public final class AccountKit {
    /** What the next login screen hands back; a host (a test) may set a signed-in result. */
    public static AccountKitLoginResult result = new AccountKitLoginResult(null, null, true);

    public static AccountKitLoginResult loginResultWithIntent(Intent data) {
        return data == null ? null : result;
    }
}
