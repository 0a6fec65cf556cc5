package com.obsarex.notification;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationChecker {

    /**
     * Whether the user lets this app post notifications.
     */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
