// Stand-in for MiPush's PushMessageReceiver: the app's receiver gets a command result or message from a broadcast that deliver sends (the registration, or a host).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String REGISTER = "register", COMMAND = "command", ARRIVED = "arrived", CLICKED = "clicked", PASS_THROUGH = "passThrough";

    /** Sends message to the app's receiver as the given kind (one of the constants above). */
    public static void deliver(Context context, String kind, Serializable message) {
        // Only the app's own package gets this broadcast; MiPush has no such method and sends
        // messages from its push service instead.
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("kind", kind).putExtra("message", message));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra("kind");
        Serializable message = intent.getSerializableExtra("message");
        if (REGISTER.equals(kind)) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) message);
        } else if (COMMAND.equals(kind)) {
            onCommandResult(context, (MiPushCommandMessage) message);
        } else if (ARRIVED.equals(kind)) {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        } else if (CLICKED.equals(kind)) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        } else if (PASS_THROUGH.equals(kind)) {
            onReceivePassThroughMessage(context, (MiPushMessage) message);
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
