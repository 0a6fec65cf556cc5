/*
 * Checks the My tab of MainActivity and the screens it opens, under Robolectric, against the app
 * server. No setup runs before each test. The teardown logs out, finishes the activities left on
 * the app's static stack and resets the server, so each test hands a clean state to the next.
 * Tests log in as a given user, build a screen, wait for the server's replies with Session.waitFor
 * or settle, and check the result: texts through shows, dots and switches on screen, started
 * intents through next. Unread replies, bookmarks and the push setting are prepared or confirmed
 * by calling the API services directly.
 */
package com.obsarex.coinclub.module.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.account.login.LoginDialogActivity;
import com.obsarex.coinclub.api.CommentApi;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.module.notification.v13.ActivityActivity;
import com.obsarex.coinclub.module.notification.v13.MessageActivity;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.module.my.about.AboutActivity;
import com.obsarex.coinclub.module.my.bookmark.BookmarkActivity;
import com.obsarex.coinclub.module.my.invitation.InvitationActivity;
import com.obsarex.coinclub.module.my.setting.SettingActivity;
import com.obsarex.coinclub.module.topic.detail.TopicDetailActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.obsarex.coinclub.module.topic.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void logout() {
        Session.logout();
        // Drops this test's screens from the app's static activity stack, where later tests would find them.
        MyApplication.finishOtherActivities(null);
        // The reset comes after each test, so the class's first test runs on the data the server
        // has from start.
        AppServer.reset();
    }

    /** Lets the replies of a reload arrive (half a second). */
    private static void settle() throws InterruptedException {
        // Ten rounds of a 50 ms sleep and an idle: replies can land during each sleep, and the
        // idle runs what they posted to the main thread.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent next(android.app.Activity from) {
        // Idles first so work posted by a click has run and started its activity before the queue
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void myTabShowsTheUserWithCountsAndOpensHelp() throws Exception {
        Session.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_my).performClick();
        // Waits for the user's balance line before reading the name and the counts.
        Session.waitFor(() -> shows(main, "1200 CCU"));
        assertTrue(shows(main, "Satoshi Fan"));
        assertEquals("1", ((TextView) main.findViewById(R.id.followers_count)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.following_count)).getText().toString());

        main.findViewById(R.id.help_layout).performClick();
        Intent help = next(main);
        assertEquals(TopicDetailActivity.class.getName(), help.getComponent().getClassName());
        // The help intent is replayed into a real TopicDetailActivity to check that it loads the
        // help topic.
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, help).setup().get();
        Session.waitFor(() -> shows(topic, "Help and feedback"));
        assertTrue(shows(topic, "Help and feedback"));
    }

    @Test
    public void myTabDotsShowUnreadRepliesAndAnnouncementsUntilSeen() throws Exception {
        Session.login(2);
        String id = ServiceFactory.create(PostApi.class).getUserPostList(null, "1", 1).blockingFirst().getData().getPosts().get(0).getId();
        // User 2 comments on user 1's first post, which gives user 1 an unread reply.
        ServiceFactory.create(CommentApi.class).createComment(null, "2", id, "1", "Nice call", null, null, null).blockingFirst();
        // Switches to the post's author before the tab is built, so the tab loads user 1's unread
        // state.
        Session.login(1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.navigation_my).performClick();
        Session.waitFor(() -> main.findViewById(R.id.replies_dot).isShown());
        assertTrue(main.findViewById(R.id.replies_dot).isShown());
        assertFalse(main.findViewById(R.id.votes_dot).isShown());
        // The message dot is expected on from the start, with no message created in this test.
        assertTrue(main.findViewById(R.id.message_dot).isShown());

        main.findViewById(R.id.message_layout).performClick();
        assertEquals(MessageActivity.class.getName(), next(main).getComponent().getClassName());
        // Opening messages hides its dot at once, before any reload.
        assertFalse(main.findViewById(R.id.message_dot).isShown());
        // Pausing and resuming makes the tab load again; after settle the message dot must stay
        // off, while the replies dot, whose screen was never opened, stays on.
        controller.pause().resume();
        settle();
        assertFalse(main.findViewById(R.id.message_dot).isShown());
        assertTrue(main.findViewById(R.id.replies_dot).isShown());
    }

    @Test
    public void votesRowOpensTheUpvotesLabelledVotes() throws Exception {
        Session.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_my).performClick();
        main.findViewById(R.id.votes_layout).performClick();
        android.app.Activity votes = Robolectric.buildActivity(ActivityActivity.class, next(main)).setup().get();
        // Idles so the screen's posted setup has filled in the type label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Votes", ((TextView) votes.findViewById(R.id.type_current)).getText().toString());
    }

    @Test
    public void guestsSeeTheLoginOptionsAndAccountRowsAskThemToLogIn() throws Exception {
        // No login: every teardown logs out, so the session starts as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.not_login_layout).isShown());
        assertFalse(main.findViewById(R.id.user_info_layout).isShown());
        // A guest's wallet line shows a dash in place of a balance.
        assertEquals("-", ((TextView) main.findViewById(R.id.wallet_sub)).getText().toString());
        main.findViewById(R.id.replies_layout).performClick();
        // The login intent is on the application's queue while main's own queue stays empty, so
        // the replies screen itself was never started.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // For a guest, settings hide the logout and notification rows.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(settings.findViewById(R.id.logoutLayout).isShown());
        assertFalse(settings.findViewById(R.id.notifyLayout).isShown());
    }

    @Test
    public void bookmarksListTheCollectedPosts() throws Exception {
        Session.login(3);
        String id = ServiceFactory.create(PostApi.class).getUserPostList(null, "4", 1).blockingFirst().getData().getPosts().get(0).getId();
        // User 3 bookmarks user 4's first post; the list must then show that post but not a post
        // that was never bookmarked.
        ServiceFactory.create(PostApi.class).collectPost(null, "3", id).blockingFirst();
        BookmarkActivity screen = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        Session.waitFor(() -> shows(screen, "EOS voting season"));
        assertTrue(shows(screen, "Bookmark"));
        assertFalse(shows(screen, "Ethereum roadmap explained"));
    }

    @Test
    public void aboutRowOpensTheConfiguredPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_my).performClick();
        main.findViewById(R.id.about_layout).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(main)).setup().get();
        WebView web = about.findViewById(R.id.webView);
        // The WebView must have loaded exactly the about URL from the app config.
        assertEquals(MyApplication.getAppConfig().getAboutUrl(), shadowOf(web).getLastLoadedUrl());
        assertTrue(shows(about, "About"));
    }

    @Test
    public void settingsShowTheBoundPhoneSwitchPushAndLogOut() throws Exception {
        Session.login(1);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        // Waits for the bound phone number as a sign that the settings have loaded.
        Session.waitFor(() -> shows(settings, "+8613800000001"));
        // Back from a bind screen the settings load again; the switch must still take the user's tap.
        controller.pause().resume();
        settle();
        // After the reload, one tap on the switch must still send the change, so user 1's
        // notification setting on the server drops to 0.
        settings.findViewById(R.id.notify_switch).performClick();
        Session.waitFor(() -> ServiceFactory.create(UserApi.class).getSetting("1").blockingFirst().getData().getNotification() == 0);
        assertEquals(0, ServiceFactory.create(UserApi.class).getSetting("1").blockingFirst().getData().getNotification());

        settings.findViewById(R.id.logout_layout).performClick();
        // The logout confirmation is the latest dialog; its OK button logs the user out and
        // finishes the settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Session.waitFor(settings::isFinishing);
        assertTrue(settings.isFinishing());
        assertFalse(MyApplication.isLoggedIn());
    }

    @Test
    public void invitationShowsTheCodeCopiesItAndShowsTheRules() throws Exception {
        Session.login(1);
        InvitationActivity screen = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        Session.waitFor(() -> shows(screen, "CC1"));
        assertTrue(shows(screen, "CC1"));
        screen.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the invitation code on the clipboard as the first item's text.
        assertEquals("CC1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.right_text).performClick();
        // The right-hand header text opens the rules in a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
