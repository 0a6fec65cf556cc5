/*
 * Tests the coin detail screen, MarketDetailTrendActivity, and its landscape screen under
 * Robolectric, against the app server reset before each test. detail builds the screen from a
 * token id and a symbol, and each test waits for the header or the chart data to arrive before
 * asserting. The tests cover highlighting a chart point, toggling the watch star with the change
 * read back through MarketApi, the texts of the pager's pages on tall screens, that scrolling the
 * markets page to its end adds no rows, and the fullscreen button passing the chosen range on.
 * Each test ends by draining the main looper and logging out.
 */
package com.obsarex.coinclub.module.market.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.charts.Chart;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerView;
import android.support.v7.widget.RecyclerView;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.model.market.MarketCap;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A coin's detail screen: header, trend chart, watch star, pages, and its landscape twin. */
@RunWith(RobolectricTestRunner.class)
public class MarketDetailTest {
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void seed() {
        AppServer.reset();
    }

    @After
    public void logOut() {
        // Runs ButterKnife's posted re-enable of clicks, which would otherwise stay off for later tests.
        shadowOf(Looper.getMainLooper()).idle();
        Session.logout();
    }

    private static Activity detail(String id, String symbol) {
        // The extras MarketDetailTrendActivity.start puts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailTrendActivity.class)
                .putExtra("token_id", id).putExtra("token_symbol", symbol);
        // Returns after setup, when the screen's requests are sent but have not yet answered.
        return Robolectric.buildActivity(MarketDetailTrendActivity.class, intent).setup().get();
    }

    /**
     * Reads the current text of the TextView with the given id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> watched(String userId) {
        List<String> ids = new ArrayList<>();
        // Keeps each watched coin's token id, in the order the server lists them.
        for (MarketCap c : ServiceFactory.create(MarketApi.class).getWatchlist(userId, 2, "", 1).blockingFirst().getData().getTokenList()) {
            ids.add(c.getTokenInfo().getId());
        }
        return ids;
    }

    @Test
    public void detailShowsTheCoinAndItsTrendAndHighlightsAPoint() throws Exception {
        Activity a = detail("102", "ETH");
        // The rank showing 2 signals that the coin's header data has been bound.
        Session.waitFor(() -> text(a, R.id.rank).contains("2"));
        assertEquals("ETH", text(a, R.id.pair));
        assertTrue(text(a, R.id.market).startsWith("$"));

        Chart chart = a.findViewById(R.id.line_chart);
        Session.waitFor(() -> chart.getData() != null);
        // Highlighting with the listener call on (true) lets the screen show the point panel with
        // a dollar price; highlighting null clears it and hides the panel again.
        chart.highlightValue(new d(0, 0, 0), true);
        assertTrue(a.findViewById(R.id.pointLayout).isShown());
        assertTrue(text(a, R.id.pointPrice), text(a, R.id.pointPrice).startsWith("$"));
        chart.highlightValue(null, true);
        assertFalse(a.findViewById(R.id.pointLayout).isShown());
    }

    @Test
    public void starAddsAndRemovesTheCoinFromTheWatchList() throws Exception {
        Session.login(4);
        Activity a = detail("105", "LTC");
        View star = a.findViewById(R.id.star);
        // Waits for the header so the star acts on a loaded coin.
        Session.waitFor(() -> !text(a, R.id.rank).isEmpty());
        star.performClick();
        Session.waitFor(star::isSelected);
        assertTrue(star.isSelected());
        // Each toggle is checked on the server: after the first tap user 4's list holds only 105,
        // after the second it is empty.
        assertEquals(java.util.Collections.singletonList("105"), watched("4"));
        star.performClick();
        Session.waitFor(() -> !star.isSelected());
        assertFalse(star.isSelected());
        assertTrue(watched("4").isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")   // room below the header and chart for the pages
    public void pagesShowIntroductionAnalysisAndMarkets() throws Exception {
        Activity a = detail("101", "BTC");
        ViewPager pager = a.findViewById(R.id.viewpager);
        Session.waitFor(() -> Session.texts(pager).contains("A peer-to-peer electronic cash system.")
                && Session.texts(pager).contains("BTC/USDT") && Session.texts(pager).contains("binance"));
        // Gives the looper 100 ms more after the texts first appear, so posted layout work has run
        // before the texts are read again.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        List<String> texts = Session.texts(pager);
        assertTrue(texts.toString(), texts.contains("A peer-to-peer electronic cash system."));
        assertTrue(texts.toString(), texts.contains("SHA-256"));       // introduction rows
        assertTrue(texts.toString(), texts.contains("Binance BTC/USDT")); // analysis legend
        assertTrue(texts.toString(), texts.contains("BTC/USDT"));       // a market row
    }

    @Test
    @Config(qualifiers = "w360dp-h900dp")   // the markets list runs past the page's bottom
    public void scrollingToTheEndOfTheMarketsDoesNotRepeatThem() throws Exception {
        Activity a = detail("101", "BTC");
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Page 3 of the pager holds the markets list.
        pager.setCurrentItem(3);
        Session.waitFor(() -> Session.texts(pager).contains("BTC/USDT"));
        SwipeRecyclerView markets = null;
        // Keeps the last SwipeRecyclerView, in depth-first order, that shows the pair; if none
        // matches, markets stays null and the next line throws.
        for (View v : all(pager)) if (v instanceof SwipeRecyclerView && Session.texts(v).contains("BTC/USDT")) markets = (SwipeRecyclerView) v;
        RecyclerView list = markets.getRecyclerView();
        // Row count before the scroll, to compare with the count after it.
        int rows = list.getAdapter().getItemCount();
        // 5000 px takes the list well past its last row at this screen height.
        list.scrollBy(0, 5000);
        for (int i = 0; i < 20; i++) {   // a load-more would come back within this second
            // Each sleep lets background replies arrive and each idle runs what they posted: 20
            // rounds of 50 ms.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /**
     * Depth-first, each view before its children, the root included.
     */
    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void fullscreenOpensTheLandscapeChartOnTheSameRange() throws Exception {
        Activity a = detail("101", "BTC");
        // Chooses the 4h range before fullscreen; the intent must then carry it as page 1.
        a.findViewById(R.id.h4TabContainer).performClick();
        a.findViewById(R.id.fullscreen).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("page", -1));
        Activity land = Robolectric.buildActivity(MarketDetailTrendLandActivity.class, next).setup().get();
        // Waits for the volume value so the landscape screen's loads have answered before the
        // chart is read.
        Session.waitFor(() -> !text(land, R.id.vol_value).isEmpty());
        Chart chart = land.findViewById(R.id.line_chart);
        Session.waitFor(() -> chart.getData() != null);
        assertNotNull(chart.getData());
    }
}
