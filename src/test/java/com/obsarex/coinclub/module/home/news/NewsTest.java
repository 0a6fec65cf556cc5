/*
 * A single test for the News page of the main screen. It selects page 4, waits for the news
 * fragment to list the server's items, clicks one, and checks that BrowserActivity is started with
 * a news page URL. The server is started once for the class, and open screens are closed after
 * each test.
 */
package com.obsarex.coinclub.module.home.news;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.common.web.BrowserActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.obsarex.coinclub.module.topic.Screens.click;
import static com.obsarex.coinclub.module.topic.Screens.homePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The News tab of Home against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void closeScreens() {
        // Drops this test's screens from the app's static activity stack, where later tests would find them.
        MyApplication.finishOtherActivities(null);
    }

    @Test
    public void newsTabListsTheNewsAndOpensOneInTheBrowser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(4);
        View page = homePage(main, NewsFragment.class);
        Session.waitFor(() -> Session.texts(page).contains("New wallet standard proposed"));
        assertTrue(Session.texts(page).contains("BTC tests resistance"));
        // Clicks the row showing this title.
        click(page, "New wallet standard proposed");

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // The URL must have the form http, any host, then /page/news- and digits; the URL is also
        // the failure message.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").matches("http://.*/page/news-\\d+"));
    }
}
