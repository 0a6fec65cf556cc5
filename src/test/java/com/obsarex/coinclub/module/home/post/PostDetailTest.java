package com.obsarex.coinclub.module.home.post;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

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

    @Test
    public void openedByIdShowsThePostItsLikersAndItsComments() throws Exception {
        Session.login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("post_id", POST);
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        Session.waitFor(() -> Session.texts(root).contains("Buying every dip since 2017."));
        System.out.println(Session.texts(root));
        assertTrue(Session.texts(root).contains("BTC holding its range"));
        assertTrue(Session.texts(root).contains("Buying every dip since 2017."));
    }
}
