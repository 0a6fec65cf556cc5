/*
 * Tests the post menu on the post detail screen, logged in as user 1 against a freshly reset
 * AppServer. field() reads private fields of the server's model objects by reflection.
 * serverPost() uses field() to pick a live post written, or not written, by user 1. openPost()
 * opens that post and waits until its title is on screen, so the menu is opened only after
 * loading. menu() taps img_follow and returns the list of the dialog it shows.
 */
package com.obsarex.coinclub.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The post menu of the post screen: deleting one's own post, and a refused bookmark. */
@RunWith(RobolectricTestRunner.class)
public class PostActionMenuTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void fresh() {
        // Logging out and resetting before logging in gives each test user 1's session on clean
        // server data.
        Session.logout();
        AppServer.reset();
        Session.login(1);
    }

    @After
    public void logOut() {
        Session.logout();
        AppServer.reset();
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField only searches the object's own class, so a field declared in a
        // superclass would throw NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** A server post whose author is (or is not) user 1. */
    static Object serverPost(boolean mine) throws Exception {
        for (Object p : ((Map<?, ?>) field(AppServer.state(), "posts")).values()) {
            // The comparison with mine selects either an own or a foreign post; the first live
            // match in the map's iteration order is used.
            if ("1".equals(field(p, "userId")) == mine && !(Boolean) field(p, "deleted")) return p;
        }
        // Fails the test instead of returning null when the server has no fitting post.
        throw new AssertionError("no post");
    }

    private PostDetailActivity openPost(Object post) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class)
                .putExtra("post_id", (String) field(post, "id"));
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        // The title showing anywhere in the window is the sign that the post has loaded.
        Session.waitFor(() -> Session.texts(screen.getWindow().getDecorView()).contains(field(post, "title")));
        return screen;
    }

    /** Opens the menu from the post screen and returns its list. */
    private ListView menu(PostDetailActivity screen) {
        screen.findViewById(R.id.img_follow).performClick();
        // The menu is the latest dialog, since it is the one the click just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(R.id.dialog_listView);
    }

    private static String item(ListView list, int i) {
        // The adapter item's toString is taken as the row label.
        return list.getAdapter().getItem(i).toString();
    }

    @Test
    public void ownPostIsDeletedOnlyAfterConfirming() throws Exception {
        Object post = serverPost(true);
        PostDetailActivity screen = openPost(post);
        ListView list = menu(screen);
        assertEquals("Delete", item(list, 1));
        // Clicks row 1 with no view and id 0, which is enough to reach the list's item click
        // listener.
        list.performItemClick(null, 1, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete this post?", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        confirm.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(confirm.isShowing());
        // Cancelling closes the confirmation and leaves the server's deleted flag false.
        assertFalse((Boolean) field(post, "deleted"));

        // The menu is opened again because the first one closed with the item click.
        menu(screen).performItemClick(null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // The screen finishes only after the server has deleted the post.
        Session.waitFor(screen::isFinishing);
        assertTrue((Boolean) field(post, "deleted"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bookmarkingAPostDeletedMeanwhileToastsTheServersMessage() throws Exception {
        Object post = serverPost(false);
        PostDetailActivity screen = openPost(post);
        ListView list = menu(screen);
        assertEquals("Report", item(list, 1));
        Field deleted = post.getClass().getDeclaredField("deleted");
        deleted.setAccessible(true);
        // The post is marked deleted in the server state after the screen has loaded, so the
        // screen still offers Bookmark but the request will be refused.
        deleted.setBoolean(post, true);
        // Clearing earlier toasts keeps the wait below from returning on an old one.
        ShadowToast.reset();
        list.performItemClick(null, 0, 0);
        Session.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The post has been deleted", ShadowToast.getTextOfLatestToast());
        // A refused bookmark leaves row 0 of the reopened menu labelled "Bookmark".
        assertEquals("Bookmark", item(menu(screen), 0));
    }
}
