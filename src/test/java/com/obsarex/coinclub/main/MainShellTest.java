/*
 * Exercises MainActivity's shell against the local AppServer. It covers tab switching, the
 * notification prompt, phone login through a stubbed Account Kit, the update and campaign-ad
 * dialogs, and the Home header buttons. Some static state outlives each test: Session, the Account
 * Kit result, the server's state and ButterKnife's debounce flag. The teardown resets all of them.
 * started and dialogWith read back what the activity opened, and accountKit plays one Account Kit
 * round trip.
 */
package com.obsarex.coinclub.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.register.RegisterAccountKitActivity;
import com.obsarex.coinclub.startup.AppConfigLoader;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.account.login.LoginDialogActivity;
import com.obsarex.coinclub.module.activity.ActivityBrowserActivity;
import com.obsarex.coinclub.module.home.search.SearchActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's shell: bottom tabs, the update dialog, the activity ad and the Home tab's header. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void logOut() {
        // Lets ButterKnife's click debounce (a static flag) re-arm before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        Session.logout();
        // Puts back a result with no token, so a later test cannot pick up the last login's token.
        AccountKit.result = new AccountKitLoginResult(null, null, true);
        // Clears server state a test changed, such as the Account Kit switch.
        AppServer.reset();
    }

    /**
     * Drains started intents until one of this class appears, dropping the ones before it, or
     * returns null.
     */
    static Intent started(Activity activity, Class<?> type) {
        ShadowActivity shadow = shadowOf(activity);
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
        }
        return null;
    }

    /** The shown dialog holding a view with this id, once it appears. */
    static Dialog dialogWith(int id) throws Exception {
        // A one-slot array lets the lambda hand the dialog out; if several match, the last one
        // scanned wins.
        Dialog[] found = new Dialog[1];
        Session.waitFor(() -> {
            // Both the showing state and the id are checked, because dismissed dialogs stay in the
            // shown list.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void bottomTabsShowTheirScreensAndTheGameButtonOpensPrediction() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_market).performClick();
        // getFragment indexes the tabs, with 0 for Home, 1 for Market, 2 for the game button's
        // prediction screen and 4 for My.
        assertTrue(main.getFragment(1).isVisible());
        assertFalse(main.getFragment(0).isVisible());
        main.findViewById(R.id.navigation_my).performClick();
        assertTrue(main.getFragment(4).isVisible());
        main.findViewById(R.id.img_game).performClick();
        // The game button switches tabs only after a short delay, so 100 ms of looper time runs
        // before checking.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertTrue(main.getFragment(2).isVisible());
        assertTrue(main.findViewById(R.id.img_game).isSelected());
        main.findViewById(R.id.navigation_home).performClick();
        assertTrue(main.getFragment(0).isVisible());
        assertFalse(main.getFragment(2).isVisible());
        assertFalse(main.findViewById(R.id.img_game).isSelected());
        main.onBackPressed(); // only moves the task to the background
        assertFalse(main.isFinishing());
    }

    @Test
    public void notificationsOffPromptAsksUntilAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        // With notifications off, creating Main shows the notify_denied prompt.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.notify_denied), shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the prompt is answered with the negative button, a second Main start shows no new
        // dialog, so the latest one is still the same.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void myTabPhoneLoginGoesThroughAccountKitToSignUpOrLogin() throws Exception {
        // The phone login path follows the config's accountKitSwitch. The server value is set to 1
        // and the config is reloaded before Main is built.
        AppServer.state().accountKitSwitch = 1;
        AppConfigLoader.loadAppConfig();
        Session.waitFor(() -> MyApplication.getAppConfig().getAccountKitSwitch() == 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_my).performClick();
        // The first number leads to sign-up and carries the phone as an extra. The second number
        // logs in as user 1.
        accountKit(main, "ak:+33622222222");
        Intent[] signUp = new Intent[1];
        Session.waitFor(() -> (signUp[0] = started(main, RegisterAccountKitActivity.class)) != null);
        assertEquals("+33622222222", signUp[0].getStringExtra("phone"));
        accountKit(main, "ak:+8613800000001");
        Session.waitFor(MyApplication::isLoggedIn);
        assertEquals("1", MyApplication.getUserInfo().getUserId());
    }

    /** Taps the My tab's phone login and hands back an Account Kit sign-in of this token. */
    static void accountKit(MainActivity main, String token) {
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's click debounce
        main.getFragment(4).getView().findViewById(R.id.mobileLayout).performClick();
        ShadowActivity.IntentForResult kit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AccountKitActivity.class.getName(), kit.intent.getComponent().getClassName());
        // Set before the result is delivered, so it is already in place when Main handles
        // RESULT_OK.
        AccountKit.result = new AccountKitLoginResult(new AccessToken(token), null, false);
        shadowOf(main).receiveResult(kit.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void coinTapAsksAGuestToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.coin).performClick();
        // A guest's coin tap is expected to start the login dialog.
        assertNotNull(started(main, LoginDialogActivity.class));
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialogWhoseButtonOpensTheDownload() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server reports a newer version, so the dialog appears on start. It is found by its
        // OK button.
        Dialog update = dialogWith(R.id.dialog_ok);
        assertEquals("Faster feeds and a new prediction game.",
                ((TextView) update.findViewById(R.id.dialog_content)).getText().toString());
        update.findViewById(R.id.dialog_ok).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // OK opens the download link with ACTION_VIEW, and the dialog is still there for cancel to
        // dismiss.
        assertTrue(view.getDataString().endsWith("/download/coinclub.apk"));
        update.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void ongoingActivityShowsItsAdWhoseTapOpensTheActivityPage() throws Exception {
        // The campaign ad is checked with a logged-in user.
        Session.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog ad = dialogWith(R.id.picture);
        ad.findViewById(R.id.picture).performClick();
        Intent[] page = new Intent[1];
        Session.waitFor(() -> (page[0] = started(main, ActivityBrowserActivity.class)) != null);
        // Only the path is checked, because the rest of the page URL depends on the user's
        // campaign state.
        assertTrue(page[0].getExtras().toString().contains("/page/activity/"));
        assertFalse(ad.isShowing());
    }

    @Test
    public void homeHeaderOpensSearchAndTheNotificationCounters() throws Exception {
        Session.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search).performClick();
        assertNotNull(started(main, SearchActivity.class));
        main.findViewById(R.id.notify).performClick();
        assertNotNull(started(main, NotifyCationCodeActivity.class));
    }
}
