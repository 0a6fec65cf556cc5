/*
 * Robolectric tests of the wallet screens against a local AppServer: the card pager and history
 * pages, exchanging CCU for ETH or BTC, withdrawing ETH, and the balance ranking. Before each test
 * the server data is reset, user 1 logs in and the app config is reloaded, and the test waits for
 * it because the cards and the rules link read it. Tests set balances by writing server fields
 * with ServerFields.set before opening a screen, then check both the rendered text and the server
 * state read back with get. A screen reached by a click is built by hand from the intent that
 * started() captures.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.api.WalletApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.startup.AppConfigLoader;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.obsarex.coinclub.module.task.ServerFields.get;
import static com.obsarex.coinclub.module.task.ServerFields.set;
import static com.obsarex.coinclub.module.task.ServerFields.started;
import static com.obsarex.coinclub.module.task.ServerFields.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: cards and history pages, exchange CCU → ETH, withdraw ETH, balance ranking. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void logIn() throws Exception {
        AppServer.reset();
        Session.login(1);
        // Clearing the config first gives the wait below its meaning: a non-null recharge switch
        // can only come from this new load.
        MyApplication.setAppConfig(null);
        AppConfigLoader.loadAppConfig();
        Session.waitFor(() -> MyApplication.getAppConfig().getRechargeSwitch() != null);
    }

    @After
    public void logOut() {
        // Lets ButterKnife's click debounce (a static flag) re-arm before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        Session.logout();
    }

    /** The card whose title is name in the wallet's card pager. */
    private static View card(WalletActivity wallet, String name) {
        ViewPager pager = wallet.findViewById(R.id.viewpager);
        // Only the pager's attached children are scanned, so a card that is not yet built gives
        // null; callers poll until it is non-null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View card = pager.getChildAt(i);
            if (name.equals(((TextView) card.findViewById(R.id.tv_name)).getText().toString())) return card;
        }
        return null;
    }

    /**
     * Returns the text of the TextView with this id under root; a missing id or a view of another
     * type throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Blocks until the CCU card's dollar field ends in "$", which shows the balance request has
     * answered before any assertion runs.
     */
    private static WalletActivity openWallet() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        Session.waitFor(() -> card(wallet, "CCU") != null && text(card(wallet, "CCU"), R.id.tv_dollar).endsWith("$"));
        return wallet;
    }

    @Test
    public void walletShowsTheServersBalancesQuotasAndRank() throws Exception {
        set(user("1"), "eth", 0.25);
        // ETH is set before opening, so the first load already shows 0.25 on the ETH card.
        WalletActivity wallet = openWallet();
        View ccu = card(wallet, "CCU");
        assertEquals("1200", text(ccu, R.id.tv_money));
        assertEquals("≈ 12 $", text(ccu, R.id.tv_dollar));
        // The CCU card shows the ETH exchange quota; the exchange test later sees it fall from
        // 0.05 to 0.04.
        assertEquals("Available: 0.05 ETH", text(ccu, R.id.tv_eth));
        assertEquals("0.25", text(card(wallet, "ETH"), R.id.tv_money));
        assertEquals("Minimum withdrawal: 0.01 ETH", text(card(wallet, "ETH"), R.id.tv_btc));
        assertTrue(text(wallet.getWindow().getDecorView(), R.id.tv_ranking_text).startsWith("Top 40"));

        wallet.findViewById(R.id.rl_ranking).performClick();
        // started() returns the recorded intent for the expected class; a non-null result shows
        // that the ranking tap navigated.
        assertNotNull(started(wallet, RankingActivity.class));
        wallet.findViewById(R.id.right_icon).performClick();
        Intent rules = started(wallet, PostDetailActivity.class);
        // The rules icon opens a post whose id is the config's wallet rule URL value; the next
        // line checks that this post exists on the server.
        assertEquals(MyApplication.getAppConfig().getWalletRuleUrl(), rules.getStringExtra("post_id"));
        assertTrue(((Map<?, ?>) get(AppServer.state(), "posts")).containsKey(rules.getStringExtra("post_id")));
    }

    @Test
    public void historyPagesListAwardsAndEachCoinsBills() throws Exception {
        // This call on post 1011 is what produces the "Reading: BTC holding its range" award line
        // asserted below.
        ServiceFactory.create(PostApi.class).estimatePost("1", "1011").blockingFirst();
        set(user("1"), "eth", 0.5);
        set(user("1"), "btc", 0.01);
        WalletApi api = ServiceFactory.create(WalletApi.class);
        // Withdrawals go straight through the API before the wallet opens, so each coin's bill
        // list has one entry; for ETH 0.2 is the gross amount and 0.195 the net.
        api.withdrawWallet("1", "0x00000000000000000001", "0.005", "2", "0.2", "0.195").blockingFirst();
        api.withdrawWallet("1", "1CC000000000000000001", "0.0005", "1", "0.002", "0.0015").blockingFirst();

        WalletActivity wallet = openWallet();
        // History pages load after the cards, so the wait targets the BTC bill before any text is
        // collected.
        Session.waitFor(() -> Session.texts(wallet.getWindow().getDecorView()).contains("Withdrew 0.0015 BTC"));
        List<String> shown = Session.texts(wallet.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Reading: BTC holding its range"));
        assertTrue(shown.toString(), shown.contains("Withdrew 0.195 ETH"));
        assertTrue(shown.toString(), shown.contains("Withdrew 0.0015 BTC"));
        // "-0.2 ETH" is the gross debit, while "Withdrew 0.195 ETH" shows the net amount from the
        // same call.
        assertTrue(shown.toString(), shown.contains("-0.2 ETH"));
    }

    @Test
    public void exchangeFromTheEthButtonBuysEthWithCcu() throws Exception {
        set(user("1"), "balance", 100000.0);
        // The controller is kept so the wallet can be paused and resumed later, the way returning
        // from the exchange screen would.
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = controller.get();
        Session.waitFor(() -> card(wallet, "CCU") != null && text(card(wallet, "CCU"), R.id.tv_dollar).endsWith("$"));
        wallet.findViewById(R.id.ll_ccu_eth).performClick();
        // Idling the main looper lets the click's handling run so that the start intent gets
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = started(wallet, WalletConversionActivity.class);
        WalletConversionActivity exchange = Robolectric.buildActivity(WalletConversionActivity.class, next).setup().get();
        ((TextView) exchange.findViewById(R.id.edt_amount)).setText("0.01");
        // With 100000 CCU, 0.01 ETH is within both balance and quota, so the button must be
        // enabled.
        assertTrue(exchange.findViewById(R.id.tv_btn_exchange).isEnabled());
        exchange.findViewById(R.id.tv_btn_exchange).performClick();
        Session.waitFor(exchange::isFinishing);

        assertTrue(exchange.isFinishing());
        Object u = user("1");
        assertEquals(0.01, (double) get(u, "eth"), 1e-9);
        // The quota drops by the amount bought: the 0.05 shown on the card minus 0.01 leaves 0.04.
        assertEquals(0.04, (double) get(u, "ethQuota"), 1e-9);
        // The cost is read from the exchange screen, tying the displayed CCU price to what the
        // server debited, within 0.01.
        double cost = Double.parseDouble(text(exchange.getWindow().getDecorView(), R.id.tv_conversion_money));
        assertEquals(100000 - cost, (double) get(u, "balance"), 0.01);
        // Back on the wallet, the cards show the new balances.
        controller.pause().resume();
        // The wallet reloads on resume, so the test polls until the new ETH balance appears.
        Session.waitFor(() -> "0.01".equals(text(card(wallet, "ETH"), R.id.tv_money)));
        assertEquals("0.01", text(card(wallet, "ETH"), R.id.tv_money));
        // The CCU card must show the server balance formatted with FormatUtils.toPlainString.
        assertEquals(FormatUtils.toPlainString((double) get(u, "balance")), text(card(wallet, "CCU"), R.id.tv_money));
    }

    @Test
    public void withdrawFromTheEthCardSendsTheAmountToTheAddress() throws Exception {
        set(user("1"), "eth", 0.5);
        WalletActivity wallet = openWallet();
        card(wallet, "ETH").findViewById(R.id.tv_withdrew).performClick();
        Intent next = started(wallet, MentionMoneyActivity.class);
        // The ETH card passes b_type 1 to the withdraw screen.
        assertEquals(1, next.getIntExtra("b_type", 0));
        MentionMoneyActivity withdraw = Robolectric.buildActivity(MentionMoneyActivity.class, next).setup().get();
        ((TextView) withdraw.findViewById(R.id.edt_input_addre)).setText("0xabcdef0123456789");
        ((TextView) withdraw.findViewById(R.id.edt_amount)).setText("0.2");
        // Entering 0.2 shows 0.195 to receive, the same gross and net pair as the API withdrawals
        // above.
        assertEquals("0.195", text(withdraw.getWindow().getDecorView(), R.id.tv_btc));
        withdraw.findViewById(R.id.tv_withdrew_click).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("0.195 ETH", text(confirm.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("OK", text(confirm.getWindow().getDecorView(), R.id.dialog_ok));
        confirm.findViewById(R.id.dialog_ok).performClick();
        // The confirmation is replaced by a new dialog only after the server answers, so the test
        // waits for that swap.
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != confirm);

        // 0.5 minus the gross 0.2 leaves 0.3, so the server debits the amount entered, not the
        // net.
        assertEquals(0.3, (double) get(user("1"), "eth"), 1e-9);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Withdrawal submitted", text(done.getWindow().getDecorView(), R.id.dialog_title));
        done.findViewById(R.id.dialog_ok).performClick();
        // Dismissing the success dialog finishes the withdraw screen.
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void rankingShowsMaskedPodiumAndOwnRank() throws Exception {
        // No balances are set here; the ranking comes from the server's fixture users.
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        View root = ranking.getWindow().getDecorView();
        Session.waitFor(() -> text(root, R.id.tv_gold_ccu).length() > 0);
        // Podium names are shown masked with asterisks.
        assertEquals("**********", text(root, R.id.tv_name_gold));
        assertEquals("2500.00 CCU", text(root, R.id.tv_gold_ccu));
        // User 1 ranks second with 1200 CCU, the same balance the CCU card shows.
        assertEquals("2", text(root, R.id.tv_my_num));
        assertEquals("Satoshi Fan", text(root, R.id.tv_my_name));
        assertEquals("1200.00 CCU", text(root, R.id.tv_my_money_ccu));
        // Ranks below the podium appear as plain numbers, here 4 and 5.
        assertTrue(Session.texts(root).toString(), Session.texts(root).containsAll(java.util.Arrays.asList("4", "5")));
    }

    @Test
    public void cardsShowTipsInsteadOfOpeningWhenThereIsNoQuotaOrTooLittleCoin() throws Exception {
        set(user("1"), "btcQuota", 0.0);
        set(user("1"), "eth", 0.005);
        // With no BTC quota and 0.005 ETH, below the 0.01 minimum, both taps must show a tip
        // dialog instead of opening a screen.
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.ll_ccu_btc).performClick();
        assertEquals("No BTC exchange quota left", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title));
        card(wallet, "ETH").findViewById(R.id.tv_withdrew).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title).contains("0.01"));
        // Drains every recorded start; none may be a wallet-package screen, which shows that
        // neither tap navigated.
        for (Intent next; (next = shadowOf(wallet).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), next.getComponent().getClassName().startsWith(WalletActivity.class.getPackage().getName()));
        }
    }

    @Test
    public void exchangeEnablesOnlyWithinQuotaAndBalance() throws Exception {
        set(user("1"), "balance", 100.0);
        // 100 CCU is too little to buy the 0.002 BTC tried below.
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.ll_ccu_btc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WalletConversionActivity exchange = Robolectric.buildActivity(WalletConversionActivity.class,
                started(wallet, WalletConversionActivity.class)).setup().get();
        View root = exchange.getWindow().getDecorView();
        ((TextView) exchange.findViewById(R.id.edt_amount)).setText("0.002");
        // 0.002 BTC fails both the quota check and the balance check, so both errors show and the
        // button stays off.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_show_error).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_show_error_ccu).getVisibility());
        assertEquals("The amount is above your exchange quota", text(root, R.id.tv_show_error));
        assertEquals("You do not have enough CCU", text(root, R.id.tv_show_error_ccu));
        assertFalse(exchange.findViewById(R.id.tv_btn_exchange).isEnabled());

        // "All" fills in the remaining quota, 0.001, which clears the quota error while the CCU
        // shortage remains.
        exchange.findViewById(R.id.tv_all).performClick();
        assertEquals("0.001", text(root, R.id.edt_amount));
        assertEquals(View.GONE, root.findViewById(R.id.tv_show_error).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_show_error_ccu).getVisibility());
        assertFalse(exchange.findViewById(R.id.tv_btn_exchange).isEnabled());

        ((TextView) exchange.findViewById(R.id.edt_amount)).setText("0.0001");
        // 0.0001 BTC is within quota and affordable with 100 CCU, so the button enables.
        assertTrue(exchange.findViewById(R.id.tv_btn_exchange).isEnabled());
    }

    @Test
    public void withdrawChecksMinimumBalanceAndAddressAndStaysOnARefusal() throws Exception {
        set(user("1"), "eth", 0.5);
        WalletActivity wallet = openWallet();
        card(wallet, "ETH").findViewById(R.id.tv_withdrew).performClick();
        MentionMoneyActivity withdraw = Robolectric.buildActivity(MentionMoneyActivity.class,
                started(wallet, MentionMoneyActivity.class)).setup().get();
        View root = withdraw.getWindow().getDecorView();
        TextView amount = withdraw.findViewById(R.id.edt_amount), error = withdraw.findViewById(R.id.tv_minimum_amount_error);
        // 0.005 is below the 0.01 minimum, and the 0.8 tried next exceeds the 0.5 held; both keep
        // the button disabled.
        amount.setText("0.005");
        assertEquals("The minimum amount is not reached", error.getText().toString());
        assertFalse(withdraw.findViewById(R.id.tv_withdrew_click).isEnabled());
        amount.setText("0.8");
        assertEquals("You do not have enough ETH", error.getText().toString());
        assertFalse(withdraw.findViewById(R.id.tv_withdrew_click).isEnabled());

        // "All" fills in the whole 0.5 balance and hides the error.
        withdraw.findViewById(R.id.tv_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.5", amount.getText().toString());
        assertEquals(View.INVISIBLE, error.getVisibility());
        // Without an address the tap only shows a toast and nothing is sent.
        withdraw.findViewById(R.id.tv_withdrew_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter an address", ShadowToast.getTextOfLatestToast());

        ((TextView) withdraw.findViewById(R.id.edt_input_addre)).setText("0xabc");
        // "0xabc" gets past the screen's own checks, but the server refuses it, so the screen
        // stays open and the balance stays at 0.5.
        withdraw.findViewById(R.id.tv_withdrew_click).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_ok).performClick();
        Session.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("address"));
        assertFalse(withdraw.isFinishing());
        assertEquals(0.5, (double) get(user("1"), "eth"), 1e-9);
    }

    @Test
    public void awardHistoryLoadsItsNextPageOnScrolling() throws Exception {
        Object state = AppServer.state();
        // award is a private method on the server state, called through reflection to add 25 award
        // entries directly.
        java.lang.reflect.Method award = state.getClass().getDeclaredMethod("award", user("1").getClass(), double.class, String.class);
        award.setAccessible(true);
        for (int i = 1; i <= 25; i++) award.invoke(state, user("1"), 1.0, "Award " + i);
        WalletActivity wallet = openWallet();
        ViewPager pages = wallet.findViewById(R.id.vp_fragment);
        android.support.v7.widget.RecyclerView list = find(pages.getChildAt(0), android.support.v7.widget.RecyclerView.class);
        // The first page holds at least 20 entries; a long scroll then asks for the next page.
        Session.waitFor(() -> list.getAdapter().getItemCount() >= 20);
        int firstPage = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000);
        Session.waitFor(() -> list.getAdapter().getItemCount() > firstPage);
        // Scrolling again inside the poll lets rows added by the second page come into view until
        // "Award 1" is bound.
        Session.waitFor(() -> {
            list.scrollBy(0, 100000);
            return Session.texts(list).contains("Award 1");
        });
        // Newest first: Award 25..6 on page one, Award 5..1 on page two.
        assertTrue(Session.texts(list).toString(), Session.texts(list).contains("Award 1"));
    }

    @Test
    public void returningToTheWalletShowsTheExchangeButtonsOnlyOnTheCcuPage() throws Exception {
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = controller.get();
        Session.waitFor(() -> card(wallet, "CCU") != null && text(card(wallet, "CCU"), R.id.tv_dollar).endsWith("$"));
        ViewPager pages = wallet.findViewById(R.id.vp_fragment);
        pages.setCurrentItem(1);   // the ETH history
        // Off the CCU page the bottom exchange bar is hidden.
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_bottom).getVisibility());

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After resume the bar must be visible exactly when the pager is on page 0, whichever page
        // resume leaves it on.
        assertEquals(pages.getCurrentItem() == 0, wallet.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
    }

    /**
     * Depth-first search for the first view of the given type, the root included; returns null
     * when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
