/*
 * Tests the share sheet on the post detail screen, reusing the reflection helpers of
 * PostActionMenuTest to read server posts. The test logs in as user 1, opens another user's post
 * and opens the sheet from fg_share three times. The first time it shares to the feed and checks
 * the server's share count. The second time it copies the link and reads the clipboard. The last
 * time it registers a text-sharing app with the shadow package manager and checks the chooser it
 * starts.
 */
package com.obsarex.coinclub.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.obsarex.coinclub.dialog.PostActionMenuTest.field;
import static com.obsarex.coinclub.dialog.PostActionMenuTest.serverPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share sheet of the post screen: sharing to the feed counts on the server; the link is copied or sent to an app. */
@RunWith(RobolectricTestRunner.class)
public class ShareMenuTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    /**
     * Only logout and reset are needed here, since the test logs in itself.
     */
    @After
    public void logOut() {
        Session.logout();
        AppServer.reset();
    }

    @Test
    public void shareToTheFeedReachesTheServerAndLinkGoesToTheClipboardOrAnotherApp() throws Exception {
        Session.login(1);
        Object post = serverPost(false);
        // The share count is read before sharing so the increase can be checked exactly.
        int shares = (Integer) field(post, "shares");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class)
                .putExtra("post_id", (String) field(post, "id"));
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        Session.waitFor(() -> Session.texts(screen.getWindow().getDecorView()).contains(field(post, "title")));

        screen.findViewById(R.id.fg_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.Post_ll).performClick();
        // The server updates its counter asynchronously; the assertion after the wait then
        // requires a rise of exactly one.
        Session.waitFor(() -> (Integer) field(post, "shares") > shares);
        assertEquals(shares + 1, field(post, "shares"));
        assertFalse(sheet.isShowing());

        screen.findViewById(R.id.fg_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linkLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the primary clip.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The text is the post title, a space, then the detail link ending in the post id.
        assertEquals(field(post, "title") + " exampleapp://app.example/post/detail?id=" + field(post, "id"), copied);

        // Other apps: each app that takes text gets the text and the link.
        ResolveInfo app = new ResolveInfo();
        // ResolveInfo needs an ActivityInfo with package and class names so the resolved app has a
        // component.
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.chat";
        app.activityInfo.name = "com.example.chat.Share";
        // The app is registered only for a plain-text ACTION_SEND, so only a query matching that
        // intent finds it.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        screen.findViewById(R.id.fg_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.otherLayout).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The started activity is the chooser, and the share intent it wraps travels in
        // EXTRA_INTENT.
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.chat.Share", target.getComponent().getClassName());
        // The app receives the same text that was put on the clipboard.
        assertEquals(copied, target.getStringExtra(Intent.EXTRA_TEXT));
    }
}
