/*
 * Follows two start-up paths through real activities with the local AppServer. In the first, a
 * notification tap is handed from SplashActivity to MainActivity and then to the post it names. In
 * the second, one MainActivity start downloads the flash screen image into the cache, and the next
 * start shows it in AdActivity. Main-looper time is advanced by hand to drive delays and the
 * countdown.
 */
package com.obsarex.coinclub.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.baselib.util.SaltedHash;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash hand-over of a notification tap, and the flash screen: cached by Main, then shown by AdActivity. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void rearmClicks() {
        // Lets ButterKnife's click debounce (a static flag) re-arm before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first activity of a class that a started activity went on to start, or null. */
    static Intent started(Activity activity, Class<?> type) {
        // Drains the activity's started intents in order and returns the first whose component
        // matches, discarding those read before it. Intents without a component are passed over.
        ShadowActivity shadow = shadowOf(activity);
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
        }
        return null;
    }

    @Test
    public void splashHandsANotificationTapToMainWhichOpensItsLink() throws Exception {
        // The JSON a notification carries, with jump type 3 and an in-app post link; Main must
        // receive it unchanged as the content extra.
        String content = "{\"title\":\"Hot\",\"jumpType\":3,\"appJumpLink\":\"exampleapp://app.example/post/detail?id=7\"}";
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("from", "fcm").putExtra("content", content);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // Splash hands over only after time passes, so one second of looper time runs before
        // reading what it started.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent main = started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(content, main.getStringExtra("content"));

        // Building Main with the forwarded intent makes it route the content, which lands on post
        // 7.
        Intent post = started(Robolectric.buildActivity(MainActivity.class, main).setup().get(), PostDetailActivity.class);
        assertEquals("7", post.getStringExtra("post_id"));
    }

    @Test
    public void mainCachesTheFlashScreenAndTheNextStartShowsItWithCountdownSkipAndLink() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing is cached on a first start, so no ad screen opens; the image is only fetched.
        assertNull(started(first, AdActivity.class));
        // The cache file name is a salted hash of the ad_image preference value, so the test
        // rebuilds that path to learn when the download is done.
        Session.waitFor(() -> new File(first.getCacheDir(), "pic/"
                + SaltedHash.saltedMd5Half(PreferenceUtil.getString(first, "ad_image")) + ".png").exists());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the file now cached, Main starts AdActivity for a result with request code 2000 and
        // passes the file path.
        ShadowActivity.IntentForResult forResult = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(2000, forResult.requestCode);
        Intent adIntent = forResult.intent;
        assertEquals(AdActivity.class.getName(), adIntent.getComponent().getClassName());
        assertTrue(new File(adIntent.getStringExtra("path")).exists());

        AdActivity ad = Robolectric.buildActivity(AdActivity.class, adIntent).setup().get();
        TextView time = ad.findViewById(R.id.time);
        // The countdown starts at three seconds and drops by one for each second of looper time.
        assertEquals("3s", time.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("2s", time.getText().toString());
        // Tapping the picture opens the ad's link, here a post, while the countdown runs on. Two
        // more seconds end the countdown and finish the ad.
        ad.findViewById(R.id.ad).performClick();
        assertNotNull(started(ad, PostDetailActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(ad.isFinishing());

        AdActivity skipped = Robolectric.buildActivity(AdActivity.class, adIntent).setup().get();
        // Skip finishes the ad at once, without waiting for the countdown.
        skipped.findViewById(R.id.skipLayout).performClick();
        assertTrue(skipped.isFinishing());
    }
}
