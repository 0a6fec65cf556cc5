/*
 * Robolectric tests for the prediction screens, run against an AppServer started once per class
 * and reset before each test. A test logs in a seeded user where it needs one, opens the BTC game
 * through game() or the main screen, and makes requests or socket pushes. It then polls with
 * Session.waitFor until the asynchronous result reaches the views, and checks their text, dialogs,
 * toasts or the server's data. After each test the main looper is drained, the socket is
 * disconnected and the session is logged out, so no push, click lock or login carries over to the
 * next test.
 */
package com.obsarex.coinclub.module.prediction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.LoadedRewardedAd;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.api.GameApi;
import com.obsarex.coinclub.api.PredictionApi;
import com.obsarex.coinclub.dialog.PredictionDialog;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.model.game.GameInfoBean;
import com.obsarex.coinclub.model.prediction.PreictionStatusBean;
import com.obsarex.coinclub.socket.SocketManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The prediction tab and game: live prices over the socket, placing a prediction, orders, community, k-lines. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")   // room for the pager below the header and chart
public class PredictionTest {
    /**
     * The server starts once for the whole class; every request the app and the test make goes to
     * it.
     */
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void seed() {
        // Each test starts from the seeded data, so orders placed in one test never change
        // another's counts, such as the vote shares or the order list.
        AppServer.reset();
    }

    @After
    public void logOut() {
        // Runs ButterKnife's posted re-enable of clicks, which would otherwise stay off for later tests.
        shadowOf(Looper.getMainLooper()).idle();
        // Disconnecting stops pushes for this test's activity from reaching the next test.
        SocketManager.getInstance(RuntimeEnvironment.getApplication()).disconnect();
        Session.logout();
    }

    /** The game screen for BTC, with the extras GameActivityFragment's card passes. */
    private static Activity game() {
        // Fetches the game coins from the server, blocking until the first reply; the list is
        // copied into an ArrayList so it can travel as a Serializable extra.
        List<GameInfoBean> infos = ServiceFactory.create(GameApi.class).getGameCoinData("").blockingFirst().getData();
        // The extras PredictionActivity.start puts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PredictionActivity.class).putExtra("symbol", "BTCUSDT")
                .putExtra("marketPair", "BTC/USDT").putExtra("symbolList", new ArrayList<>(infos));
        // setup() runs create, start and resume, so the views exist and the first loads have been
        // sent when this returns.
        return Robolectric.buildActivity(PredictionActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView, which makes a wrong layout fail
        // loudly.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void predictionTabShowsTheGameCoinsAndItsCardOpensTheGame() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_game).performClick();
        // Gives the tab switch 100 ms of looper time to run its fragment transaction before
        // waiting on data.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        // An empty BTC price means the coin list has not come back yet.
        Session.waitFor(() -> !text(main.getWindow().getDecorView(), R.id.tv_currentPrice_btc).isEmpty());
        assertTrue(Session.texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("BTC/USDT", "ETH/USDT")));
        main.findViewById(R.id.btcLayout).performClick();
        // Robolectric records the intent instead of launching the activity, so the test reads what
        // the card would start.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PredictionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BTCUSDT", next.getStringExtra("symbol"));
        // Both coins from the server list are passed along, matching the BTC/USDT and ETH/USDT
        // cards shown.
        assertEquals(2, ((List<?>) next.getSerializableExtra("symbolList")).size());
    }

    @Test
    public void socketTicksShowTheLivePrice() throws Exception {
        Activity game = game();
        View price = game.findViewById(R.id.price);
        // The socket connects only after the screen exists, so its receivers are registered for
        // the first tick.
        SocketManager.getInstance(RuntimeEnvironment.getApplication()).connect();
        // The test takes the price view becoming shown as the sign that a tick has arrived.
        Session.waitFor(price::isShown);
        assertTrue(price.isShown());
        // Digits and dots only: no sign, separator or currency text.
        assertTrue(text(game.getWindow().getDecorView(), R.id.price).matches("[0-9.]+"));
        assertTrue(text(game.getWindow().getDecorView(), R.id.change).endsWith("%"));
    }

    @Test
    public void votesPushShowsTheBullishShare() throws Exception {
        Activity game = game();
        Session.login(1);
        // Direction "1" with 37 and direction "0" with 64 give shares of 37/101 = 36.63% and
        // 64/101 = 63.37%, as the assertions expect.
        ServiceFactory.create(PredictionApi.class).createPrediction("1", "BTCUSDT", "37.0", "1", "1M").blockingFirst();
        ServiceFactory.create(PredictionApi.class).createPrediction("1", "BTCUSDT", "64.0", "0", "1M").blockingFirst();
        SocketManager.getInstance(RuntimeEnvironment.getApplication()).connect();
        // The shares come from the socket's votes push, so the test waits for that text instead of
        // reading it once.
        Session.waitFor(() -> text(game.getWindow().getDecorView(), R.id.bullish_percent).equals("Bullish(36.63%)"));
        assertEquals("Bullish(36.63%)", text(game.getWindow().getDecorView(), R.id.bullish_percent));
        assertEquals("(63.37%)Bearish", text(game.getWindow().getDecorView(), R.id.bearish_percent));
    }

    @Test
    public void bullishPredictionPlacesAnOrderAndLowersTheBalance() throws Exception {
        // Logs in before the screen opens, so its first load already carries this user's balance.
        Session.login(1);
        Activity game = game();
        View root = game.getWindow().getDecorView();
        // The seeded balance for user 1 starts with 1200.
        Session.waitFor(() -> text(root, R.id.balance).startsWith("1200"));
        assertTrue(text(root, R.id.balance), text(root, R.id.balance).startsWith("1200"));
        game.findViewById(R.id.bullish_layout).performClick();
        // A one-element array, because the lambda below can only capture effectively final locals.
        View[] confirm = new View[1];
        Session.waitFor(() -> {
            // Looks for any shown dialog with an OK button, rather than the latest one, in case
            // another dialog was shown after it.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tv_ok) != null) confirm[0] = d.findViewById(R.id.tv_ok);
            return confirm[0] != null;
        });
        View ok = confirm[0];
        // The OK button becomes enabled asynchronously; tapping it earlier would do nothing.
        Session.waitFor(ok::isEnabled);
        ok.performClick();
        // The balance falls from 1200 to 1150, so the confirmed prediction costs 50.
        Session.waitFor(() -> text(root, R.id.balance).startsWith("1150"));
        assertTrue(text(root, R.id.balance), text(root, R.id.balance).startsWith("1150"));
        assertEquals(game.getString(R.string.order_success), ShadowToast.getTextOfLatestToast());
        // The server holds exactly one order for user 1, so the tap placed a single order.
        assertEquals(1, ServiceFactory.create(PredictionApi.class).getPredictionOrders("1", 1).blockingFirst().getData().getMyOrder().size());
    }

    @Test
    public void ordersPageListsOwnOrdersAndTakesTheSocketsResult() throws Exception {
        Session.login(2);
        // Placed through the API before the screen opens; the returned map supplies the id, ctime
        // and etime checked below.
        Map<?, ?> order = (Map<?, ?>) ServiceFactory.create(PredictionApi.class)
                .createPrediction("2", "BTCUSDT", "100.0", "1", "1M").blockingFirst().getData();
        Activity game = game();
        ViewPager pager = game.findViewById(R.id.viewpager);
        // Page 1 of the pager is the orders list.
        pager.setCurrentItem(1);
        Session.waitFor(() -> Session.texts(pager).contains("Cycle: 1 mins"));
        List<String> texts = Session.texts(pager);
        // Formats the times with the same helper and pattern the page uses, so the expected
        // strings match the shown ones exactly.
        String start = FormatUtils.formatDate(((Number) order.get("ctime")).longValue(), "yyyy/MM/dd HH:mm:ss");
        String end = FormatUtils.formatDate(((Number) order.get("etime")).longValue(), "yyyy/MM/dd HH:mm:ss");
        assertTrue(texts.toString(), texts.contains("Start: " + start) && texts.contains("End: " + end));
        // The amount 100.0 is shown without decimals.
        assertTrue(texts.toString(), texts.contains("Amount: 100 CCU"));

        // Lets the reload that selecting the page started come back first.
        for (int i = 0; i < 10; i++) {
            // Ten rounds of 50 ms real sleep, each followed by running the main looper's queue,
            // give the background reply time to land.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The order-settled push (eventType 2) as SocketManager hands it on.
        String push = "{\"eventType\":\"2\",\"id\":\"" + order.get("id") + "\",\"forecast\":\"200\",\"bouns\":190.0,\"newPrice\":7000.0}";
        // The activity receives the push as a local broadcast with the JSON under "content", the
        // same way SocketManager hands it on.
        game.sendBroadcast(new Intent(SocketManager.ACTION_SOCKET_MESSAGE_ORDER).putExtra("content", push));
        // Two seconds of looper time let the receiver update the list and run any delayed redraw.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        texts = Session.texts(pager);
        assertTrue(texts.toString(), texts.contains(game.getString(R.string.success_prediction)));
        // The bonus 190.0 from the push is shown as "190 CCU".
        assertTrue(texts.toString(), texts.contains("Bonus: 190 CCU"));
    }

    @Test
    public void communityPageListsEveryonesPredictions() throws Exception {
        Session.login(3);
        ServiceFactory.create(PredictionApi.class).createPrediction("3", "ETHUSDT", "50.0", "0", "1M").blockingFirst();
        // User 3's prediction was placed first; the screen then opens with no one logged in.
        Session.logout();
        Activity game = game();
        ViewPager pager = game.findViewById(R.id.viewpager);
        // Page 2 of the pager is the community list.
        pager.setCurrentItem(2);
        Session.waitFor(() -> Session.texts(pager).contains("ETH/USDT"));
        List<String> texts = Session.texts(pager);
        // Direction "0" shows as Bearish and the amount 50.0 as "50".
        assertTrue(texts.toString(), texts.contains("ETH/USDT") && texts.contains("Bearish") && texts.contains("50"));
    }

    @Test
    public void kLineTabsLoadCandlesOfTheirInterval() throws Exception {
        Session.login(1);
        // The cast gives access to getFragment for the k-line pages.
        PredictionActivity game = (PredictionActivity) game();
        game.findViewById(R.id.m5TabContainer).performClick();
        // Index 1 is the 5-minute chart, the page the tap selected.
        View fiveMinutes = game.getFragment(1).getView();
        Chart candles = fiveMinutes.findViewById(R.id.candle_chart);
        // The chart has no data until its candles come back from the server.
        Session.waitFor(() -> candles.getData() != null);
        assertNotNull(candles.getData());
        assertTrue(fiveMinutes.isShown());
        // The 1m chart's first load on opening went out with the coin: no error came back.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoThatLoadsAfterAFailedLoadIsShownFromTheFreePrediction() throws Exception {
        Session.login(1);
        Activity game = game();
        PreictionStatusBean status = new PreictionStatusBean();
        // Ads enabled, status "0" and one free prediction put the dialog in the path that can show
        // a rewarded video.
        status.setIsEnableAd("1");
        status.setStatus("0");
        status.setFreePredictionTime("1");
        LoadedRewardedAd ad = new LoadedRewardedAd();
        // LoadedRewardedAd takes the place of the real ad, and the test drives its listener by
        // hand.
        new PredictionDialog(game, "", "", "", v -> { }, 0, status, ad).showPredictionDialog();
        // The load fails first (error code 3) and then succeeds; this order checks that a late
        // success still counts.
        ad.listener.onRewardedVideoAdFailedToLoad(3);
        ad.listener.onRewardedVideoAdLoaded();
        // The cancel button of the latest dialog is the control that shows the video.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // shown counts the show calls, so exactly one video was played.
        assertEquals(1, ad.shown);
    }
}
