/*
 * Tests that an FCM data message becomes a notification and that tapping it opens the right
 * screen. push builds a JSON payload under the "content" key and hands it to a freshly set-up
 * MyFirebaseMessagingService. shown reads back everything posted to the NotificationManager
 * shadow. tap follows the notification's pending intent: a broadcast is sent and the activity its
 * receiver starts is returned, and any other intent is returned as saved.
 */
package com.obsarex.coinclub.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An FCM message becomes a notification; tapping it goes through NotifyReceiver to the linked screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String title, int isJump, String link) {
        // The body is always "Body of " plus the title, and jumpType is fixed at 3; the title and
        // link go in as they are.
        String content = "{\"title\":\"" + title + "\",\"content\":\"Body of " + title + "\",\"isJump\":" + isJump
                + ",\"jumpType\":3,\"appJumpLink\":\"" + link + "\"}";
        // Each call sets up a new service instance, so nothing from an earlier message is held in
        // the service object.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("content", content), null));
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps a notification: its pending intent is sent, and whatever it starts is returned. */
    private Intent tap(Notification notification) {
        Intent saved = shadowOf(notification.contentIntent).getSavedIntent();
        if (shadowOf(notification.contentIntent).isBroadcastIntent()) {
            // The broadcast reaches the receiver only when the looper is drained, so the started
            // activity is read after the idle.
            app.sendBroadcast(saved);
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(app).getNextStartedActivity();
        }
        return saved;
    }

    @Test
    public void fcmMessageShowsNotificationAndTapOpensTheLinkedPost() {
        push("New post", 1, "exampleapp://app.example/post/detail?id=12");
        Notification n = shown().get(0);
        assertEquals("New post", shadowOf(n).getContentTitle().toString());
        assertEquals("Body of New post", shadowOf(n).getContentText().toString());
        // Messages are posted on this channel id.
        assertEquals("default_notification_channel_id", n.getChannelId());

        Intent opened = tap(n);
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("post_id"));
    }

    @Test
    public void plainNotificationOpensMainAndEachTitleKeepsItsLatestLink() {
        push("Hello", 0, "");
        // With isJump 0 and an empty link, a tap falls back to MainActivity.
        assertEquals(MainActivity.class.getName(), tap(shown().get(0)).getComponent().getClassName());

        push("First", 1, "exampleapp://app.example/post/detail?id=1");
        push("Second", 1, "exampleapp://app.example/post/detail?id=2");
        // Three different titles give three notifications: Hello, First and Second.
        assertEquals(3, shown().size());
        // The older notification still opens its own post, not the newest one.
        for (Notification n : shown()) {
            String title = shadowOf(n).getContentTitle().toString();
            if (title.equals("First")) assertEquals("1", tap(n).getStringExtra("post_id"));
            if (title.equals("Second")) assertEquals("2", tap(n).getStringExtra("post_id"));
        }
        // A repeated title replaces its notification, and the tap follows the newer link.
        push("Second", 1, "exampleapp://app.example/post/detail?id=3");
        // The count stays 3 because the second "Second" replaces the first one instead of being
        // added.
        assertEquals(3, shown().size());
        for (Notification n : shown()) {
            if (shadowOf(n).getContentTitle().toString().equals("Second")) assertEquals("3", tap(n).getStringExtra("post_id"));
        }
    }

    @Test
    public void messagesWithoutANotifyShowNothing() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Three cases show nothing. The first has no data but does have a notification body,
        // passed as the third argument. The second has data without a "content" key. The third has
        // "content" that is plain text rather than the JSON the app reads.
        service.onMessageReceived(new RemoteMessage("sender", Collections.<String, String>emptyMap(), "Shown by the system"));
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("other", "x"), null));
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("content", "Flash sale today"), null));
        assertEquals(0, shown().size());
    }
}
