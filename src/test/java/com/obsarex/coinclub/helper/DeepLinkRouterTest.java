package com.obsarex.coinclub.helper;

import android.app.Application;
import android.content.Intent;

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
import static org.robolectric.Shadows.shadowOf;

/** Push and banner jumps: type 3 links inside the app, 1/2/4 web pages. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void inAppLinksOpenTheirScreensAndWebTypesTheBrowser() {
        DeepLinkRouter.route(app, 3, "exampleapp://app.example/post/detail?id=42", "");
        Intent post = next();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("42", post.getStringExtra("post_id"));

        DeepLinkRouter.route(app, 3, "exampleapp://app.example/news/detail?id=7", "");
        Intent news = next();
        assertEquals(BriefDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("7", news.getStringExtra("newsId"));

        DeepLinkRouter.route(app, 3, "exampleapp://app.example/invitation", "");
        assertEquals(InvitationActivity.class.getName(), next().getComponent().getClassName());

        DeepLinkRouter.route(app, 1, "http://localhost/page", "Page");
        Intent web = next();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/page", web.getStringExtra("url"));
        assertEquals("Page", web.getStringExtra("title"));
    }

    @Test
    public void malformedOrUnknownLinksOpenNothing() {
        assertFalse(DeepLinkRouter.handleUrl(app, "exampleapp://app.example/post/detail?id", ""));
        assertFalse(DeepLinkRouter.handleUrl(app, "exampleapp://app.example/unknown", ""));
        DeepLinkRouter.route(app, 9, "exampleapp://app.example/invitation", "");
        assertNull(next());
    }
}
