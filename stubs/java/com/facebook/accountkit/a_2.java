// Stand-in for Account Kit's AccountKit.loginResultWithIntent (obfuscated a_2.a) and its AccountKitError.
package com.facebook.accountkit;

import android.content.Intent;

public class a_2 {
    public static AccountKitLoginResult a(Intent data) {
        return AccountKit.loginResultWithIntent(data);
    }
}
