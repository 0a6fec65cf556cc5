/*
 * Tests PostDetailActivity, opened either by post id alone or from a feed with a post type.
 * detail() builds the activity through its full setup lifecycle, and each test waits on rendered
 * texts, acts on the views, then checks the views and started intents. The server's copy of a post
 * is read through PostRowActionsTest.serverPost and comment rows are found with
 * PostRowActionsTest.row. The server is started once per class. Tests that change data reset it
 * first, and the session is signed out after each test.
 */
package com.obsarex.coinclub.module.home.post;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.model.home.post.Post;
import com.obsarex.coinclub.module.home.post.comment.CommentActivity;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.home.post.like.LikeActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post detail screen, its comment tabs, comment thread, likers and report screens. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    // The seed's first post, "BTC holding its range", with two comments whose authors also liked it.
    static final String POST = "1011";

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void logout() {
        Session.logout();
    }

    static PostDetailActivity detail(Intent intent) {
        // setup() runs create, start and resume, so the screen starts loading at once.
        return Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
    }

    static Intent fromFeed(String postId, int type) {
        // The feed's way in, with a post type as well as the id; the tests pass type 1.
        return new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("post_id", postId).putExtra("post_type", type);
    }

    @Test
    public void openedByIdShowsThePostItsLikersAndItsComments() throws Exception {
        Session.login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("post_id", POST);
        PostDetailActivity activity = detail(intent);
        View root = activity.getWindow().getDecorView();
        // Waits for both a comment text and the likers' "2 votes" line, which may render at
        // different times.
        Session.waitFor(() -> Session.texts(root).contains("Buying every dip since 2017.") && Session.texts(root).contains("2 votes"));
        List<String> texts = Session.texts(root);
        assertTrue(texts.contains("BTC holding its range"));
        assertTrue(texts.contains("Comments 2"));
        assertTrue(texts.contains("Range traders are having a good month."));
        // The likers' strip leads to the likers' list.
        root.findViewById(R.id.like_count).performClick();
        Intent likers = shadowOf(activity).getNextStartedActivity();
        assertEquals(LikeActivity.class.getName(), likers.getComponent().getClassName());
        assertEquals(POST, likers.getStringExtra("post_id"));
    }

    @Test
    public void readingTheDaysArticlesShowsTheSignInBonusOnce() throws Exception {
        AppServer.reset();
        Session.login(1);
        List<String> bonusDialogs = new ArrayList<>();
        // Four different posts are read in order by the same user on the same day.
        for (String id : new String[]{"1011", "1012", "1013", "1015"}) {
            PostDetailActivity activity = detail(fromFeed(id, 1));
            View progress = activity.findViewById(R.id.progressLayout);
            TextView bonus = activity.findViewById(R.id.bonusIV);
            // The read-time progress shows first when a post is opened from a feed.
            Session.waitFor(progress::isShown);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the post's read time ends
            // Either a bonus text appears or the progress goes away, whichever the read ends with.
            Session.waitFor(() -> bonus.getText().length() > 0 || !progress.isShown());
            // getShownDialogs keeps every dialog shown in the test, so a dialog from an earlier
            // read stays listed. For example, after the third read one bonus dialog gives "+5
            // CCU"; after the fourth the same single dialog still gives "+5 CCU", whereas a second
            // award would give "+5 CCU,+5 CCU".
            bonusDialogs.add(ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.bonus) != null).distinct()
                    .map(d -> ((TextView) d.findViewById(R.id.bonus)).getText().toString()).collect(Collectors.joining(",")));
        }
        // The third read of the day signs in: its award shows in the dialog, once.
        assertEquals(Arrays.asList("", "", "+5 CCU", "+5 CCU"), bonusDialogs);
    }

    @Test
    public void commentAndReplyFromTheDetailThenOpenTheThread() throws Exception {
        AppServer.reset();
        Session.login(1);
        PostDetailActivity activity = detail(fromFeed("1013", 1));
        View root = activity.getWindow().getDecorView();
        Session.waitFor(() -> Session.texts(root).contains("Switched last week, fees are lower."));
        // Opens the comment input.
        root.findViewById(R.id.add_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper turn
        ((EditText) root.findViewById(R.id.et)).setText("Which pool?");
        root.findViewById(R.id.tv_send).performClick();
        Session.waitFor(() -> Session.texts(root).contains("Which pool?"));
        // One seeded comment plus the new one gives "Comments 2".
        assertTrue(Session.texts(root).contains("Comments 2"));
        assertEquals(2, PostRowActionsTest.serverPost("1013").getCommentCount());

        // A comment's like shows on its row.
        PostRowActionsTest.row(root, "Switched last week, fees are lower.").findViewById(R.id.like).performClick();
        // The row is looked up again because the list may rebind rows after the like.
        Session.waitFor(() -> PostRowActionsTest.row(root, "Switched last week, fees are lower.").findViewById(R.id.like).isSelected());
        assertEquals("1", ((TextView) PostRowActionsTest.row(root, "Switched last week, fees are lower.").findViewById(R.id.like_tv)).getText().toString());
        // A second tap takes the like back, and a reload of the post shows it so.
        shadowOf(Looper.getMainLooper()).idle();
        PostRowActionsTest.row(root, "Switched last week, fees are lower.").findViewById(R.id.like).performClick();
        Session.waitFor(() -> !PostRowActionsTest.row(root, "Switched last week, fees are lower.").findViewById(R.id.like).isSelected());
        // A fresh screen on the same post loads it from the server, so it shows what the server
        // kept.
        View reloaded = detail(fromFeed("1013", 1)).getWindow().getDecorView();
        Session.waitFor(() -> PostRowActionsTest.row(reloaded, "Switched last week, fees are lower.") != null);
        assertFalse(PostRowActionsTest.row(reloaded, "Switched last week, fees are lower.").findViewById(R.id.like).isSelected());
        assertEquals("0", ((TextView) PostRowActionsTest.row(reloaded, "Switched last week, fees are lower.").findViewById(R.id.like_tv)).getText().toString());

        // Replying to a comment quotes it, and its "more" link opens the thread for result.
        View comment = PostRowActionsTest.row(root, "Switched last week, fees are lower.");
        // Reply targets this comment, so the next send goes to it.
        comment.findViewById(R.id.reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) root.findViewById(R.id.et)).setText("Same here");
        root.findViewById(R.id.tv_send).performClick();
        Session.waitFor(() -> PostRowActionsTest.row(root, "Same here") != null);
        View reply = PostRowActionsTest.row(root, "Same here");
        // The reply row shows the quoted comment it answers.
        assertTrue(reply.findViewById(R.id.inc_reply).isShown());
        reply.findViewById(R.id.load_more).performClick();
        Intent thread = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CommentActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("1013", thread.getStringExtra("post_id"));
        // The thread's parent is the comment replied to: seed comment 1019.
        assertEquals("1019", thread.getStringExtra("comment_parent_id"));
    }

    @Test
    public void likeAndBookmarkInTheDetailAndBackReturnsThePost() throws Exception {
        AppServer.reset();
        Session.login(1);
        PostDetailActivity activity = detail(fromFeed("1012", 1));
        View root = activity.getWindow().getDecorView();
        Session.waitFor(() -> Session.texts(root).contains("Reading the daily candles"));
        // Likes the post from the detail screen.
        root.findViewById(R.id.fg_like).performClick();
        Session.waitFor(() -> root.findViewById(R.id.img_click_like).isSelected());
        assertTrue(PostRowActionsTest.serverPost("1012").isLike());
        // The likers' line now counts the one like.
        assertTrue(Session.texts(root).contains("1 votes"));

        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.right_icon).performClick();
        Session.waitFor(() -> root.findViewById(R.id.right_icon).isSelected());
        assertTrue(PostRowActionsTest.serverPost("1012").isCollection());
        // Through the menu the bookmark comes off again, and the icon follows.
        root.findViewById(R.id.img_follow).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listView)).performItemClick(null, 0, 0);
        Session.waitFor(() -> !PostRowActionsTest.serverPost("1012").isCollection());
        Session.waitFor(() -> !root.findViewById(R.id.right_icon).isSelected());
        assertFalse(root.findViewById(R.id.right_icon).isSelected());

        root.findViewById(R.id.back).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        // Back returns the post as the result, carrying the like made here.
        assertTrue(((Post) result.getSerializableExtra("post")).isLike());
    }
}
