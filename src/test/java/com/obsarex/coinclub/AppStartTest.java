/*
 * Follows the launch path with no activity names hard-coded. The launcher activity is resolved
 * through the package manager, and each next activity is built from the intent the previous one
 * started. Once MainActivity is up, the test polls the main looper and compares the visible texts
 * with post titles read from the server's state. It passes as soon as any title is shown.
 */
package com.obsarex.coinclub;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsarex.server.AppServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, against the in-process server: the manifest's application, the
 * MAIN/LAUNCHER activity (SplashActivity), then the activity it starts after its one-second wait
 * (MainActivity), whose Home tab loads the server's posts. Prints the texts the screen shows.
 * Run: mvn -B -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void startServer() {
        // Runs before the application is created, so the app's config takes this server's URL.
        AppServer.start();
    }

    @Test
    public void startsFromLauncherAndHomeListsServerPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Restricting the intent to the app's package means only this app's launcher entry can
        // resolve.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // Gives the intent an explicit component, as a launcher's start intent carries.
        launch.setClassName(app, info.activityInfo.name);
        Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        assertEquals("com.obsarex.coinclub.launcher.SplashActivity", splash.getClass().getName());

        // Advancing the looper clock by one second runs the splash screen's delayed start, which
        // queues the intent read next.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        assertEquals("com.obsarex.coinclub.main.MainActivity", main.getClass().getName());

        // Read once, before polling; the poll compares against this fixed list.
        List<String> titles = serverPostTitles();
        List<String> shown = new ArrayList<>();
        // Polls at most 100 times, sleeping 100 ms each time, about 10 s in all. Replies arrive on
        // other threads and reach the views only when the main looper is idled, so the screen
        // texts are collected again on every round.
        for (int i = 0; i < 100 && !containsAny(shown, titles); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            collectTexts(main.getWindow().getDecorView(), shown);
        }
        // Printed before the assertion, so the screen's texts also appear in the output when the
        // test fails.
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        for (String text : shown) System.out.println(text);
        assertTrue("no post of the server on the Home tab: " + shown, containsAny(shown, titles));
    }

    private static boolean containsAny(List<String> shown, List<String> titles) {
        // Matches whole texts only; a title that is only part of a longer text does not count.
        for (String title : titles) if (shown.contains(title)) return true;
        return false;
    }

    private static void collectTexts(View view, List<String> out) {
        // isShown is false when this view or any ancestor is not visible, so a whole hidden
        // subtree is skipped; texts are added in depth-first tree order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    /** The titles of the posts the server holds (its state is package-private, so read by reflection). */
    private static List<String> serverPostTitles() throws Exception {
        Object state = AppServer.state();
        Field posts = state.getClass().getDeclaredField("posts");
        posts.setAccessible(true);
        List<String> titles = new ArrayList<>();
        // Only the values of the posts map are used; each one's title field is read reflectively
        // and cast to String.
        for (Object post : ((Map<?, ?>) posts.get(state)).values()) {
            Field title = post.getClass().getDeclaredField("title");
            title.setAccessible(true);
            titles.add((String) title.get(post));
        }
        return titles;
    }
}
