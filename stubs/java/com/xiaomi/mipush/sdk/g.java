// Stand-in for MiPush's MiPushClient (obfuscated g): a (registerPush) hands the app's receiver a registration id made here and kept for the process; b (setAlias) and d (subscribe) are only logged.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.Collections;
import java.util.UUID;

public class g {
    private static final String regId = UUID.randomUUID().toString();

    public static void a(Context context, String appId, String appKey) {
        e.log("register " + appId);
        PushMessageReceiver.deliver(context, PushMessageReceiver.REGISTER,
                new MiPushCommandMessage("register", Collections.singletonList(regId), 0L));
    }

    public static void b(Context context, String alias, String category) {
        e.log("set alias " + alias);
    }

    public static void d(Context context, String topic, String category) {
        e.log("subscribe " + topic);
    }
}
