/*
 * Robolectric tests for the Bonus tab, newbie tasks and the lucky-draw wheel, run against an
 * AppServer that is reset before each test, with user 1 logged in. Before each test the app config
 * is cleared and loaded again, and the test waits for its sign-in settings, which the sign-in row
 * and tasks depend on. Tests often first edit server state through ServerFields reflection (sign
 * days, balances, draw counts, prize weights) and then open a screen. They find rows by their
 * exact title text with row() and the first list with recycler(), and scroll lists to the end
 * because only bound rows can be found. A test that changes static server data puts it back in a
 * finally block.
 */
package com.obsarex.coinclub.module.task;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.obsarex.coinclub.LoadedRewardedAd;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.facebook.Profile;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.module.my.info.MyInfoActivity;
import com.obsarex.coinclub.module.my.wallet.WalletActivity;
import com.obsarex.coinclub.startup.AppConfigLoader;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.obsarex.coinclub.module.task.ServerFields.get;
import static com.obsarex.coinclub.module.task.ServerFields.set;
import static com.obsarex.coinclub.module.task.ServerFields.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Bonus tab (sign-in row, wallet cards, daily tasks), newbie tasks and the wheel of fortune. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void logIn() throws Exception {
        // Runs on every test so that edits to user 1 made by a test start from seeded values.
        AppServer.reset();
        Session.login(1);
        // Clearing the config forces loadAppConfig to fetch it again, rather than keep one from an
        // earlier test.
        MyApplication.setAppConfig(null);
        AppConfigLoader.loadAppConfig();
        // The config loads asynchronously; the sign setting is the part the Bonus tab needs.
        Session.waitFor(() -> MyApplication.getAppConfig().getSignSetting() != null);
    }

    @After
    public void logOut() {
        Session.logout();
    }

    private static View row(View root, String title) {
        // Depth-first in child order; returns the first TextView whose whole text equals the
        // title, or null. Callers go two parents up from it to reach the row item.
        if (root instanceof TextView && title.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    static RecyclerView recycler(View root) {
        // Returns the first RecyclerView found depth-first, or null. The loop condition ends at
        // once for views that are not a ViewGroup.
        if (root instanceof RecyclerView) return (RecyclerView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void bonusTabShowsTheSignInDaysAndListsWalletAndTasks() throws Exception {
        set(user("1"), "signDay", 1); // signed in today by reading
        set(user("1"), "lastSignDay", System.currentTimeMillis() / (24 * 3600_000L));
        // With signDay 1 and lastSignDay set to today's day number (milliseconds since the epoch
        // divided by 86,400,000), the user counts as signed in today on day 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_task).performClick();
        View root = main.getWindow().getDecorView();
        // The sign-in row is inflated only after the tab's fragment is created, so the test first
        // waits for it to exist.
        Session.waitFor(() -> root.findViewById(R.id.iv_1) != null);
        View day1 = root.findViewById(R.id.iv_1), day2 = root.findViewById(R.id.iv_2);
        Session.waitFor(() -> !day1.isEnabled());
        // Day 1 is signed; days 2..7 stay open and tell how to earn.
        assertFalse(day1.isEnabled());
        assertTrue(day2.isEnabled());
        // Day rewards come from the loaded sign setting: +5 on day 1 and +20 on day 7.
        assertEquals("+5", ((TextView) root.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("+20", ((TextView) root.findViewById(R.id.tv_7)).getText().toString());
        day2.performClick();
        // Tapping a day that is not yet signed shows a hint toast instead of signing in.
        Session.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sign in every day to earn more CCU", ShadowToast.getTextOfLatestToast());

        // Index 3 is the Bonus tab's fragment.
        RecyclerView list = recycler(main.getFragment(3).getView());
        Session.waitFor(() -> list.getAdapter().getItemCount() > 2);
        // The daily tasks sit at the end of the list; they are bound, and so findable, only once
        // scrolled into view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Session.waitFor(() -> Session.texts(root).contains("Like posts"));
        List<String> shown = Session.texts(root);
        assertTrue(shown.toString(), shown.contains("Newbie tasks"));
        assertTrue(shown.toString(), shown.contains("Publish a post"));
        assertTrue(shown.toString(), shown.contains("+10"));

        ((View) row(root, "Newbie tasks").getParent().getParent()).performClick();
        // started() skips any other recorded intents, such as a login screen opened earlier.
        assertNotNull(ServerFields.started(main, TaskNewActivity.class));
    }

    @Test
    public void newbieTaskReceivesTheRegistrationAward() throws Exception {
        set(user("1"), "registerAward", 0);
        // registerAward was set to 0 above, so the registration award shows as not yet received.
        TaskNewActivity tasks = Robolectric.buildActivity(TaskNewActivity.class).setup().get();
        View root = tasks.getWindow().getDecorView();
        Session.waitFor(() -> row(root, "Registration award") != null);
        View item = (View) row(root, "Registration award").getParent().getParent();
        item.findViewById(R.id.toFinish).performClick();
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // Seeded balance 1200 plus the 10 CCU award gives 1210.
        assertEquals(1210.0, (double) get(user("1"), "balance"), 1e-9);
        assertNotNull(ShadowDialog.getLatestDialog());
        Session.waitFor(() -> {
            // The row is looked up again on each poll because the list may rebind it after the
            // refresh.
            View again = (View) row(root, "Registration award").getParent().getParent();
            return again.findViewById(R.id.hasFinished).getVisibility() == View.VISIBLE;
        });
        View again = (View) row(root, "Registration award").getParent().getParent();
        assertEquals(View.VISIBLE, again.findViewById(R.id.hasFinished).getVisibility());
    }

    @Test
    public void wheelSpinsToTheServersPrizeAndCountsTheDraw() throws Exception {
        // Every draw wins "Extra draw", whose dialog offers to play again.
        java.lang.reflect.Field field = Class.forName("com.obsarex.server.Money").getDeclaredField("PRIZES");
        field.setAccessible(true);
        // PRIZES is static, so get(null) reads it; in each prize row, index 1 is the name and
        // index 3 is the weight.
        Object[][] prizes = (Object[][]) field.get(null);
        Object[] weights = new Object[prizes.length];
        for (int i = 0; i < prizes.length; i++) {
            weights[i] = prizes[i][3];
            // Every weight except that of "Extra draw" becomes 0, so each draw lands on that
            // prize.
            if (!"Extra draw".equals(prizes[i][1])) prizes[i][3] = 0;
        }
        // The array is static server data; the finally block restores the weights even if an
        // assertion fails, so later tests draw normally.
        try {
            spinAndPlayAgain();
        } finally {
            for (int i = 0; i < prizes.length; i++) prizes[i][3] = weights[i];
        }
    }

    private void spinAndPlayAgain() throws Exception {
        TaskTurntableActivity wheel = Robolectric.buildActivity(TaskTurntableActivity.class).setup().get();
        View root = wheel.getWindow().getDecorView();
        Session.waitFor(() -> ((TextView) root.findViewById(R.id.tv_free)).getText().length() > 0);
        // User 1's seeded holdings: 1200 CCU and 0.001 BTC.
        assertEquals("1200", ((TextView) root.findViewById(R.id.tv_ccu_count)).getText().toString());
        assertEquals("0.001", ((TextView) root.findViewById(R.id.tv_btc_count)).getText().toString());

        root.findViewById(R.id.go).performClick();
        // The button is disabled during the spin, which blocks double taps.
        assertFalse(root.findViewById(R.id.go).isEnabled());
        Session.waitFor(() -> root.findViewById(R.id.go).isEnabled());
        // Five seconds of looper time let the spin animation finish and the prize dialog show.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));

        assertTrue(root.findViewById(R.id.go).isEnabled());
        // The server counted one draw today.
        assertEquals(1, ((java.util.Map<?, ?>) get(user("1"), "today")).get("draw"));
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        TextView again = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel);
        assertTrue(again.isShown());
        // The "Extra draw" prize turns the dialog's cancel button into "Play again".
        assertEquals("Play again", again.getText().toString());
        again.performClick();
        Session.waitFor(() -> root.findViewById(R.id.go).isEnabled());
        // Playing again makes a second draw on the server.
        assertEquals(2, ((java.util.Map<?, ?>) get(user("1"), "today")).get("draw"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withoutFreeDrawsTheWheelChargesTheFeeOrRefuses() throws Exception {
        // counterDay is set to today so the server keeps today's draw count of 1 rather than
        // starting a new day.
        Object u = user("1");
        set(u, "counterDay", System.currentTimeMillis() / (24 * 3600_000L));
        ((java.util.Map<String, Integer>) get(u, "today")).put("draw", 1);
        set(u, "balance", 15.0);
        TaskTurntableActivity wheel = Robolectric.buildActivity(TaskTurntableActivity.class).setup().get();
        View root = wheel.getWindow().getDecorView();
        Session.waitFor(() -> ((TextView) root.findViewById(R.id.tv_free)).getText().length() > 0);
        // With the free draw used, the wheel shows the paid hint and the 10 CCU fee.
        assertEquals("Each spin costs CCU", ((TextView) root.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals("10 CCU", ((TextView) root.findViewById(R.id.tv_free)).getText().toString());

        // A paid draw takes the fee ...
        root.findViewById(R.id.go).performClick();
        // Draw count 2 shows that the paid spin reached the server; the count is compared as an
        // Integer.
        Session.waitFor(() -> ((java.util.Map<?, ?>) get(u, "today")).get("draw").equals(2));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        List<?> awards = (List<?>) get(AppServer.state(), "awards");
        boolean charged = false;
        // |= keeps charged true once any award carries the fee description.
        for (Object a : awards) charged |= "Lucky draw fee".equals(get(a, "description"));
        assertTrue(charged);

        // ... and with too little CCU left the server refuses: the wheel stays and can be tapped again.
        set(u, "balance", 5.0);
        ((java.util.Map<String, Integer>) get(u, "today")).put("drawExtra", 0);
        // The balance of 5 is below the 10 CCU fee, so the server refuses this spin.
        root.findViewById(R.id.go).performClick();
        assertFalse(root.findViewById(R.id.go).isEnabled());
        // After the refusal the button is enabled again, so the wheel can be tapped once more.
        Session.waitFor(() -> root.findViewById(R.id.go).isEnabled());
        assertTrue(root.findViewById(R.id.go).isEnabled());
        // The balance stays at 5.0 and the draw count at 2, so nothing was charged or counted.
        assertEquals(5.0, (double) get(u, "balance"), 1e-9);
        assertEquals(2, ((java.util.Map<?, ?>) get(u, "today")).get("draw"));
    }

    @Test
    public void bonusTabCardsAndDailyTasksLeadToTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_task).performClick();
        View root = main.getWindow().getDecorView();
        Session.waitFor(() -> row(root, "ETH") != null);
        View card = row(root, "ETH");
        while (!(card.getTag() instanceof Integer)) card = (View) card.getParent();
        card.performClick();
        Intent wallet = ServerFields.started(main, WalletActivity.class);
        // The ETH card passes task_position 1 to the wallet screen.
        assertEquals(1, wallet.getIntExtra("task_position", -1));
        root.findViewById(R.id.img_activity).performClick();
        assertNotNull(ServerFields.started(main, TaskTurntableActivity.class));
        // Opens the wallet with the recorded intent, to check how it reads that extra.
        WalletActivity opened = Robolectric.buildActivity(WalletActivity.class, wallet).setup().get();
        assertEquals(1, ((android.support.v4.view.ViewPager) opened.findViewById(R.id.vp_fragment)).getCurrentItem());
        // Opened from a card, the wallet shows page 1 and hides its bottom bar.
        assertEquals(View.GONE, opened.findViewById(R.id.ll_bottom).getVisibility());

        RecyclerView list = recycler(main.getFragment(3).getView());
        Session.waitFor(() -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Session.waitFor(() -> row(root, "Like posts") != null);
        ((View) row(root, "Publish a post").getParent().getParent()).performClick();
        // The "Publish a post" task opens a sheet with an image picker; it is closed before the
        // next tap.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing() && sheet.findViewById(R.id.publish_image) != null);
        sheet.findViewById(R.id.publish_close).performClick();
        ((View) row(root, "Like posts").getParent().getParent()).performClick();
        // 100 ms of looper time let the tab switch run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // "Like posts" switches to the first tab and hides the Bonus tab.
        assertTrue(main.getFragment(0).isVisible());
        assertFalse(main.getFragment(3).isVisible());
    }

    @Test
    public void newbieTasksOpenTheProfileOrBindFacebook() throws Exception {
        TaskNewActivity tasks = Robolectric.buildActivity(TaskNewActivity.class).setup().get();
        View root = tasks.getWindow().getDecorView();
        Session.waitFor(() -> row(root, "Set your avatar") != null);
        ((View) row(root, "Set your avatar").getParent().getParent()).findViewById(R.id.toFinish).performClick();
        // "Set your avatar" opens the profile screen.
        assertNotNull(ServerFields.started(tasks, MyInfoActivity.class));

        RecyclerView list = recycler(root);
        // "Bind Facebook" sits near the end of the list, so it is scrolled into view before the
        // search.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Session.waitFor(() -> row(root, "Bind Facebook") != null);
        ((View) row(root, "Bind Facebook").getParent().getParent()).findViewById(R.id.toFinish).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Setting the current Facebook profile is what the bind flow waits for; the server then
        // stores the id.
        Profile.setCurrentProfile(new Profile("fb-1", "Sat FB", null));
        Session.waitFor(() -> get(user("1"), "facebookId") != null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Session.waitFor(() -> row(root, "Bind Facebook") != null
                && ((View) row(root, "Bind Facebook").getParent().getParent()).findViewById(R.id.hasFinished).getVisibility() == View.VISIBLE);
        assertEquals("fb-1", get(user("1"), "facebookId"));
        assertEquals(View.VISIBLE, ((View) row(root, "Bind Facebook").getParent().getParent()).findViewById(R.id.hasFinished).getVisibility());
    }

    @Test
    public void aVideoThatLoadsAfterAFailedLoadIsShownOnTap() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_task).performClick();
        View root = main.getWindow().getDecorView();
        // The first load has failed (no fill here) and the day's videos are counted.
        Session.waitFor(() -> root.findViewById(R.id.tv_get) != null
                && main.getString(R.string.get).equals(((TextView) root.findViewById(R.id.tv_get)).getText().toString()));
        // Index 3 is the Bonus tab's fragment, which owns the rewarded ad.
        TaskFragment task = (TaskFragment) main.getFragment(3);
        Field field = TaskFragment.class.getDeclaredField("rewardedAd");
        field.setAccessible(true);
        Field listenerField = RewardedVideoAd.class.getDeclaredField("listener");
        listenerField.setAccessible(true);
        // Reads the listener registered on the fragment's real ad, the one that saw the failed
        // first load.
        RewardedVideoAdListener listener = (RewardedVideoAdListener) listenerField.get(field.get(task));
        // A later load succeeds.
        LoadedRewardedAd loaded = new LoadedRewardedAd();
        // Swaps in the stub before firing the load callback, so the tap that follows shows the
        // stub.
        field.set(task, loaded);
        listener.onRewardedVideoAdLoaded();
        root.findViewById(R.id.rl_bg).performClick();
        // The stub was shown once, so the late load made the tap play the video.
        assertEquals(1, loaded.shown);
    }
}
