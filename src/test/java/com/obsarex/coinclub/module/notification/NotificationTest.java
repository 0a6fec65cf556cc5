/*
 * Robolectric tests of the notification screens against a local AppServer: replies and upvotes on
 * a post, announcements, and the counts screen opened from the home bell. The helper
 * othersReactToUser1 switches sessions to add two comments and one upvote to user 1's first post,
 * then logs in as user 1 so the screens have data to show. After each test the session is logged
 * out, leftover activities are finished and the server data is reset.
 */
package com.obsarex.coinclub.module.notification;

import android.content.Intent;
import android.widget.TextView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.api.CommentApi;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.main.NotifyCationCodeActivity;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.notification.v13.ActivityActivity;
import com.obsarex.coinclub.module.notification.v13.MessageActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.obsarex.coinclub.module.topic.Screens.click;
import static com.obsarex.coinclub.module.topic.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Replies, upvotes, announcements and the counter screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Id of the post the helper reacts to, kept so a test can check which post gets opened.
     */
    private String postId;

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void logout() {
        Session.logout();
        // Drops this test's screens from the app's static activity stack, where later tests would find them.
        MyApplication.finishOtherActivities(null);
        AppServer.reset();
    }

    /** User 2 comments twice on user 1's post and user 4 upvotes it; then user 1 logs in. */
    private void othersReactToUser1() {
        Session.login(2);
        // The first post in user 1's list is the target of the reactions.
        postId = ServiceFactory.create(PostApi.class).getUserPostList(null, "1", 1).blockingFirst().getData().getPosts().get(0).getId();
        CommentApi comments = ServiceFactory.create(CommentApi.class);
        comments.createComment(null, "2", postId, "1", "Nice call", null, null, null).blockingFirst();
        comments.createComment(null, "2", postId, "1", "Where is the stop?", null, null, null).blockingFirst();
        Session.login(4);
        // The like call must return sequence 1, this post's first upvote, which the votes count
        // later shows.
        assertEquals(1, ServiceFactory.create(PostApi.class).likePost(null, "4", postId, 1).blockingFirst().getData().getSequence());
        Session.login(1);
    }

    @Test
    public void repliesScreenListsRepliesSwitchesToUpvotesAndOpensThePost() throws Exception {
        othersReactToUser1();
        // type 2 opens the screen on the replies list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityActivity.class).putExtra("type", 2);
        ActivityActivity screen = Robolectric.buildActivity(ActivityActivity.class, intent).setup().get();
        Session.waitFor(() -> shows(screen, "Nice call"));
        assertTrue(shows(screen, "Replies"));
        assertTrue(shows(screen, "Where is the stop?"));

        // Opening the type picker and then choosing like switches the list to upvotes.
        screen.findViewById(R.id.type_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop pass
        screen.findViewById(R.id.type_like).performClick();
        // Waiting until the reply rows are gone shows that the upvote list has replaced them.
        Session.waitFor(() -> !shows(screen, "Nice call"));
        assertTrue(shows(screen, "Hodl Queen"));
        assertTrue(shows(screen, "Votes"));

        // Tapping Hodl Queen's upvote row must open the reacted post by its id.
        click(screen.getWindow().getDecorView(), "Hodl Queen");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(postId, next.getStringExtra("post_id"));
    }

    @Test
    public void announcementsListTheNoticesAndOpenTheirPage() throws Exception {
        Session.login(1);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Session.waitFor(() -> shows(screen, "Welcome to the club"));
        assertTrue(shows(screen, "Guess BTC and ETH moves and win CCU."));
        click(screen.getWindow().getDecorView(), "Welcome to the club");
        // The announcement page is started through the application, so the start is recorded there
        // and not on the screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeBellOpensTheCountsOfRepliesVotesAndAnnouncements() throws Exception {
        othersReactToUser1();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.notify).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NotifyCationCodeActivity.class.getName(), next.getComponent().getClassName());

        NotifyCationCodeActivity counts = Robolectric.buildActivity(NotifyCationCodeActivity.class, next).setup().get();
        TextView replies = counts.findViewById(R.id.replies_dot);
        // The counts load asynchronously, so the test waits until the replies count has text.
        Session.waitFor(() -> replies.getText().length() > 0);
        // Two comments give a replies count of 2, the one upvote a votes count of 1, and the
        // announcements count shows 2.
        assertEquals("2", replies.getText().toString());
        assertEquals("1", ((TextView) counts.findViewById(R.id.votes_dot)).getText().toString());
        assertEquals("2", ((TextView) counts.findViewById(R.id.message_dot)).getText().toString());

        counts.findViewById(R.id.message_layout).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(counts).getNextStartedActivity().getComponent().getClassName());
        // Opening announcements stores the shown count, 2, in preferences under "sys_count".
        assertEquals(2, PreferenceUtil.getInt(counts, "sys_count"));
    }
}
