/*
 * Tests ActivityBrowserActivity, the campaign web page, against the local AppServer. It covers the
 * wallet-address form, the page an ended campaign routes a winner to, and URLs the page's
 * WebViewClient intercepts by their type parameter. open builds the page directly from intent
 * extras, so the address passed in decides whether the form or the success view shows. Session and
 * server state are reset after each test.
 */
package com.obsarex.coinclub.module.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.webkit.WebView;
import android.widget.EditText;

import com.obsarex.baselib.BaseApplication;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.ActivityApi;
import com.obsarex.coinclub.helper.DeepLinkRouter;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The campaign page: binding a wallet address, and the page's own links (share, open a post, prediction tab). */
@RunWith(RobolectricTestRunner.class)
public class CampaignPageTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void logOut() throws Exception {
        // The main screen's requests answer before the session goes, not into the next test.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Session.logout();
        AppServer.reset();
    }

    private ActivityBrowserActivity open(String address) {
        // With showBindAddress true, an empty address shows the bind form, and a non-empty one
        // shows the success view instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBrowserActivity.class)
                .putExtra("url", "http://localhost/page/activity/normal/1").putExtra("title", "")
                .putExtra("address", address).putExtra("showBindAddress", true);
        return Robolectric.buildActivity(ActivityBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void bindingAWalletAddressShowsSuccessAndTheServerKeepsIt() throws Exception {
        Session.login(1);
        ActivityBrowserActivity page = open("");
        assertTrue(page.findViewById(R.id.bindLayout).isShown());
        // An empty field is refused with a toast before any confirm dialog is built.
        page.findViewById(R.id.withdraw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Address empty", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        ((EditText) page.findViewById(R.id.et)).setText(" 0xabc123 ");
        // The input has spaces around it. The confirm message shows it trimmed, and the server
        // later holds that trimmed value.
        page.findViewById(R.id.withdraw).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("0xabc123", shadowOf(confirm).getMessage().toString());
        // Confirming sends the address, and the success view appears only after the server
        // answers.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Session.waitFor(() -> page.findViewById(R.id.successLayout).isShown());
        assertTrue(page.findViewById(R.id.successLayout).isShown());
        // 8 is View.GONE, so the form is removed from layout, not just made invisible.
        assertEquals(8, page.findViewById(R.id.bindLayout).getVisibility());
        // Reads user 1's record back through the API to show that the bind reached the server.
        assertEquals("0xabc123", ServiceFactory.create(ActivityApi.class).getActivityUserInfo("1").blockingFirst()
                .getData().getWalletAddress());
    }

    @Test
    public void endedCampaignLinkShowsAWinnerTheAddressForm() throws Exception {
        // An ended campaign with user 2 among its winners makes the router pick the win page
        // instead of the main page.
        AppServer.state().campaignEnded = true;
        AppServer.state().campaignWinners.add("2");
        Session.login(2);
        DeepLinkRouter.route(RuntimeEnvironment.getApplication(), 3, "exampleapp://app.example/activity?url=http://localhost/page/activity", "");
        Intent[] next = new Intent[1];
        Session.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("http://localhost/page/activity/win/2", next[0].getStringExtra("url"));
        ActivityBrowserActivity page = Robolectric.buildActivity(ActivityBrowserActivity.class, next[0]).setup().get();
        // Unlike the running campaign's main page, the winner's page opens with the bind form
        // showing.
        assertTrue(page.findViewById(R.id.bindLayout).isShown());
    }

    @Test
    public void pageLinksShareOpenAPostOrGoToThePredictionTab() throws Exception {
        ActivityBrowserActivity page = open("0xabc");
        assertTrue(page.findViewById(R.id.successLayout).isShown());
        WebView web = page.findViewById(R.id.webView);
        // shouldOverrideUrlLoading returns true when the page takes the URL itself; type=5 opens
        // the post named by id.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/page?type=5&id=9"));
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("9", post.getStringExtra("post_id"));

        // type=1 opens the share dialog, whose link row must be visible.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://localhost/page?type=1&shareUrl=http%3A%2F%2Flocalhost%2Finvite&content=Join"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.linkLayout).isShown());

        // type=4 closes the page and shows the prediction tab of the main screen.
        Field stack = BaseApplication.class.getDeclaredField("activityStack");
        // activityStack is a private static collection in BaseApplication. Earlier MainActivity
        // entries are removed so that type=4 reaches the one built below.
        stack.setAccessible(true);
        ((Collection<?>) stack.get(null)).removeIf(a -> a instanceof MainActivity);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // type=4 finishes the page, and Main switches tabs only after a short delay, hence the 100
        // ms of looper time.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/page?type=4"));
        assertTrue(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(R.id.navigation_prediction, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        assertTrue(main.getFragment(2).isVisible());
    }

    @Test
    public void shareLinkKeepsTheQueryOfItsEncodedUrl() throws Exception {
        ActivityBrowserActivity page = open("0xabc");
        WebView web = page.findViewById(R.id.webView);
        // The shareUrl is percent-encoded, so its own ?code=AB12&src=app stays inside that one
        // parameter instead of splitting into the outer query.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://localhost/page?type=1&shareUrl=http%3A%2F%2Flocalhost%2Finvite%3Fcode%3DAB12%26src%3Dapp&content=Join"));
        ShadowDialog.getLatestDialog().findViewById(R.id.linkLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the link row copies the content, a space, then the fully decoded URL.
        assertEquals("Join http://localhost/invite?code=AB12&src=app", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
