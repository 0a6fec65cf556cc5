/*
 * Drives the user profile screen under Robolectric against the app server, which is started once
 * for the class, reset before each test and left with user 1 logged in. Each test builds
 * UserInfoActivity through profile. Because the screen's loads answer later, each test then polls
 * the view tree with Session.waitFor before it asserts. The tests check the header, the follow
 * button's label and its effect on the server, the comments tab's quoted replies and paging, and
 * the activities the profile's links start. Logging out after each test keeps one test's login
 * from reaching the next.
 */
package com.obsarex.coinclub.module.home.user;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.account.login.LoginDialogActivity;
import com.obsarex.coinclub.api.CommentApi;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.module.my.follow.FollowActivity;
import com.obsarex.coinclub.module.my.info.MyInfoActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.obsarex.coinclub.module.home.post.PostRowActionsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile: header, follow button, posts and comments tabs, and the links to follows and editing. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    @BeforeClass
    public static void startServer() {
        // Started once per class; each test then relies on seed to put the data back.
        AppServer.start();
    }

    @Before
    public void seed() {
        // Reset runs before login so follows and comments created by an earlier test do not change
        // the counts and rows this test expects.
        AppServer.reset();
        Session.login(1);
    }

    @After
    public void logout() {
        Session.logout();
    }

    /**
     * setup creates, starts and resumes the activity, so its first requests are already sent when
     * it returns; the viewed user's id travels as the "user_id" string extra.
     */
    static UserInfoActivity profile(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_id", userId);
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    @Test
    public void anotherUsersProfileShowsHeaderAndPostsAndFollows() throws Exception {
        UserInfoActivity activity = profile("3");
        View root = activity.getWindow().getDecorView();
        // Waits for a post row and a header line together, so no assertion below runs before
        // either part of the screen is bound.
        Session.waitFor(() -> Session.texts(root).contains("Mining after the difficulty jump") && Session.texts(root).contains("Hash power for hire."));
        assertEquals("Miner Joe", ((TextView) root.findViewById(R.id.name)).getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.following_count)).getText().toString());
        TextView follow = root.findViewById(R.id.follow);
        assertEquals(activity.getString(R.string.follow), follow.getText().toString());

        // The label is polled, not read at once, because the click's result arrives only after the
        // request answers.
        follow.performClick();
        Session.waitFor(() -> activity.getString(R.string.following).equals(follow.getText().toString()));
        assertEquals(activity.getString(R.string.following), follow.getText().toString());
        // Confirms through the user API, not the screen, that the follow reached the server, where
        // getIsFollow reads 1.
        assertEquals(1, ServiceFactory.create(UserApi.class).getUserDetail("", "1", "3").blockingFirst().getData().getIsFollow());

        // The followers link starts FollowActivity with the viewed user's id and type 2, read back
        // from the activity's queue of started intents.
        root.findViewById(R.id.followers_tv).performClick();
        Intent followers = shadowOf(activity).getNextStartedActivity();
        assertEquals(FollowActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals("3", followers.getStringExtra("user_id"));
        assertEquals(2, followers.getIntExtra("type", 0));
    }

    @Test
    public void ownProfileCommentsTabQuotesTheRepliedAuthorAndOpensTheEditor() throws Exception {
        // User 1 answers Chart Reader's comment on the first post.
        ServiceFactory.create(CommentApi.class).createComment(MyApplication.initDeviceId(), "1", "1011", "1",
                "Since 2015 here", "1017", "1017", "2").blockingFirst();
        UserInfoActivity activity = profile("1");
        View root = activity.getWindow().getDecorView();
        ((ViewPager) root.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the pager is the comments tab; the row exists only once that page has loaded,
        // hence the wait.
        Session.waitFor(() -> row(root, "Since 2015 here") != null);
        View comment = row(root, "Since 2015 here");
        // The reply block is shown only for a comment that answers another, and it quotes the
        // answered comment's author and text.
        assertTrue(comment.findViewById(R.id.reply_layout).isShown());
        assertEquals("Chart Reader", ((TextView) comment.findViewById(R.id.reply_name)).getText().toString());
        assertEquals("Buying every dip since 2017.", ((TextView) comment.findViewById(R.id.reply_content)).getText().toString());

        // The edit button is shown on the viewer's own profile, and tapping it starts
        // MyInfoActivity.
        assertTrue(root.findViewById(R.id.edit).isShown());
        root.findViewById(R.id.edit).performClick();
        assertEquals(MyInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentsTabCountsEveryLoadedPage() throws Exception {
        for (int i = 0; i < 20; i++) {
            ServiceFactory.create(CommentApi.class).createComment(MyApplication.initDeviceId(), "1", "1011", "1",
                    "Comment " + i, "", "", "").blockingFirst(); // with the one seeded: 21, a page and one more
        }
        UserInfoActivity activity = profile("1");
        View root = activity.getWindow().getDecorView();
        ((ViewPager) root.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The tab title counts loaded comments rather than the total: it reads 20 after the first
        // page, and only the second page brings it to 21.
        TextView title = ((TabLayout) root.findViewById(R.id.tabLayout)).getTabAt(1).getCustomView().findViewById(R.id.tab_title);
        Session.waitFor(() -> title.getText().toString().equals("Comments 20"));
        // onLoadMore is called on the fragment directly instead of scrolling the list to its end.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserCommentFragment) ((UserCommentFragment) fragment).onLoadMore();
        }
        Session.waitFor(() -> title.getText().toString().equals("Comments 21"));
        assertEquals("Comments 21", title.getText().toString());
    }

    @Test
    public void loggedOutVisitorSeesTheProfileAndFollowAsksToLogIn() throws Exception {
        // Undoes seed's login, so this test sees the profile as a visitor.
        Session.logout();
        UserInfoActivity activity = profile("3");
        View root = activity.getWindow().getDecorView();
        Session.waitFor(() -> Session.texts(root).contains("Hash power for hire."));
        TextView follow = root.findViewById(R.id.follow);
        // A visitor still sees the follow button, in its selected state.
        assertTrue(follow.isShown());
        assertTrue(follow.isSelected());
        follow.performClick();
        // The login screen's intent is read from the application's queue of started activities.
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
