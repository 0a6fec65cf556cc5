/*
 * Robolectric tests for three screens: the Home screen's communities page, a community's own
 * screen and a coin's discussion page, all run against AppServer. Lists and counts arrive from
 * asynchronous requests, so each test waits with Session.waitFor before it checks the texts the
 * views show. The server is started once for the class. After each test the session, the app's
 * activities and the server data are all reset, so every test starts from the same data. The topic
 * helper reads a community back through the app's own TopicApi, which shows that a join reached
 * the server and did not only change the button.
 */
package com.obsarex.coinclub.module.topic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.api.TopicApi;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.model.topic.TopicData;
import com.obsarex.coinclub.module.market.detail.MarketDetailTrendActivity;
import com.obsarex.coinclub.module.topic.detail.TopicDetailActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.obsarex.coinclub.module.topic.Screens.click;
import static com.obsarex.coinclub.module.topic.Screens.find;
import static com.obsarex.coinclub.module.topic.Screens.homePage;
import static com.obsarex.coinclub.module.topic.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The communities tab of Home, a community's screen and a coin's discussion page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    @BeforeClass
    public static void startServer() {
        // Started once for the whole class; the @After reset puts its data back between tests
        // instead of restarting it.
        AppServer.start();
    }

    @After
    public void logout() {
        Session.logout();
        // Drops this test's screens from the app's static activity stack, where later tests would find them.
        MyApplication.finishOtherActivities(null);
        // Reset last, so a join count changed by one test (3 becomes 4 below) is not what the next
        // test reads.
        AppServer.reset();
    }

    /**
     * Blocks on the first emission of the same API the app calls, so the asserted join count is
     * the server's value, not the screen's.
     */
    private static TopicData topic(String id) {
        return ServiceFactory.create(TopicApi.class).getTopicDetail(null, null, id).blockingFirst().getData();
    }

    @Test
    public void communitiesTabListsTheServersCommunitiesAndOpensOneIntoTheHistory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(6);
        View page = homePage(main, TopicFragment.class);
        Session.waitFor(() -> Session.texts(page).contains("ETH"));
        // A row: the community, its post count and a label.
        assertEquals(Arrays.asList("Trading", "3", "posts"), Session.texts((View) find(page, "Trading").getParent()));
        click(page, "ETH");

        // Robolectric records started activities instead of launching them, and this takes the
        // earliest one recorded.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // ETH is community "102", the same id the coin page test passes as token_id.
        assertEquals("102", next.getStringExtra("community_id"));
        // The strip of recent visits above the list now holds it.
        Session.waitFor(() -> Session.texts(page).contains("2 posts"));
        assertTrue(Session.texts(page).toString(), Session.texts(page).contains("2 posts"));
    }

    /**
     * The taller screen matters because recent() reads only the strip's child views, and a
     * RecyclerView creates children only for rows it lays out.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void recentVisitsKeepEachCommunityOnceNewestFirstAndOutliveTheScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewpager)).setCurrentItem(6);
        View page = homePage(controller.get(), TopicFragment.class);
        Session.waitFor(() -> Session.texts(page).contains("ETH"));
        // The second ETH tap must move ETH to the front and not add a duplicate, which gives [ETH,
        // BTC] rather than [ETH, BTC, ETH].
        for (String name : new String[]{"ETH", "BTC", "ETH"}) {
            // Taps inside the main list only, because the names also appear in the strip of recent
            // visits.
            click(page.findViewById(R.id.swipeRecyclerView), name);
            // Runs the main thread's queued work, so each visit is recorded before the next tap.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("ETH", "BTC"), recent(page));
        // The first screen is paused before a new MainActivity is built, so the second check
        // proves the visits were kept outside the first screen.
        controller.pause();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(6);
        View page2 = homePage(again, TopicFragment.class);
        // The new screen fills its strip asynchronously, so this waits until both names are there.
        Session.waitFor(() -> recent(page2).size() == 2);
        assertEquals(Arrays.asList("ETH", "BTC"), recent(page2));
    }

    /** The community names in the strip of recent visits. */
    private static List<String> recent(View page) {
        List<String> names = new java.util.ArrayList<>();
        android.support.v7.widget.RecyclerView strip = page.findViewById(R.id.hRecyclerView);
        // A missing strip gives an empty list; otherwise the titles come in child order, which is
        // the order shown, newest first.
        for (int i = 0; strip != null && i < strip.getChildCount(); i++) names.add(((TextView) strip.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return names;
    }

    @Test
    public void communityScreenShowsItsPostsAndJoinsTheUser() throws Exception {
        // Joining needs a signed-in user, here user 3.
        Session.login(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("community_id", "1").putExtra("community", "Trading");
        Activity detail = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        // Community "1" shows its own posts; the mining post is one that the ETH coin page lists,
        // so it must not appear here.
        Session.waitFor(() -> shows(detail, "Reading the daily candles"));
        assertTrue(shows(detail, "Entries, exits and everything between."));
        assertTrue(shows(detail, "EOS voting season"));
        assertFalse(shows(detail, "Mining after the difficulty jump"));

        TextView join = detail.findViewById(R.id.join);
        assertEquals("Join", join.getText().toString());
        join.performClick();
        Session.waitFor(() -> "Joined".contentEquals(join.getText()));
        assertEquals("Joined", join.getText().toString());
        // The server's count goes from 3 to 4, which shows the tap reached it.
        assertEquals(4, topic("1").getJoinCount());
        // A second tap leaves again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        join.performClick();
        Session.waitFor(() -> "Join".contentEquals(join.getText()));
        // Leaving brings the server's count back to 3.
        assertEquals(3, topic("1").getJoinCount());
    }

    @Test
    @Config(qualifiers = "h1200dp") // the chart above leaves the pages little room on the default screen
    public void coinCommunityPageOfTheCoinDetailListsTheCoinsPosts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailTrendActivity.class)
                .putExtra("token_id", "102").putExtra("token_symbol", "ETH");
        Activity detail = Robolectric.buildActivity(MarketDetailTrendActivity.class, intent).setup().get();
        Session.waitFor(() -> shows(detail, "Ethereum roadmap explained"));
        assertTrue(shows(detail, "Ethereum roadmap explained"));
        assertTrue(shows(detail, "Mining after the difficulty jump"));
        // Only posts tied to this coin are listed; the BTC post must be left out.
        assertFalse(shows(detail, "BTC holding its range"));
    }
}
