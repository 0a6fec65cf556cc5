/*
 * Tests the Home tab's feeds inside MainActivity. The server is started and reset once for the
 * class, so every test reads the same seeded posts. Each test builds a fresh MainActivity through
 * home(), which keeps its controller in the main field so that logout can destroy it. tab()
 * selects a Home tab, takes that page's fragment from the pager adapter and waits for its view.
 * The tests then check the feed texts, started intents and overlay visibility.
 */
package com.obsarex.coinclub.module.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.account.login.LoginDialogActivity;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab inside MainActivity: popular feed and banner, latest and media feeds, following feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedsTest {
    @BeforeClass
    public static void startServer() {
        AppServer.start();
        // Reset only here, not per test, so tests that change server data would affect the later
        // ones.
        AppServer.reset();
    }

    /**
     * Set by home(); logout destroys it, so each test has to call home().
     */
    private ActivityController<MainActivity> main;

    @After
    public void logout() {
        Session.logout();
        // MainActivity stays in the app's static activity stack until destroyed, where later tests would find it.
        main.pause().stop().destroy();
    }

    private View home() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Fragment 0 of the main screen is Home; its view holds the tab strip and the page pager.
        return main.get().getFragment(0).getView();
    }

    /** Selects a Home tab and returns its page's view. */
    private static View tab(View home, int index) throws Exception {
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(index).select();
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Gets the fragment the adapter holds for that position; its view may not exist yet, hence
        // the wait.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        Session.waitFor(() -> page.getView() != null);
        return page.getView();
    }

    @Test
    public void popularFeedShowsTheBannerAboveTheMostPopularPostsAndTheBannerOpensItsPost() throws Exception {
        View popular = tab(home(), 0);
        Session.waitFor(() -> Session.texts(popular).contains("BTC holding its range"));
        // The most liked and commented post comes first, below the banner pager that holds the server's banners.
        assertEquals("BTC holding its range", ((TextView) popular.findViewById(R.id.title)).getText().toString());
        ViewPager banner = popular.findViewById(R.id.viewpager);
        // The banner pager gets its pages only after the banners load.
        Session.waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).findViewById(R.id.picture).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips any other activities started along the way until the post detail screen is found.
        while (next != null && !PostDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The banner points at seed post 1011.
        assertEquals("1011", next.getStringExtra("post_id"));
    }

    @Test
    public void mediaFeedShowsOnlyPostsWithMedia() throws Exception {
        // Index 2 is the media feed.
        View media = tab(home(), 2);
        Session.waitFor(() -> Session.texts(media).contains("Ethereum roadmap explained"));
        List<String> texts = Session.texts(media);
        assertTrue(texts.contains("Ethereum roadmap explained"));
        assertFalse(texts.contains("BTC holding its range"));
    }

    @Test
    public void followingFeedAsksToLogInThenShowsFollowedPeopleAndJoinedCoins() throws Exception {
        View home = home();
        View following = tab(home, 3);
        // With no one signed in, the following page shows an overlay whose start button asks to
        // log in.
        following.findViewById(R.id.start).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), next.getComponent().getClassName());

        // Back from logging in: the overlay goes and the posts of the people user 1 follows (user 2) load.
        Session.login(1);
        // Pausing and resuming stands for coming back from the login screen, now signed in as user
        // 1.
        main.pause().resume();
        Session.waitFor(() -> Session.texts(following).contains("Reading the daily candles"));
        assertFalse(following.findViewById(R.id.not_login).isShown());
        assertTrue(Session.texts(following).contains("XRP partnership rumours"));
        // A post from outside the people followed must not appear in the people view.
        assertFalse(Session.texts(following).contains("EOS voting season"));

        // Tapping the selected tab again offers people or coins; coins lists the posts of joined communities.
        tab(home, 3);
        assertTrue(home.findViewById(R.id.select_popup).isShown());
        home.findViewById(R.id.select_coins).performClick();
        assertFalse(home.findViewById(R.id.select_popup).isShown());
        Session.waitFor(() -> Session.texts(following).contains("EOS voting season"));
        assertTrue(Session.texts(following).contains("EOS voting season"));
    }
}
