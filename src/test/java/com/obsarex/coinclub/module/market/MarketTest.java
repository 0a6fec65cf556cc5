/*
 * Exercises the Market tab of MainActivity and the screens it opens, under Robolectric, against
 * the app server reset before each test. marketTab builds a fresh MainActivity, keeps it in main
 * so started intents can be read, and selects the market item. page, rows, column, tapRow and all
 * then find fragments and read or tap list rows by their visible text. Tests cover the sort order
 * of the coin and exchange lists, the intent extras a tapped row passes, the logged-in and
 * logged-out watch list, search as the text changes, and dragging in the arrange grid. Watch list
 * changes are also read back through MarketApi, so they are checked on the server and not just on
 * screen.
 */
package com.obsarex.coinclub.module.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.obsarex.baselib.widget.swiperecycler.touch.ItemTouchCallback;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.model.market.MarketCap;
import com.obsarex.coinclub.model.market.MarketCapList;
import com.obsarex.coinclub.module.market.detail.MarketDetailTrendActivity;
import com.obsarex.coinclub.module.market.exchanges.AddExchangesActivity;
import com.obsarex.coinclub.module.market.exchanges.common.CommonExchangesActivity;
import com.obsarex.coinclub.module.market.exchanges.vol.VolExchangesFragment;
import com.obsarex.coinclub.module.market.market.change.ChangeFragment;
import com.obsarex.coinclub.module.market.market.marketcap.MarketCapFragment;
import com.obsarex.coinclub.module.market.market.turnover.TurnOverFragment;
import com.obsarex.coinclub.module.market.search.SearchExchangesActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Market tab: coin lists, exchanges, watch list and coin search, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void seed() {
        // Only the server is reset here; tests that need a user log in themselves, and logOut
        // clears the session afterwards.
        AppServer.reset();
    }

    @After
    public void logOut() {
        // Runs ButterKnife's posted re-enable of clicks, which would otherwise stay off for later tests.
        shadowOf(Looper.getMainLooper()).idle();
        Session.logout();
    }

    /**
     * Set by marketTab and by tests that build their own MainActivity; tests read the intents it
     * started from its shadow.
     */
    private MainActivity main;

    /**
     * Each call builds a new MainActivity and overwrites main, so read main's started intents only
     * after the last call in a test; getFragment(1) is cast to MarketHomeFragment, the fragment
     * behind the item just selected.
     */
    private MarketHomeFragment marketTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_market);
        return (MarketHomeFragment) main.getFragment(1);
    }

    /** The view of the market pager's page of the given type, once the pager has made it. */
    private View page(Class<? extends Fragment> type) throws Exception {
        // Child fragment 1 of the market home holds the coin pages; the loop waits until a page of
        // the wanted type exists and has a view, since the pager may not have made it yet.
        Fragment market = marketTab().getFragment(1);
        // One-element array so the lambda can store what it finds; when several fragments match,
        // the last one in the manager's list wins.
        Fragment[] found = new Fragment[1];
        Session.waitFor(() -> {
            for (Fragment f : market.getChildFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return found[0].getView();
    }

    /** The shown texts of a list's rows, in order. */
    private static List<String> rows(View root) {
        // Only laid-out rows are children of the RecyclerView, so this reads the visible rows, not
        // every item the adapter holds.
        RecyclerView list = ((SwipeRecyclerView) root.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        List<String> out = new ArrayList<>();
        // A row's texts are joined with spaces into one string, such as one starting "#1 Cap $"
        // after the symbol, which the tests match by prefix or regex.
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join(" ", Session.texts(list.getChildAt(i))));
        return out;
    }

    /** Taps the list row that shows text. */
    private static void tapRow(View root, String text) {
        for (View v : all(root)) {
            // The text must match exactly and be shown, so a hidden view with the same text on
            // another page is passed over.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
                while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
                // The click goes to the row itself, the view whose parent is the RecyclerView, not
                // to the text view inside it.
                v.performClick();
                return;
            }
        }
        // Fails the test when no shown TextView carries exactly this text.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first, with each view listed before its children and the root included.
     */
    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static List<String> watched(String userId) {
        // Reads userId's watch list from the server and keeps each coin's token id in the order
        // returned.
        MarketCapList list = ServiceFactory.create(MarketApi.class).getWatchlist(userId, 2, "", 1).blockingFirst().getData();
        List<String> ids = new ArrayList<>();
        for (MarketCap c : list.getTokenList()) ids.add(c.getTokenInfo().getId());
        return ids;
    }

    @Test
    public void marketCapListsCoinsSortsByPriceAndOpensTheDetail() throws Exception {
        View cap = page(MarketCapFragment.class);
        Session.waitFor(() -> !rows(cap).isEmpty());
        assertTrue(rows(cap).get(0), rows(cap).get(0).startsWith("BTC #1 Cap $"));

        cap.findViewById(R.id.priceTabContainer).performClick();   // descending: BTC, ETH, LTC
        Session.waitFor(() -> rows(cap).get(2).startsWith("LTC"));
        cap.findViewById(R.id.priceTabContainer).performClick();   // ascending: the cheapest first
        Session.waitFor(() -> rows(cap).get(0).startsWith("TRX"));
        assertTrue(rows(cap).get(0), rows(cap).get(0).startsWith("TRX"));

        tapRow(cap, "XRP");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MarketDetailTrendActivity.class.getName(), next.getComponent().getClassName());
        // The row passes its token id and symbol as string extras; 103 is the id the server gives
        // that coin.
        assertEquals("103", next.getStringExtra("token_id"));
        assertEquals("XRP", next.getStringExtra("token_symbol"));
    }

    @Test
    public void changeGridOpensTheTappedCoin() throws Exception {
        View grid = page(ChangeFragment.class);
        Session.waitFor(() -> !rows(grid).isEmpty());
        // All eight cells are children of the grid at once, so this count is the grid's full size.
        assertEquals(8, rows(grid).size());
        tapRow(grid, "NEO");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("108", next.getStringExtra("token_id"));
        assertEquals("NEO", next.getStringExtra("token_symbol"));
    }

    @Test
    public void turnoverIsVolumeOverCapInPercent() throws Exception {
        View list = page(TurnOverFragment.class);
        Session.waitFor(() -> !rows(list).isEmpty());
        // The regex takes symbol and rank, a cap label with two non-space values, a volume label
        // and value, then a plain decimal followed by a percent sign.
        assertTrue(rows(list).get(0), rows(list).get(0).matches("BTC #1 Cap \\S+ \\S+ Vol \\S+ [0-9.]+%"));
    }

    @Test
    public void exchangesTabShowsHotExchangesAndTheirPairs() throws Exception {
        MarketHomeFragment home = marketTab();
        home.getView().findViewById(R.id.tab_exchange).performClick();
        Session.waitFor(() -> Session.texts(home.getView()).contains("Huobi"));
        List<String> texts = Session.texts(home.getView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Binance", "OKEx", "Huobi")));
        tapRow(home.getView(), "Bitfinex");
        Intent next = shadowOf(main).getNextStartedActivity();
        // The tapped exchange passes its slug, the lower-case key the pairs screen receives.
        assertEquals("bitfinex", next.getStringExtra("slug"));

        // Robolectric only records started intents, so the pairs screen is built here from the
        // intent main started.
        Activity pairs = Robolectric.buildActivity(CommonExchangesActivity.class, next).setup().get();
        Session.waitFor(() -> Session.texts(pairs.getWindow().getDecorView()).contains("Bitfinex · Bitcoin"));
        tapRow(pairs.getWindow().getDecorView(), "Bitfinex · Bitcoin");
        // Tapping a pair opens the coin's detail with the coin's token id.
        assertEquals("101", shadowOf(pairs).getNextStartedActivity().getStringExtra("token_id"));
    }

    /** The amounts the list's rows show in one column, in order: "$1.23b" and "+3.5%" read as numbers. */
    private static List<Double> column(View root, int id) {
        RecyclerView list = ((SwipeRecyclerView) root.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String s = ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
            // Removes everything but digits, dots and minus signs, so "$1.23b" becomes 1.23 and
            // "+3.5%" becomes 3.5.
            double v = Double.parseDouble(s.replaceAll("[^0-9.-]", ""));
            // A trailing b, m or k scales the number by 1e9, 1e6 or 1e3, so 1.23 from "$1.23b"
            // becomes 1.23e9; any other ending, such as "%", keeps it as parsed.
            out.add(s.endsWith("b") ? v * 1e9 : s.endsWith("m") ? v * 1e6 : s.endsWith("k") ? v * 1e3 : v);
        }
        return out;
    }

    /**
     * True only for exactly four values in non-increasing order, so the waits that call it also
     * hold until all four rows are laid out.
     */
    private static boolean descending(List<Double> values) {
        List<Double> sorted = new ArrayList<>(values);
        sorted.sort(java.util.Collections.reverseOrder());
        return values.size() == 4 && sorted.equals(values);
    }

    @Test
    public void volPageSortsTheExchangesByVolumeThenByChange() throws Exception {
        MarketHomeFragment home = marketTab();
        home.getView().findViewById(R.id.tab_exchange).performClick();
        Fragment[] page = new Fragment[1];
        Session.waitFor(() -> {
            // Searches the child fragments of home's fragment 2 for the vol page, which may appear
            // only after the exchange tab has been shown.
            for (Fragment f : home.getFragment(2).getChildFragmentManager().getFragments()) if (f instanceof VolExchangesFragment) page[0] = f;
            return page[0] != null && page[0].getView() != null;
        });
        View vol = page[0].getView();
        Session.waitFor(() -> column(vol, R.id.volume).size() == 4);
        assertTrue(column(vol, R.id.volume).toString(), descending(column(vol, R.id.volume)));

        // The change header re-sorts the same four rows by change, highest first, as the wait
        // checks.
        vol.findViewById(R.id.changeTabContainer).performClick();
        Session.waitFor(() -> descending(column(vol, R.id.change)));
        assertTrue(column(vol, R.id.change).toString(), descending(column(vol, R.id.change)));
    }

    @Test
    public void watchListAsksToLogInThenListsTheWatchedCoins() throws Exception {
        MarketHomeFragment home = marketTab();
        home.getView().findViewById(R.id.tab_watch_list).performClick();
        // Without a login the not-logged-in view is shown at once, with no wait.
        assertTrue(home.getView().findViewById(R.id.not_login).isShown());

        // User 2 watches a coin on the server first, then a new MainActivity is built so the tab
        // is made while logged in.
        Session.login(2);
        ServiceFactory.create(MarketApi.class).watchToken("2", "105", 1).blockingFirst();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_market);
        View view = ((MarketHomeFragment) main.getFragment(1)).getView();
        view.findViewById(R.id.tab_watch_list).performClick();
        assertFalse(view.findViewById(R.id.not_login).isShown());
        Session.waitFor(() -> Session.texts(view).contains("LTC"));
        assertTrue(Session.texts(view).contains("LTC"));
    }

    @Test
    public void anEmptyWatchListReloadsOnReturnOnceACoinIsWatched() throws Exception {
        Session.login(1);
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_market);
        View view = ((MarketHomeFragment) main.getFragment(1)).getView();
        view.findViewById(R.id.tab_watch_list).performClick();
        // User 1 watches no coin after the reset, so the watch tab shows its empty layout.
        Session.waitFor(() -> view.findViewById(R.id.emptyLayout).isShown());
        assertTrue(view.findViewById(R.id.emptyLayout).isShown());

        // Watching through the API leaves the open tab unchanged until the resume below makes it
        // reload.
        ServiceFactory.create(MarketApi.class).watchToken("1", "104", 1).blockingFirst();
        controller.pause().resume();   // back from the coin's page: MainActivity refreshes the Market tab
        Session.waitFor(() -> Session.texts(view).contains("EOS"));
        assertTrue(Session.texts(view).contains("EOS"));
        assertFalse(view.findViewById(R.id.emptyLayout).isShown());
    }

    @Test
    public void searchFindsCoinsOnEachKeystrokeAndTheStarWatchesOne() throws Exception {
        Session.login(3);
        marketTab().getView().findViewById(R.id.search).performClick();
        // The search screen is built from the intent main started when search was tapped.
        Activity search = Robolectric.buildActivity(SearchExchangesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = search.getWindow().getDecorView();
        EditText box = search.findViewById(R.id.search);
        // Each setText fires the box's text watcher, so every change starts a search without any
        // submit.
        box.setText("E");
        Session.waitFor(() -> Session.texts(root).contains("ETH"));
        assertTrue(Session.texts(root).containsAll(java.util.Arrays.asList("ETH", "EOS")));
        box.setText("EO");
        // Waits until the narrower query "EO" has dropped the coin that matched only "E".
        Session.waitFor(() -> !Session.texts(root).contains("ETH"));
        assertTrue(Session.texts(root).toString(), Session.texts(root).contains("EOS"));
        assertFalse(Session.texts(root).contains("ETH"));

        // The first shown star belongs to the one remaining row.
        View star = all(root).stream().filter(v -> v.getId() == R.id.star && v.isShown()).findFirst().get();
        star.performClick();
        Session.waitFor(star::isSelected);
        assertTrue(star.isSelected());
        // Confirms on the server that user 3's watch list now holds only token 104.
        assertEquals(java.util.Collections.singletonList("104"), watched("3"));

        // No coin matches: the empty view shows alone, without the previous rows.
        box.setText("zq");
        Session.waitFor(() -> Session.texts(root).contains("No data"));
        assertTrue(Session.texts(root).contains("No data"));
        assertFalse(Session.texts(root).contains("EOS"));
    }

    @Test
    public void arrangeExchangesDragsTheFirstCellOntoTheSecond() throws Exception {
        MarketHomeFragment home = marketTab();
        home.getView().findViewById(R.id.tab_exchange).performClick();
        home.getView().findViewById(R.id.add).performClick();
        Activity arrange = Robolectric.buildActivity(AddExchangesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = arrange.findViewById(R.id.selectedRecyclerView);
        // The selected grid starts with 20 cells.
        assertEquals(20, grid.getAdapter().getItemCount());
        // What ItemTouchHelper does while a long-pressed cell is dragged over its neighbour.
        new ItemTouchCallback((ItemTouchCallback.ItemTouchAdapter) grid.getAdapter())
                .onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
        // Swapping two cells must neither add nor lose any, so the count is 20 before and after.
        assertEquals(20, grid.getAdapter().getItemCount());
    }
}
