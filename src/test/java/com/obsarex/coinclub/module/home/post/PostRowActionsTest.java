/*
 * Drives the post rows of a user's profile screen under Robolectric against a local test server
 * that is started once per class and reset before each test, with user 1 logged in and logged out
 * after. Each test opens a profile through profile(), finds a row by its title text with row(),
 * clicks views inside it, then waits until the server state read by serverPost() and the row's
 * views both show the change. Rows are found again after each wait instead of being kept, because
 * a RecyclerView can bind a different view to the same row after an update. The other test classes
 * also call row() and serverPost().
 */
package com.obsarex.coinclub.module.home.post;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.account.login.LoginDialogActivity;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.model.home.post.Post;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.home.post.report.ReportActivity;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.coinclub.module.other.LinkBrowserActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The actions of a post row (like, dislike, follow, overflow menu, open, link), in a profile's post list. */
@RunWith(RobolectricTestRunner.class)
public class PostRowActionsTest {
    /**
     * Starts the server once for the whole class; reset() in seed() restores the seeded data
     * before every test, so a like or a delete in one test does not carry into the next.
     */
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void seed() {
        AppServer.reset();
        // Each test acts as user 1 unless it logs out first, as the logged-out test does.
        Session.login(1);
    }

    @After
    public void logout() {
        Session.logout();
    }

    /** The profile of a user, with its post list loaded. */
    static UserInfoActivity profile(String userId, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_id", userId);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // setup() takes the activity to resumed. The wait ends only when a shown list row carries
        // the title, so callers get a loaded list they can click into.
        Session.waitFor(() -> row(activity.getWindow().getDecorView(), title) != null);
        return activity;
    }

    /** The list row that shows the given text. */
    public static View row(View root, String text) {
        // A match needs the exact text on a shown view, so hidden or partial texts are skipped.
        // From the match it climbs parents until the next parent is a RecyclerView, and that
        // ancestor is the row. Example: a title TextView inside a layout inside the row layout
        // climbs two steps and returns the row layout.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            View view = root;
            while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            // A matching text outside any RecyclerView gives null here and the search goes on with
            // the next sibling, so a toolbar with the same text is not returned as a row.
            return view.getParent() instanceof RecyclerView ? view : null;
        }
        // Children are searched depth first in order and the first row found wins, so if two rows
        // show the same text the earlier one is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static Post serverPost(String id) {
        // Reads the post from the server and blocks on the first emission, so assertions see the
        // server's state and not the row's.
        return ServiceFactory.create(PostApi.class).getPostDetail(MyApplication.initDeviceId(), "1", id).blockingFirst().getData().getPost();
    }

    @Test
    public void likeDislikeAndFollowReachTheServerAndShowOnTheRow() throws Exception {
        UserInfoActivity activity = profile("4", "EOS voting season");
        View root = activity.getWindow().getDecorView();
        row(root, "EOS voting season").findViewById(R.id.like).performClick();
        // The wait covers both the server and the row, and looks the row up anew on each check.
        Session.waitFor(() -> serverPost("1016").isLike() && row(root, "EOS voting season").findViewById(R.id.like).isSelected());
        View row = row(root, "EOS voting season");
        assertTrue(row.findViewById(R.id.like).isSelected());
        // One like takes the shown count to 1. The dislike below takes it back to 0, so setting a
        // dislike also removes the like.
        assertEquals("1", ((TextView) row.findViewById(R.id.like_tv)).getText().toString());
        // The server awards the day's first like: the row shows "+1" over the like.
        assertTrue(row.findViewById(R.id.bonusLayout).isShown());
        assertEquals("+1", ((TextView) row.findViewById(R.id.bonus)).getText().toString());

        // Disliking the liked post clears the row's like and count, and the server records the
        // dislike.
        row.findViewById(R.id.unlike).performClick();
        Session.waitFor(() -> row(root, "EOS voting season").findViewById(R.id.unlike).isSelected());
        row = row(root, "EOS voting season");
        assertFalse(row.findViewById(R.id.like).isSelected());
        assertEquals("0", ((TextView) row.findViewById(R.id.like_tv)).getText().toString());
        assertTrue(serverPost("1016").isDislike());

        row.findViewById(R.id.rl_tv_follow).performClick();
        // Following the author hides the follow button on this row.
        Session.waitFor(() -> !row(root, "EOS voting season").findViewById(R.id.rl_tv_follow).isShown());
        assertFalse(row(root, "EOS voting season").findViewById(R.id.rl_tv_follow).isShown());
        // The author's other post shows the follow too.
        assertFalse(row(root, "Ethereum roadmap explained").findViewById(R.id.rl_tv_follow).isShown());
        // Confirms on the server that user 1 now follows user 4, which is reported as 1.
        assertEquals(1, ServiceFactory.create(UserApi.class).getUserDetail("", "1", "4").blockingFirst().getData().getIsFollow());
    }

    @Test
    public void overflowMenuBookmarksAndReports() throws Exception {
        UserInfoActivity activity = profile("3", "Mining after the difficulty jump");
        View root = activity.getWindow().getDecorView();
        // The view with id follow opens the overflow dialog, which has two items: position 0
        // bookmarks the post and position 1 opens the report form.
        row(root, "Mining after the difficulty jump").findViewById(R.id.follow).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = menu.findViewById(R.id.dialog_listView);
        assertEquals(2, items.getAdapter().getCount());
        items.performItemClick(null, 0, 0);
        // The bookmark appears on the server as the post's collection flag.
        Session.waitFor(() -> serverPost("1013").isCollection());
        assertTrue(serverPost("1013").isCollection());

        row(root, "Mining after the difficulty jump").findViewById(R.id.follow).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listView)).performItemClick(null, 1, 1);
        // The report item starts the report screen with post id 1013.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1013", next.getStringExtra("post_id"));
    }

    @Test
    public void rowOpensTheDetailForResultAndTakesBackItsCounts() throws Exception {
        UserInfoActivity activity = profile("4", "Ethereum roadmap explained");
        View root = activity.getWindow().getDecorView();
        row(root, "Ethereum roadmap explained").performClick();
        // A row click starts the detail screen for a result. It passes the post id and post type 2
        // for this post, which carries a link.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1014", detail.getStringExtra("post_id"));
        assertEquals(2, detail.getIntExtra("post_type", 0));

        // The detail screen hands back the post with a like; the row takes the new count.
        Post liked = serverPost("1014");
        // Only the like flag and a count of 7 change on the server's copy, so a row showing 7 can
        // only come from the returned post.
        liked.setLike(true);
        liked.setLikeCount(7);
        // Feeds the result back as if the detail screen had finished with RESULT_OK.
        shadowOf(activity).receiveResult(detail, android.app.Activity.RESULT_OK, new Intent().putExtra("post", liked));
        Session.waitFor(() -> "7".equals(((TextView) row(root, "Ethereum roadmap explained").findViewById(R.id.like_tv)).getText().toString()));
        assertEquals("7", ((TextView) row(root, "Ethereum roadmap explained").findViewById(R.id.like_tv)).getText().toString());

        // A link row opens the link browser with the post, for result 1001.
        row(root, "Ethereum roadmap explained").findViewById(R.id.link).performClick();
        Intent link = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LinkBrowserActivity.class.getName(), link.getComponent().getClassName());
        // The link button passes the post's link address as url and attaches the whole post.
        assertEquals("https://ethereum.example/roadmap", link.getStringExtra("url"));
        assertNotNull(link.getSerializableExtra("post"));

        // A deleted post leaves the list.
        row(root, "Ethereum roadmap explained").performClick();
        detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A result with delete set to true removes the row that opened the detail.
        shadowOf(activity).receiveResult(detail, android.app.Activity.RESULT_OK, new Intent().putExtra("delete", true));
        Session.waitFor(() -> row(root, "Ethereum roadmap explained") == null);
        assertEquals(null, row(root, "Ethereum roadmap explained"));
    }

    @Test
    public void afterARowIsDeletedTheRowBelowOpensAndDeletesItself() throws Exception {
        UserInfoActivity activity = profile("4", "Ethereum roadmap explained");
        View root = activity.getWindow().getDecorView();
        // EOS voting season sits above the other post, so deleting it moves the second row up one
        // place.
        assertTrue(row(root, "EOS voting season").getTop() < row(root, "Ethereum roadmap explained").getTop());
        row(root, "EOS voting season").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(detail, android.app.Activity.RESULT_OK, new Intent().putExtra("delete", true));
        Session.waitFor(() -> row(root, "EOS voting season") == null);
        // The row below moved up; a like on it shows on it.
        row(root, "Ethereum roadmap explained").findViewById(R.id.like).performClick();
        Session.waitFor(() -> row(root, "Ethereum roadmap explained").findViewById(R.id.like).isSelected());
        assertTrue(row(root, "Ethereum roadmap explained").findViewById(R.id.like).isSelected());

        // The row below moved up; its click reports its new place, so its own deletion removes it.
        row(root, "Ethereum roadmap explained").performClick();
        detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The moved row still opens its own post 1014, not the one deleted from its old place.
        assertEquals("1014", detail.getStringExtra("post_id"));
        shadowOf(activity).receiveResult(detail, android.app.Activity.RESULT_OK, new Intent().putExtra("delete", true));
        Session.waitFor(() -> row(root, "Ethereum roadmap explained") == null);
        assertEquals(null, row(root, "Ethereum roadmap explained"));
    }

    @Test
    public void loggedOutLikeAsksToLogInAndSendsNothing() throws Exception {
        // Logs out before the profile is built, so the screen starts with no user.
        Session.logout();
        UserInfoActivity activity = profile("3", "Mining after the difficulty jump");
        row(activity.getWindow().getDecorView(), "Mining after the difficulty jump").findViewById(R.id.like).performClick();
        // The login screen is read from the application's shadow, not the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), next.getComponent().getClassName());
        // The server's like count is still the seeded 1, so no like request went out.
        assertEquals(1, serverPost("1013").getLikeCount());
    }
}
