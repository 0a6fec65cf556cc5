/*
 * Robolectric tests of the Brief page of the main screen and of a brief's own detail screen, run
 * against AppServer. AppServer is started once per class, and after each test the session, open
 * activities and server state are cleared. Each test signs in as a seeded user and uses
 * Session.waitFor until server data renders. It then clicks vote, link or share controls and
 * checks three things: the views, the server's copy of the brief fetched through NewsApi, and any
 * started intents or clipboard text.
 */
package com.obsarex.coinclub.module.brief;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.api.NewsApi;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.model.home.news.News;
import com.obsarex.common.web.BrowserActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.obsarex.coinclub.module.topic.Screens.find;
import static com.obsarex.coinclub.module.topic.Screens.homePage;
import static com.obsarex.coinclub.module.topic.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Brief tab of Home and a brief's own screen: one vote per item, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BriefTest {
    @BeforeClass
    public static void startServer() {
        // Runs once for the class; per-test cleanup happens in logout, so the server stays up
        // across tests.
        AppServer.start();
    }

    @After
    public void logout() {
        // Signing out comes first so that no screen or request still acts for the user when the
        // server state is reset two steps later.
        Session.logout();
        // Drops this test's screens from the app's static activity stack, where later tests would find them.
        MyApplication.finishOtherActivities(null);
        // Reset last, so votes cast by this test do not reach the next one, which may vote on the
        // same brief.
        AppServer.reset();
    }

    /** The server's brief with this title, as the signed-in user sees it. */
    private static News brief(String title) {
        // Blocks on the first emission of page 1 of the news list, fetched with the current
        // session, so only briefs on that page can be found.
        List<News> list = ServiceFactory.create(NewsApi.class).getNewsList(null, 1).blockingFirst().getData().getList();
        for (News n : list) if (n.getTitle().equals(title)) return n;
        // The message is the title, so a missing seed item fails naming what was looked for.
        throw new AssertionError(title);
    }

    /** The list row holding the shown text. */
    private static View row(View page, String text) {
        // Climbs from the view showing the text until its parent is the RecyclerView, which makes
        // v the item's root view that holds its vote controls.
        View v = find(page, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void briefTabTakesOneVotePerItem() throws Exception {
        Session.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(5);
        View page = homePage(main, BriefFragment.class);
        Session.waitFor(() -> Session.texts(page).contains("BTC tests resistance"));
        View row = row(page, "BTC tests resistance");
        row.findViewById(R.id.upLayout).performClick();
        // The row is looked up again each time because the adapter may rebind rows after the vote,
        // so a held reference can point at a different item.
        Session.waitFor(() -> "1".contentEquals(((TextView) row(page, "BTC tests resistance").findViewById(R.id.upText)).getText()));
        assertEquals("1", ((TextView) row(page, "BTC tests resistance").findViewById(R.id.upText)).getText().toString());
        // The server records side 1 for this up vote; the detail test expects 2 after a down vote.
        assertEquals(1, brief("BTC tests resistance").getOnSide());

        row(page, "BTC tests resistance").findViewById(R.id.downLayout).performClick();
        // Lets the posted toast run before its text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("You have already voted", ShadowToast.getTextOfLatestToast());
        // The rejected second vote must leave the down count at 0.
        assertEquals(0, brief("BTC tests resistance").getLoseCount());
    }

    @Test
    public void briefScreenShowsTheItemVotesDownAndOpensItsLink() throws Exception {
        Session.login(2);
        News news = brief("Miners move to renewable power");
        // Opened with the server's id for the brief, as a caller outside the list would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BriefDetailActivity.class).putExtra("newsId", news.getId());
        BriefDetailActivity detail = Robolectric.buildActivity(BriefDetailActivity.class, intent).setup().get();
        Session.waitFor(() -> shows(detail, "Miners move to renewable power"));
        assertTrue(shows(detail, "Several pools announced plans to use hydro power."));

        detail.findViewById(R.id.downLayout).performClick();
        Session.waitFor(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.downText)).getText()));
        // The chosen side stays marked as selected once the vote is counted.
        assertTrue(detail.findViewById(R.id.downLayout).isSelected());
        assertEquals(2, brief("Miners move to renewable power").getOnSide());

        detail.findViewById(R.id.link).performClick();
        // The link click must start BrowserActivity carrying the brief's newsUrl as "url".
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(news.getNewsUrl(), next.getStringExtra("url"));

        // Copy link copies the title and the brief's own link, the one DeepLinkRouter opens here.
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper turn
        detail.findViewById(R.id.share_iv).performClick();
        // The share icon opens a dialog; its link row is what copies to the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.linkLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Expected clip: the title, one space, then the deep link with the brief's id appended.
        assertEquals("Miners move to renewable power exampleapp://app.example/news/detail?id=" + news.getId(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
