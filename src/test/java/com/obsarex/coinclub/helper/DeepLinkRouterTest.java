/*
 * Drives DeepLinkRouter without a server and reads back the intents it starts on the Robolectric
 * application. route takes a jump type, a link and a title. Type 3 parses an in-app link into a
 * screen plus extras taken from its query, while a web type goes to the in-app browser with url
 * and title. handleUrl reports whether a link was taken, and the malformed and messenger cases
 * rely on that result.
 */
package com.obsarex.coinclub.helper;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.obsarex.coinclub.module.brief.BriefDetailActivity;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.my.invitation.InvitationActivity;
import com.obsarex.common.web.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push and banner jumps: type 3 links inside the app, 1/2/4 web pages. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next recorded started intent off the application's queue, or null when none is
     * left. Each route call below is followed by exactly one read, so intents never pile up
     * between cases.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void inAppLinksOpenTheirScreensAndWebTypesTheBrowser() {
        DeepLinkRouter.route(app, 3, "exampleapp://app.example/post/detail?id=42", "");
        Intent post = next();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // The link's id query value becomes the post_id extra, while news links carry it as newsId
        // instead.
        assertEquals("42", post.getStringExtra("post_id"));

        DeepLinkRouter.route(app, 3, "exampleapp://app.example/news/detail?id=7", "");
        Intent news = next();
        assertEquals(BriefDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("7", news.getStringExtra("newsId"));

        DeepLinkRouter.route(app, 3, "exampleapp://app.example/invitation", "");
        assertEquals(InvitationActivity.class.getName(), next().getComponent().getClassName());

        // A web type skips link parsing and hands the link and the title unchanged to the browser.
        DeepLinkRouter.route(app, 1, "http://localhost/page", "Page");
        Intent web = next();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/page", web.getStringExtra("url"));
        assertEquals("Page", web.getStringExtra("title"));
    }

    @Test
    public void linkWithMoreParametersOpensItsId() {
        // Extra query parameters such as from=share must not leak into the id, so 42 stays 42.
        DeepLinkRouter.route(app, 3, "exampleapp://app.example/post/detail?id=42&from=share", "");
        assertEquals("42", next().getStringExtra("post_id"));

        DeepLinkRouter.route(app, 3, "exampleapp://app.example/news/detail?id=7&from=share", "");
        assertEquals("7", next().getStringExtra("newsId"));
    }

    @Test
    public void malformedOrUnknownLinksOpenNothing() {
        // An id with no value counts as malformed, and an unknown path is refused too, so both
        // calls return false.
        assertFalse(DeepLinkRouter.handleUrl(app, "exampleapp://app.example/post/detail?id", ""));
        assertFalse(DeepLinkRouter.handleUrl(app, "exampleapp://app.example/unknown", ""));
        // An unknown jump type starts nothing, even for an in-app link that type 3 would open.
        DeepLinkRouter.route(app, 9, "exampleapp://app.example/invitation", "");
        assertNull(next());
    }

    @Test
    public void messengerLinksOpenInAMessengerAppOrElseTheBrowser() {
        // The short host is rewritten to the longer one and aimed at a named messenger package.
        // FLAG_ACTIVITY_NEW_TASK is set because the context here is the application, not an
        // activity.
        assertTrue(DeepLinkRouter.handleUrl(app, "https://t.me/coinclub", ""));
        Intent messenger = next();
        assertEquals("org.thunderdog.challegram", messenger.getPackage());
        assertEquals("https://telegram.me/coinclub", messenger.getDataString());
        assertTrue((messenger.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // No messenger app installed, only a browser.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the plain VIEW intent for the rewritten link resolves, to the browser. The
        // package-targeted intent now finds no activity, so the router falls back.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/coinclub")), browser);
        assertTrue(DeepLinkRouter.handleUrl(app, "https://t.me/coinclub", ""));
        Intent web = next();
        // The fallback carries no package, only the same rewritten link.
        assertNull(web.getPackage());
        assertEquals("https://telegram.me/coinclub", web.getDataString());
    }
}
