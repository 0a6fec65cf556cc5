package com.obsarex.coinclub.module.game;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.server.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.obsarex.coinclub.module.task.ServerFields.get;
import static com.obsarex.coinclub.module.task.ServerFields.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The prediction tab's Daily / Weekly / All billboards. */
@RunWith(RobolectricTestRunner.class)
public class BillboardTest {
    static final long DAY = 24 * 3600_000L;

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void logIn() {
        AppServer.reset();
        Session.login(1);
    }

    @After
    public void logOut() {
        shadowOf(Looper.getMainLooper()).idle();
        Session.logout();
    }

    /** A settled, won prediction of the user, ended at time. */
    @SuppressWarnings("unchecked")
    private static void won(String userId, double bonus, long time) throws Exception {
        Constructor<?> make = Class.forName("com.obsarex.server.State$Order").getDeclaredConstructor();
        make.setAccessible(true);
        Object order = make.newInstance();
        set(order, "userId", userId);
        set(order, "symbol", "BTCUSDT");
        set(order, "marketPair", "BTC/USDT");
        set(order, "forecast", "200");
        set(order, "bouns", bonus);
        set(order, "ctime", time);
        set(order, "etime", time);
        ((List<Object>) get(AppServer.state(), "orders")).add(order);
    }

    private static List<Fragment> boards(ActivityController<MainActivity> controller) {
        MainActivity main = controller.get();
        main.findViewById(R.id.img_game).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        return main.getFragment(2).getChildFragmentManager().getFragments();
    }

    private static Fragment board(List<Fragment> boards, Class<?> type) {
        for (Fragment f : boards) if (type.isInstance(f)) return f;
        return null;
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void boardsRankTheWinnersOfTheirPeriod() throws Exception {
        long now = System.currentTimeMillis();
        won("4", 100, now);
        won("2", 50, now);
        won("3", 30, now);
        won("1", 10, now);
        won("3", 500, now - 8 * DAY);
        won("2", 95, now - 2 * DAY);
        List<Fragment> boards = boards(Robolectric.buildActivity(MainActivity.class).setup());
        Fragment daily = board(boards, DailyFragment.class), weekly = board(boards, WeeklyFragment.class),
                all = board(boards, AllFragment.class);
        Session.waitFor(() -> text(daily, R.id.tv_name_gold).length() > 0 && text(weekly, R.id.tv_name_gold).length() > 0
                && text(all, R.id.tv_name_gold).length() > 0);

        assertEquals("Hodl Queen", text(daily, R.id.tv_name_gold));
        assertEquals("100.00 CCU", text(daily, R.id.tv_gold_ccu));
        assertEquals("Chart Reader", text(daily, R.id.tv_name_silver));
        assertEquals("Miner Joe", text(daily, R.id.tv_name_copper));
        assertTrue(Session.texts(daily.getView()).contains("Satoshi Fan"));
        assertEquals("4", text(daily, R.id.tv_my_num));
        assertEquals("Chart Reader", text(weekly, R.id.tv_name_gold));
        assertEquals("145.00 CCU", text(weekly, R.id.tv_gold_ccu));
        assertEquals("Miner Joe", text(all, R.id.tv_name_gold));
        assertEquals("530.00 CCU", text(all, R.id.tv_gold_ccu));
    }

    @Test
    public void emptyBoardsShowTheirEmptyViewAndStopLoading() throws Exception {
        List<Fragment> boards = boards(Robolectric.buildActivity(MainActivity.class).setup());
        Session.waitFor(() -> {
            for (Fragment f : boards) if (f.getView().findViewById(R.id.ll_empty).getVisibility() != View.VISIBLE) return false;
            return true;
        });
        for (Fragment f : boards) {
            assertEquals(f.toString(), View.VISIBLE, f.getView().findViewById(R.id.ll_empty).getVisibility());
            assertFalse(f.toString(), find(f.getView(), SwipeRefreshLayout.class).isRefreshing());
        }
    }

    @Test
    public void boardsLeaveTheEventBusWithTheirScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<Fragment> boards = boards(controller);
        assertEquals(3, boards.size());
        for (Fragment f : boards) assertTrue(EventBus.getDefault().isRegistered(f));
        controller.pause().stop().destroy();
        for (Fragment f : boards) assertFalse(f.toString(), EventBus.getDefault().isRegistered(f));
    }
}
