/*
 * Tests that MiPush and FCM push tokens reach AppServer's user 1, and that a MiPush click is
 * routed either through SplashActivity or straight to the linked post. MiPush callbacks are fed in
 * through PushMessageReceiver.deliver and g.a. The server side is read back by reflection on
 * AppServer.state(). Several kinds of static state outlive a test: the session, the server data,
 * PushRegistrar.xiaomiToken and BaseApplication's createdCount. The @Before and @After methods and
 * the click test reset these, so results do not leak from one test into another.
 */
package com.obsarex.coinclub.receiver;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.obsarex.baselib.BaseApplication;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.launcher.SplashActivity;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.service.MyFirebaseInstanceIDService;
import com.obsarex.coinclub.startup.PushRegistrar;
import com.obsarex.server.AppServer;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.g;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Push tokens reach the server for the logged-in user; MiPush clicks open the app or the link. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void fresh() {
        Session.logout();
        AppServer.reset();
        // Drains callbacks still queued from earlier work before the static token is cleared, so
        // none of them can set the token again afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        PushRegistrar.xiaomiToken = null;
    }

    @After
    public void logOut() throws Exception {
        // The main screen's requests answer before the session goes, not into the next test.
        for (int i = 0; i < 6; i++) {
            // Six rounds of 50 ms sleep plus a looper drain give background responses about 300 ms
            // to post their results and have them run.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Session.logout();
        AppServer.reset();
    }

    /** A field of the server's user 1 (the state is package-private, so read by reflection). */
    private static String serverUser1(String name) throws Exception {
        Object state = AppServer.state();
        Field users = state.getClass().getDeclaredField("users");
        users.setAccessible(true);
        // Users are keyed by id as a string. A field that was never bound reads as null, and a
        // wrong field name throws NoSuchFieldException.
        Object user = ((Map<?, ?>) users.get(state)).get("1");
        Field f = user.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(user);
    }

    @Test
    public void miPushRegistrationBindsAtOnceWhenLoggedInAndOtherwiseAtLogin() throws Exception {
        // A failed registration keeps no token.
        PushMessageReceiver.deliver(app, PushMessageReceiver.REGISTER,
                new MiPushCommandMessage("register", Collections.singletonList("rejected"), 70000001L));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PushRegistrar.xiaomiToken);

        // A successful g.a registration while nobody is logged in must still keep the token in
        // PushRegistrar.
        g.a(app, "id", "key");
        shadowOf(Looper.getMainLooper()).idle();
        String token = PushRegistrar.xiaomiToken;
        assertNotNull(token);
        Session.login(1);
        // The pause gives any upload time to arrive, so the null check below shows that logging in
        // alone binds nothing.
        Thread.sleep(200);
        assertNull(serverUser1("miPushToken"));

        // After login the registrar binds the kept MiPush token and the FCM token.
        PushRegistrar.registerPushTokens();
        Session.waitFor(() -> token.equals(serverUser1("miPushToken")) && serverUser1("pushToken") != null);
        assertEquals(token, serverUser1("miPushToken"));
        // The FCM token bound on the server is the one FirebaseInstanceId reports.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), serverUser1("pushToken"));

        // A registration while logged in binds at once.
        Session.logout();
        // The reset removes the bound tokens from the server; xiaomiToken is static and survives,
        // so the same token is expected after the new registration.
        AppServer.reset();
        Session.login(1);
        g.a(app, "id", "key");
        Session.waitFor(() -> token.equals(serverUser1("miPushToken")));
        assertEquals(token, serverUser1("miPushToken"));
    }

    @Test
    public void refreshedFcmTokenIsUploaded() throws Exception {
        Session.login(1);
        // Starting the service runs its token-refresh path; flags 0 and start id 1 are the
        // ordinary values for a first start.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        Session.waitFor(() -> serverUser1("pushToken") != null);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), serverUser1("pushToken"));
    }

    private static Intent started(android.app.Activity activity, Class<?> screen) {
        // Takes recorded activities one by one and returns the first for the given screen. Any
        // others it passes over are dropped from the queue; it gives null if none match.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        return null;
    }

    @Test
    public void miPushClickOpensTheLinkThroughSplashInTheBackgroundAndAtOnceInTheForeground() throws Exception {
        // No activity of this app is alive (the count is static and outlives other tests' activities).
        Field created = BaseApplication.class.getDeclaredField("createdCount");
        created.setAccessible(true);
        // With the count at 0 the app counts as being in the background, which is the case that
        // goes through Splash.
        created.setInt(null, 0);
        MiPushMessage message = new MiPushMessage();
        String content = "{\"title\":\"T\",\"isJump\":1,\"jumpType\":3,\"appJumpLink\":\"exampleapp://app.example/post/detail?id=5\"}";
        message.setContent(content);
        PushMessageReceiver.deliver(app, PushMessageReceiver.CLICKED, message);
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver starts the screen from the application, so the record sits on the app's
        // shadow rather than an activity's.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("xiaomi", splash.getStringExtra("from"));
        assertEquals(content, splash.getStringExtra("content"));

        // Splash hands the content to the main screen, which opens the linked post.
        SplashActivity splashScreen = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Moves the main looper's clock forward by a second, so any work Splash posts with a delay
        // of up to that long runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent main = shadowOf(splashScreen).getNextStartedActivity();
        assertEquals(content, main.getStringExtra("content"));
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The main screen reads the post id 5 out of the passed content's appJumpLink and opens
        // that post.
        assertEquals("5", started(mainScreen, PostDetailActivity.class).getStringExtra("post_id"));

        // With the app in the foreground the link opens at once.
        shadowOf(app).clearNextStartedActivities();
        PushMessageReceiver.deliver(app, PushMessageReceiver.CLICKED, message);
        shadowOf(Looper.getMainLooper()).idle();
        Intent post = shadowOf(app).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("5", post.getStringExtra("post_id"));
    }
}
