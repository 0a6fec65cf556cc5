/*
 * Robolectric test that opens one user's followers list against a local AppServer, waits for the
 * rows to load, and checks that tapping a row starts that follower's profile. The server is
 * started once for the class and its data is reset at the start of the test. The session is logged
 * out after each test so the login does not carry into the next one.
 */
package com.obsarex.coinclub.module.my.follow;

import android.content.Intent;
import android.view.View;

import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.obsarex.coinclub.module.home.post.PostRowActionsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The followers list a profile opens. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void logout() {
        Session.logout();
    }

    @Test
    public void followersOfAUserListThemAndOpenTheirProfiles() throws Exception {
        // Reset comes before login so the follow data matches the fixture users the assertions
        // name.
        AppServer.reset();
        Session.login(1);
        // As UserInfoActivity starts it for user 4's followers (type 2): Miner Joe follows Hodl Queen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class).putExtra("user_id", "4").putExtra("type", 2);
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Rows come from a network call, so the test polls until the row exists instead of
        // asserting right after setup.
        Session.waitFor(() -> row(root, "Miner Joe") != null);
        // Chart Reader must be absent because the list holds only user 4's followers, not every
        // user.
        assertFalse(Session.texts(root).contains("Chart Reader"));
        row(root, "Miner Joe").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The follower id travels as a string extra; Miner Joe's row must yield "3".
        assertEquals("3", next.getStringExtra("user_id"));
    }
}
