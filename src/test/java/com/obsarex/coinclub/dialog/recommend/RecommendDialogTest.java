package com.obsarex.coinclub.dialog.recommend;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** After sign-up the main screen recommends users; all are preselected, and OK follows the ones kept. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDialogTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void fresh() {
        Session.logout();
        AppServer.reset();
    }

    @After
    public void logOut() {
        Session.logout();
    }

    private static Collection<?> following(String userId) throws Exception {
        Object state = AppServer.state();
        Field users = state.getClass().getDeclaredField("users");
        users.setAccessible(true);
        Object user = ((Map<?, ?>) users.get(state)).get(userId);
        Field f = user.getClass().getDeclaredField("following");
        f.setAccessible(true);
        return new ArrayList<>((Collection<?>) f.get(user));
    }

    @Test
    public void okFollowsTheRecommendedUsersLeftSelected() throws Exception {
        Session.login(1);
        Collection<?> before = following("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showRecommendDialog();
        RecyclerView[] list = new RecyclerView[1];
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && (list[0] = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)) != null
                && list[0].getChildCount() > 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list[0].getChildCount(); i++) {
            TextView follow = list[0].getChildAt(i).findViewById(R.id.follow);
            assertTrue(follow.isSelected());
            names.add(((TextView) list[0].getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        // Unselect the first one.
        list[0].getChildAt(0).findViewById(R.id.follow).performClick();
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1000, 2000);
        assertFalse(((TextView) list[0].getChildAt(0).findViewById(R.id.follow)).isSelected());

        dialog.findViewById(R.id.dialog_ok).performClick();
        Session.waitFor(() -> !dialog.isShowing());
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        Collection<?> after = following("1");
        assertEquals(before.size() + names.size() - 1, after.size());
    }
}
