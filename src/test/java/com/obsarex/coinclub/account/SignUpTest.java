/*
 * Drives the phone check, sign-up and region picker screens under Robolectric against an
 * in-process AppServer that is started once for the class. Each test begins with the stored region
 * code set to +86. Each test ends by draining the main looper, logging out and resetting the
 * server, so no account or code carries into the next test. Tests type into fields and click, then
 * call started(), which polls the shadow activity's queue of launched intents through
 * Session.waitFor until one targets the wanted screen, because server replies arrive off the test
 * thread. check() chains these steps for the phone check screen, and find() searches a view tree
 * for the first view of a given type.
 */
package com.obsarex.coinclub.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.account.login.LoginActivity;
import com.obsarex.coinclub.account.regions.RegionsActivity;
import com.obsarex.coinclub.account.register.RegisterNameActivity;
import com.obsarex.coinclub.account.register.RegisterPhoneActivity;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone check, sign-up by code and name, and the region picker. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * The server starts only once for the class; restore() resets its state after each test
     * instead of restarting it.
     */
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void chinaRegion() {
        // The expected numbers below assume this prefix: for example "139 1234-5678" comes back as
        // "+8613912345678".
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "region_code", "+86");
    }

    @After
    public void restore() {
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's click debounce
        // Logging out and resetting the server keep this test's session, accounts and issued codes
        // out of the next test.
        Session.logout();
        AppServer.reset();
    }

    /**
     * Returns the first launched intent whose component class is type, or whatever is left in
     * found[0] if Session.waitFor stops waiting first; found is a one-element array because the
     * lambda can only capture effectively final locals.
     */
    static Intent started(Activity activity, Class<?> type) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] found = new Intent[1];
        Session.waitFor(() -> {
            // Each getNextStartedActivity call removes that intent from the queue, so intents for
            // other screens are dropped as they are passed over; the found[0] check stops the
            // draining as soon as a match is seen, and intents without a component are skipped.
            for (Intent next; found[0] == null && (next = shadow.getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Sets the text directly instead of simulating keys, so any text watchers on the field still
     * see the change.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens a fresh phone check screen, enters the number, presses Next and waits for the screen
     * it should lead to, returning that launch intent.
     */
    static Intent check(String phone, Class<?> next) throws Exception {
        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class).setup().get();
        type(check, R.id.phone, phone);
        check.findViewById(R.id.next).performClick();
        // Runs work the click posted to the main looper before started() begins polling.
        shadowOf(Looper.getMainLooper()).idle();
        return started(check, next);
    }

    @Test
    public void phoneCheckSendsAnAccountToLoginAndANewNumberToSignUp() throws Exception {
        // This number is expected to be known to the server, so login receives it exactly as
        // typed, with its space and dash.
        assertEquals("138 0000-0001", check("138 0000-0001", LoginActivity.class).getStringExtra("phone"));
        // Sign-up takes the number the server checked: area code and digits.
        assertEquals("+8613912345678", check("139 1234-5678", RegisterPhoneActivity.class).getStringExtra("phone"));
    }

    @Test
    public void signUpSendsACodeThenCreatesTheNamedAccount() throws Exception {
        String phone = "+8613955550001";
        RegisterPhoneActivity code = Robolectric.buildActivity(RegisterPhoneActivity.class,
                new Intent().putExtra("phone", phone)).setup().get();
        // The code screen asks for a code when it opens; the code is read from the server's state
        // once it has been issued.
        Session.waitFor(() -> AppServer.state().codeFor(phone) != null);
        type(code, R.id.code, AppServer.state().codeFor(phone));
        type(code, R.id.password, "12345");
        // With the five-character password "12345" Next stays disabled; the seven-character
        // "secret1" below is accepted.
        assertFalse(code.findViewById(R.id.next).isEnabled());
        type(code, R.id.password, "secret1");
        code.findViewById(R.id.next).performClick();
        // The name screen is then built from the intent the code screen launched, so it gets
        // whatever extras that screen passed on.
        Intent name = started(code, RegisterNameActivity.class);

        RegisterNameActivity register = Robolectric.buildActivity(RegisterNameActivity.class, name).setup().get();
        type(register, R.id.name, "Newbie");
        // Spaces are stripped so "6 / 20" and "6/20" both match; "Newbie" has six characters.
        assertEquals("6/20", ((TextView) register.findViewById(R.id.name_count)).getText().toString().replaceAll(" ", ""));
        register.findViewById(R.id.submit).performClick();
        Session.waitFor(register::isFinishing);
        // Submitting the name also finishes the earlier code screen, not just the name screen.
        assertTrue(code.isFinishing());
        assertEquals("Newbie", MyApplication.getUserInfo().getUserName());
        // A direct login through UserApi with the same phone and password shows the account exists
        // on the server under the chosen name; blockingFirst waits for the first reply.
        assertEquals("Newbie", ServiceFactory.create(UserApi.class).login(phone, "secret1").blockingFirst().getData().getUser().getUserName());
    }

    @Test
    public void signUpOffersAResendAfterTheMinuteAndItSendsANewCode() throws Exception {
        String phone = "+8613955550004";
        RegisterPhoneActivity code = Robolectric.buildActivity(RegisterPhoneActivity.class,
                new Intent().putExtra("phone", phone)).setup().get();
        TextView send = code.findViewById(R.id.send_code);
        // Waits both for the issued code and for the countdown label, which ends in "s" while it
        // runs.
        Session.waitFor(() -> AppServer.state().codeFor(phone) != null && send.getText().toString().endsWith("s"));
        String first = AppServer.state().codeFor(phone);
        assertFalse(send.isEnabled());
        // Advancing the paused main looper's clock by 60 seconds runs the countdown's posted ticks
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertTrue(send.isEnabled());
        assertEquals(code.getString(R.string.resend), send.getText().toString());
        send.performClick();
        // A resend counts only once the server holds a code that differs from the first one.
        Session.waitFor(() -> !first.equals(AppServer.state().codeFor(phone)));
        assertFalse(first.equals(AppServer.state().codeFor(phone)));
    }

    @Test
    public void signUpWithAWrongCodeShowsTheServersAnswerAndStays() throws Exception {
        // The name screen is opened directly with a code the server never issued, skipping the
        // code screen.
        Intent intent = new Intent().putExtra("phone", "+8613955550002").putExtra("password", "secret1").putExtra("code", "000000");
        RegisterNameActivity register = Robolectric.buildActivity(RegisterNameActivity.class, intent).setup().get();
        type(register, R.id.name, "Nobody");
        register.findViewById(R.id.submit).performClick();
        // The toast appears only after the server's reply, hence the wait.
        Session.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // Neither the screen closes nor a session starts on the refused code.
        assertFalse(MyApplication.isLoggedIn());
    }

    @Test
    public void loginScreensSignUpLinkKeepsTheAreaCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The link prefixes the stored area code: "139 5555-0003" under +86 becomes
        // "+8613955550003".
        type(login, R.id.phone, "139 5555-0003");
        login.findViewById(R.id.sign_up).performClick();
        assertEquals("+8613955550003", started(login, RegisterPhoneActivity.class).getStringExtra("phone"));
    }

    @Test
    public void regionPickerSetsThePhoneChecksAreaCode() throws Exception {
        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class).setup().get();
        check.findViewById(R.id.regions_layout).performClick();
        // Robolectric records the for-result launch instead of running it, so the request and its
        // intent can be checked and replayed.
        ShadowActivity.IntentForResult pick = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(RegionsActivity.REQUEST_CODE_SELECT_REGION, pick.requestCode);

        // The picker is built from the recorded intent so it sees the same extras the phone screen
        // sent.
        RegionsActivity regions = Robolectric.buildActivity(RegionsActivity.class, pick.intent).setup().get();
        RecyclerView list = find(regions.getWindow().getDecorView(), RecyclerView.class);
        // Rows load asynchronously; the test waits until at least one is bound.
        Session.waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by their visible text, and any row whose text contains "Albania" is
            // clicked.
            if (Session.texts(list.getChildAt(i)).toString().contains("Albania")) list.getChildAt(i).performClick();
        }
        assertTrue(regions.isFinishing());
        Intent result = shadowOf(regions).getResultIntent();
        assertEquals("+355", result.getStringExtra("region_code"));
        // The choice is both returned in the result intent and stored as the region code
        // preference.
        assertEquals("+355", PreferenceUtil.getString(regions, "region_code"));

        // Robolectric does not route results between built activities, so the picker's result is
        // handed back to the phone screen by hand.
        shadowOf(check).receiveResult(pick.intent, shadowOf(regions).getResultCode(), result);
        assertEquals("+355", ((TextView) check.findViewById(R.id.area_code)).getText().toString());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match, or
     * null when no view in the tree has the type.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
