package com.obsarex.coinclub.module.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;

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
        AppServer.reset();
    }

    @After
    public void logout() {
        Session.logout();
    }

    private static View home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.getFragment(0).getView();
    }

    /** Selects a Home tab and returns its page's view. */
    private static View tab(View home, int index) throws Exception {
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(index).select();
        ViewPager pager = home.findViewById(R.id.viewpager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        Session.waitFor(() -> page.getView() != null);
        return page.getView();
    }

    @Test
    public void popularFeedShowsTheBannerAboveTheMostPopularPostsAndTheBannerOpensItsPost() throws Exception {
        View home = home();
        Session.waitFor(() -> Session.texts(home).contains("BTC holding its range"));
        List<String> texts = Session.texts(home);
        // Liked and commented posts come first; the banner pager holds the server's two banners.
        assertTrue(texts.indexOf("BTC holding its range") < texts.indexOf("XRP partnership rumours"));
        ViewPager banner = findBanner(home);
        Session.waitFor(() -> banner.getAdapter().getCount() > 0);
        banner.getFocusedChild();
        View picture = banner.getChildAt(0).findViewById(R.id.picture);
        picture.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !PostDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("1011", next.getStringExtra("post_id"));
    }

    private static ViewPager findBanner(View home) {
        View pager = home.findViewById(R.id.viewpager);
        // The Home pager holds the feeds; the popular feed's header holds the banner pager.
        List<View> found = new java.util.ArrayList<>();
        collectPagers(pager, found);
        return (ViewPager) found.get(0);
    }

    private static void collectPagers(View view, List<View> out) {
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View child = ((android.view.ViewGroup) view).getChildAt(i);
                if (child instanceof ViewPager && child.getId() == R.id.viewpager) out.add(child);
                collectPagers(child, out);
            }
        }
    }

    @Test
    public void mediaFeedShowsOnlyPostsWithMedia() throws Exception {
        View media = tab(home(), 2);
        Session.waitFor(() -> Session.texts(media).contains("Ethereum roadmap explained"));
        List<String> texts = Session.texts(media);
        assertTrue(texts.contains("Ethereum roadmap explained"));
        assertFalse(texts.contains("BTC holding its range"));
    }

    @Test
    public void followingFeedAsksToLogInThenShowsFollowedPeopleAndJoinedCoins() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View home = controller.get().getFragment(0).getView();
        View following = tab(home, 3);
        following.findViewById(R.id.start).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), next.getComponent().getClassName());

        // Back from logging in: the overlay goes and the posts of the people user 1 follows (user 2) load.
        Session.login(1);
        controller.pause().resume();
        Session.waitFor(() -> Session.texts(following).contains("Reading the daily candles"));
        assertFalse(following.findViewById(R.id.not_login).isShown());
        assertTrue(Session.texts(following).contains("XRP partnership rumours"));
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
