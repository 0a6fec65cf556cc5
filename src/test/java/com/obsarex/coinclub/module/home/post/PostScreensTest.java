/*
 * Starts each screen a post leads to directly from its intent extras, under Robolectric against
 * the local test server, which is reset before each test with user 1 logged in. Tests wait on a
 * screen's texts through Session.texts() and act through views or editor actions. They then check
 * what the screen hands back as its result or starts next, and they check the server through
 * PostRowActionsTest.serverPost(). The image test publishes its own two-picture post first, so the
 * detail screen has images to show.
 */
package com.obsarex.coinclub.module.home.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.model.home.post.Post;
import com.obsarex.coinclub.model.home.post.comment.Comment;
import com.obsarex.coinclub.module.home.post.comment.CommentActivity;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.home.post.like.LikeActivity;
import com.obsarex.coinclub.module.home.post.report.ReportActivity;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.coinclub.module.other.LinkBrowserActivity;
import com.obsarex.common.picture.ImagePagerActivity;
import com.obsarex.server.AppServer;
import com.obsarex.widget.MultiImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens a post leads to: its comment thread, its likers, the report form, the link browser and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void seed() {
        AppServer.reset();
        Session.login(1);
    }

    @After
    public void logout() {
        Session.logout();
    }

    static <T extends Activity> T start(Class<T> type, Intent extras) {
        // Sets type as the intent's component, so callers pass only extras. The screen is then
        // created, started and resumed.
        return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void threadOfACommentWithoutRepliesTakesAReplyAndReturnsIt() throws Exception {
        // Opens the thread of comment 1017 on post 1011, a comment that has no replies yet.
        CommentActivity activity = start(CommentActivity.class, new Intent().putExtra("post_id", "1011").putExtra("comment_parent_id", "1017"));
        View root = activity.getWindow().getDecorView();
        Session.waitFor(() -> Session.texts(root).contains("Buying every dip since 2017."));
        root.findViewById(R.id.add_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper turn
        EditText et = root.findViewById(R.id.et);
        et.setText("Me too");
        et.onEditorAction(EditorInfo.IME_ACTION_SEND); // this screen sends from the keyboard
        // The send is complete once the field is empty and the reply is shown.
        Session.waitFor(() -> et.getText().length() == 0 && Session.texts(root).contains("Me too"));
        List<String> texts = Session.texts(root);
        // The reply is listed below its parent comment.
        assertTrue(texts.indexOf("Buying every dip since 2017.") < texts.indexOf("Me too"));

        root.findViewById(R.id.back).performClick();
        // Back finishes with the new replies in the comments extra: exactly one, pointing at
        // parent 1017.
        List<Comment> comments = (List<Comment>) shadowOf(activity).getResultIntent().getSerializableExtra("comments");
        assertEquals(1, comments.size());
        assertEquals("1017", comments.get(0).getParentId());
    }

    @Test
    public void likersListOpensAProfile() throws Exception {
        // Lists the users who liked post 1011.
        LikeActivity activity = start(LikeActivity.class, new Intent().putExtra("post_id", "1011"));
        View root = activity.getWindow().getDecorView();
        Session.waitFor(() -> Session.texts(root).contains("Miner Joe"));
        assertTrue(Session.texts(root).contains("Chart Reader"));
        // A liker's row opens that user's profile, here user 3.
        PostRowActionsTest.row(root, "Miner Joe").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("user_id"));
    }

    @Test
    public void reportOffersSixReasonsAndSendsThePickedOne() throws Exception {
        ReportActivity activity = start(ReportActivity.class, new Intent().putExtra("post_id", "1013"));
        View root = activity.getWindow().getDecorView();
        Session.waitFor(() -> true);
        List<String> texts = Session.texts(root);
        // Two of the six reasons are checked by their string resources. On failure the message
        // shows every text found.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.illegal_activity)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.not_related)));
        // Picks a reason by tapping its row and then submits. The screen finishes after the report
        // is sent.
        PostRowActionsTest.row(root, activity.getString(R.string.not_related)).performClick();
        root.findViewById(R.id.submit).performClick();
        Session.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The server now holds one report on post 1013.
        assertEquals(1, PostRowActionsTest.serverPost("1013").getReportCount());
    }

    @Test
    public void linkBrowserLikesThePostAndReturnsIt() throws Exception {
        Post post = PostRowActionsTest.serverPost("1014");
        // Opens the browser at the post's own link with the post attached, as the row's link
        // button does.
        LinkBrowserActivity activity = start(LinkBrowserActivity.class, new Intent().putExtra("url", post.getLinkUrl()).putExtra("post", post));
        activity.findViewById(R.id.like).performClick();
        Session.waitFor(() -> activity.findViewById(R.id.like).isSelected());
        assertTrue(PostRowActionsTest.serverPost("1014").isLike());
        // The like count view is read straight from the activity's field: one like shows 1.
        assertEquals("1", activity.likeText.getText().toString());
        activity.findViewById(R.id.back).performClick();
        // Back returns the liked post in the result.
        assertTrue(((Post) shadowOf(activity).getResultIntent().getSerializableExtra("post")).isLike());
    }

    @Test
    public void imagesOfAPostOpenInTheFullScreenViewer() throws Exception {
        // start() returns the server's base address, and the picture address points at a file the
        // server serves.
        String picture = AppServer.start() + "/files/banner-1.png";
        // Publishes, as user 1, a post with content type 3, the image type. Its image list names
        // the same picture twice, so the detail screen has two images.
        Post post = ServiceFactory.create(PostApi.class).publishPost(MyApplication.initDeviceId(), "1",
                "[{\"topicId\":\"2\"}]", "Two rigs", "Two rigs", "[\"" + picture + "\",\"" + picture + "\"]", null, null, "3")
                .blockingFirst().getData().getPost();
        PostDetailActivity detail = start(PostDetailActivity.class, new Intent().putExtra("post_id", post.getId()));
        Session.waitFor(() -> detail.findViewById(R.id.multiImageView) != null
                && ((MultiImageView) detail.findViewById(R.id.multiImageView)).getChildCount() > 0);
        MultiImageView images = detail.findViewById(R.id.multiImageView);
        ((ViewGroup) images.getChildAt(0)).getChildAt(1).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());

        // Builds the viewer from the started intent, which should give two pages, current page 1,
        // and two dots with the second selected.
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, viewer).setup().get();
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        ViewGroup dots = pager.findViewById(R.id.guideGroup);
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(1).isSelected());
    }
}
