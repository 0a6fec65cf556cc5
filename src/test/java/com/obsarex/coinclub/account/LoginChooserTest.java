/*
 * Exercises LoginDialogActivity, the login chooser, against AppServer. chooser() switches Account
 * Kit on in the server and waits for the reloaded app config before opening the screen. The locale
 * then decides where a phone tap goes: the test with the default en-US locale expects the phone
 * check, while the fr-rFR tests go through Account Kit, whose result accountKit() hands back.
 * AccountKit.result, GoogleSignIn.account and LoginDialogActivity.errorCount are statics that
 * tests assign; restore() resets them, together with the session and server, after each test.
 */
package com.obsarex.coinclub.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.Profile;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.account.login.LoginDialogActivity;
import com.obsarex.coinclub.account.register.RegisterAccountKitActivity;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.startup.AppConfigLoader;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login chooser: Google, Facebook, and phone through Account Kit (with its sign-up) or the phone check. */
@RunWith(RobolectricTestRunner.class)
public class LoginChooserTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void restore() {
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's click debounce
        Session.logout();
        LoginDialogActivity.errorCount = 0;
        // Returns the Account Kit result to the value each test starts from, so an assigned result
        // does not reach the next test.
        AccountKit.result = new AccountKitLoginResult(null, null, true);
        GoogleSignIn.account = null;
        AppServer.reset();
    }

    /**
     * Consumes started intents in order and returns the first whose component is the given class,
     * or null if none matches. Intents skipped on the way are gone, so a later call only sees what
     * was started after the match.
     */
    static Intent started(Activity activity, Class<?> type) {
        ShadowActivity shadow = shadowOf(activity);
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
        }
        return null;
    }

    /** Switches Account Kit on in the server, and opens the chooser once its config (with a country whitelist) is in. */
    static LoginDialogActivity chooser() throws Exception {
        AppServer.state().accountKitSwitch = 1;
        // The config loads asynchronously, so the wait below lasts until the application sees the
        // switch value the server now returns.
        AppConfigLoader.loadAppConfig();
        Session.waitFor(() -> MyApplication.getAppConfig().getAccountKitSwitch() == 1);
        return Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
    }

    /** Taps phone, and hands the Account Kit screen's result back. */
    static void accountKit(LoginDialogActivity chooser, AccountKitLoginResult result) {
        chooser.findViewById(R.id.mobileLayout).performClick();
        // Checks that the phone tap opened Account Kit for a result rather than the phone check.
        ShadowActivity.IntentForResult kit = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(AccountKitActivity.class.getName(), kit.intent.getComponent().getClassName());
        // Assigned before the result is delivered, so the chooser's handler reads this value.
        AccountKit.result = result;
        shadowOf(chooser).receiveResult(kit.intent, Activity.RESULT_OK, new Intent());
        // Runs the handler work the chosen result posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneInAWhitelistedRegionOpensThePhoneCheck() throws Exception {
        LoginDialogActivity chooser = chooser(); // the default locale is en-US; US is on the whitelist
        chooser.findViewById(R.id.mobileLayout).performClick();
        assertNotNull(started(chooser, CheckPhoneActivity.class));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void accountKitLoginOfARegisteredNumberLogsIn() throws Exception {
        LoginDialogActivity chooser = chooser();
        accountKit(chooser, new AccountKitLoginResult(new AccessToken("ak:+8613800000002"), null, false));
        Session.waitFor(chooser::isFinishing);
        // The token names a number the server already has, so the chooser logs into that account
        // (user 2) and closes.
        assertEquals("2", MyApplication.getUserInfo().getUserId());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void accountKitNumberWithoutAnAccountSignsUpOnTheAccountKitScreen() throws Exception {
        LoginDialogActivity chooser = chooser();
        accountKit(chooser, new AccountKitLoginResult(new AccessToken("ak:+33612345678"), null, false));
        // A one-slot array lets the lambda keep the intent, since started() consumes it and it
        // cannot be fetched twice.
        Intent[] signUp = new Intent[1];
        Session.waitFor(() -> (signUp[0] = started(chooser, RegisterAccountKitActivity.class)) != null);
        // The number from the Account Kit token is passed on to the sign-up screen.
        assertEquals("+33612345678", signUp[0].getStringExtra("phone"));

        RegisterAccountKitActivity register = Robolectric.buildActivity(RegisterAccountKitActivity.class, signUp[0]).setup().get();
        ((TextView) register.findViewById(R.id.name)).setText("Marie");
        ((TextView) register.findViewById(R.id.password)).setText("secret1");
        register.findViewById(R.id.submit).performClick();
        Session.waitFor(register::isFinishing);
        assertEquals("Marie", MyApplication.getUserInfo().getUserName());
        // The new account can then log in with the phone number and the chosen password.
        assertNotNull(ServiceFactory.create(UserApi.class).login("+33612345678", "secret1").blockingFirst().getData());
    }

    @Test
    public void accountKitSignUpRefusesANameWithTheClubsName() {
        // The sign-up screen is opened with just the two extras it reads, without going through
        // the chooser.
        Intent intent = new Intent().putExtra("facebookAccessToken", "ak:+33611111111").putExtra("phone", "+33611111111");
        RegisterAccountKitActivity register = Robolectric.buildActivity(RegisterAccountKitActivity.class, intent).setup().get();
        ((TextView) register.findViewById(R.id.name)).setText("coinclub");
        ((TextView) register.findViewById(R.id.password)).setText("secret1");
        register.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the looper was idled, with no reply awaited, so the name check happens on the
        // device before any request.
        assertEquals("Coin and Club cannot be used", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void afterTwoAccountKitErrorsPhoneLoginUsesThePhoneCheck() throws Exception {
        LoginDialogActivity chooser = chooser();
        accountKit(chooser, new AccountKitLoginResult(null, new AccountKitError(), false));
        // Two failed Account Kit rounds in a row; restore() sets errorCount back to 0 afterwards.
        accountKit(chooser, new AccountKitLoginResult(null, new AccountKitError(), false));
        // Drains queued start intents up to the Account Kit one, so the lookup below only finds
        // what the next tap starts.
        started(chooser, AccountKitActivity.class);
        chooser.findViewById(R.id.mobileLayout).performClick();
        // After those two errors, a phone tap in fr-rFR leads to the phone check instead of
        // Account Kit.
        assertNotNull(started(chooser, CheckPhoneActivity.class));
    }

    @Test
    public void googleSignInLogsInAndClosesTheChooser() throws Exception {
        // Set before the chooser opens, so the sign-in result the chooser reads carries this
        // account.
        GoogleSignIn.account = new GoogleSignInAccount("g-42", "Gina", null);
        LoginDialogActivity chooser = chooser();
        chooser.findViewById(R.id.googleLayout).performClick();
        ShadowActivity.IntentForResult google = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(1001, google.requestCode);
        shadowOf(chooser).receiveResult(google.intent, Activity.RESULT_OK, new Intent());
        // The chooser closes once the server's login reply for the Google account has been
        // handled.
        Session.waitFor(chooser::isFinishing);
        assertEquals("Gina", MyApplication.getUserInfo().getUserName());
    }

    @Test
    public void facebookProfileLogsInWithThePictureWithoutItsQuery() throws Exception {
        LoginDialogActivity chooser = chooser();
        chooser.findViewById(R.id.facebookLayout).performClick();
        // Setting the current profile after the tap drives the Facebook login path.
        Profile.setCurrentProfile(new Profile("fb-7", "Fay", Uri.parse("http://pics.example/fay.png?size=300")));
        Session.waitFor(chooser::isFinishing);
        assertTrue(chooser.isFinishing());
        assertEquals("Fay", MyApplication.getUserInfo().getUserName());
        // The stored picture address keeps the path but drops the query part of the profile's
        // picture URI.
        assertEquals("http://pics.example/fay.png", MyApplication.getUserInfo().getHeadPic());
    }
}
