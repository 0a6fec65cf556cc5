/*
 * Runs the campaign deep link against the local AppServer. A guest is sent to the login dialog,
 * and a logged-in user reaches the campaign browser with a user-specific URL. The app config is
 * reloaded from the same server. Session state is static and shared, so every test logs out
 * afterwards.
 */
package com.obsarex.coinclub.helper;

import android.app.Application;
import android.content.Intent;

import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.account.login.LoginDialogActivity;
import com.obsarex.coinclub.model.system.AppConfigMy;
import com.obsarex.coinclub.module.activity.ActivityBrowserActivity;
import com.obsarex.coinclub.startup.AppConfigLoader;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The campaign link (login first, then the page for this user) and the app config. */
@RunWith(RobolectricTestRunner.class)
public class CampaignLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        // Started once for the class, since both tests talk to it.
        AppServer.start();
    }

    @After
    public void logOut() {
        Session.logout();
    }

    @Test
    public void campaignLinkAsksForLoginThenOpensTheUsersCampaignPage() throws Exception {
        String link = "exampleapp://app.example/activity?url=http://localhost/page/activity";
        // Type 3 is the in-app link type. With nobody logged in, it starts the login dialog
        // instead of the page.
        DeepLinkRouter.route(app, 3, link, "");
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Session.login(2);
        // The logged-in route resolves the page through the server, so the test waits for the
        // started intent instead of reading it at once.
        DeepLinkRouter.route(app, 3, link, "");
        Intent[] page = new Intent[1];
        Session.waitFor(() -> (page[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ActivityBrowserActivity.class.getName(), page[0].getComponent().getClassName());
        // User 2 on a running campaign gets the main page, with /main/2 appended to the link's url
        // parameter.
        assertEquals("http://localhost/page/activity/main/2", page[0].getStringExtra("url"));
        assertFalse(page[0].getBooleanExtra("showBindAddress", true));
    }

    @Test
    public void appConfigComesFromTheServer() throws Exception {
        // A fresh config has no share text, so the wait below ends only once the server's value
        // has arrived.
        MyApplication.setAppConfig(new AppConfigMy());
        AppConfigLoader.loadAppConfig();
        Session.waitFor(() -> MyApplication.getAppConfig().getShareCopywriter() != null);
        assertEquals("Join me on CoinClub", MyApplication.getAppConfig().getShareCopywriter());
    }
}
