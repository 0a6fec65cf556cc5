/*
 * Drives the account screens against AppServer under Robolectric. Three cases are covered: a phone
 * login on LoginActivity, a login through CheckPhoneActivity with an expired token stored, and a
 * direct api call whose 1005 answer makes the application start LoginDialogActivity. Replies come
 * back on other threads, so the local waitFor idles the main looper until an activity finishes.
 * Each test then checks the stored user and sends a request that needs the stored token.
 */
package com.obsarex.coinclub.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.login.LoginActivity;
import com.obsarex.coinclub.account.login.LoginDialogActivity;
import com.obsarex.coinclub.api.AccountTaskApi;
import com.obsarex.coinclub.event.ToggleEvent;
import com.obsarex.server.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone login against the stand-in server, and what a "log in again" answer (1005) does. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    /**
     * Collects every ToggleEvent posted on the default EventBus while it is registered.
     */
    public static class Recorder {
        public final List<ToggleEvent> events = new ArrayList<>();

        @Subscribe
        public void on(ToggleEvent event) {
            events.add(event);
        }
    }

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void logOut() {
        // MyApplication keeps the user in a static field, which outlives the test's application.
        MyApplication.setUser(null);
    }

    /**
     * Runs at most 100 rounds of 50 ms, about 5 s, and stops as soon as done returns true. A
     * timeout does not throw; the assertions that follow report it.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void phoneLoginStoresTheTokenTheServerAcceptsAndPostsToggleEvent() throws Exception {
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.area_code)).setText("+86");
        ((TextView) login.findViewById(R.id.phone)).setText("138 0000-0001");
        ((TextView) login.findViewById(R.id.password)).setText("123456");
        // Submit is expected to be enabled once all three fields hold text.
        assertTrue(login.findViewById(R.id.submit).isEnabled());
        login.findViewById(R.id.submit).performClick();
        // The screen finishes after a successful login, so that serves as the signal that the
        // reply has been handled.
        waitFor(login::isFinishing);
        // Unregistered before the assertions, so later posts cannot reach this recorder.
        EventBus.getDefault().unregister(recorder);

        // The phone was typed with a space and a dash, yet user 1 is expected, so those characters
        // must not prevent the match.
        assertTrue(MyApplication.isLoggedIn());
        assertEquals("1", MyApplication.getUserInfo().getUserId());
        // Exactly one ToggleEvent, with enabled set, is expected from a single login.
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0).enabled);
        // The stored token goes out with the next request, and the server takes it as this user.
        assertFalse(PreferenceUtil.getString(login, "token").isEmpty());
        // A blocking call on this thread, outside the main-looper delivery; it only returns data
        // if the server accepts the token that login stored.
        assertNotNull(ServiceFactory.create(AccountTaskApi.class).getAccountInfo("1").blockingFirst().getData());
    }

    @Test
    public void withAnExpiredTokenStoredThePhoneCheckAndLoginGetTheUserBackIn() throws Exception {
        // Stored before any screen opens, so the phone check starts with a token the server
        // rejects.
        MyApplication.setToken("expired"); // a session the server no longer knows
        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class).setup().get();
        ((TextView) check.findViewById(R.id.area_code)).setText("+86");
        ((TextView) check.findViewById(R.id.phone)).setText("13800000001");
        check.findViewById(R.id.next).performClick();
        waitFor(check::isFinishing);
        // LoginActivity is built from the intent that CheckPhoneActivity started; the phone is not
        // typed again below, so that intent must carry it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        ((TextView) login.findViewById(R.id.area_code)).setText("+86");
        ((TextView) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.submit).performClick();
        waitFor(login::isFinishing);

        assertEquals("1", MyApplication.getUserInfo().getUserId());
        assertNotNull(ServiceFactory.create(AccountTaskApi.class).getAccountInfo("1").blockingFirst().getData());
    }

    @Test
    public void logInAgainAnswerOpensTheLoginDialog() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        try {
            // No user is logged in here, so the server answers 1005.
            ServiceFactory.create(AccountTaskApi.class).getAccountInfo("1").blockingFirst();
        } catch (RuntimeException expected) {
            // 1005 comes back as an error; the handler runs on the main thread.
        }
        // The handler for the 1005 answer is posted to the main looper, so the looper is idled
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is started from the application rather than from an activity, so the
        // application's shadow records the intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), next.getComponent().getClassName());
    }
}
