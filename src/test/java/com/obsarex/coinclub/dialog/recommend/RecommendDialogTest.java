/*
 * Checks that after a sign-up, with MainActivity open, a recommendation dialog owned by the main
 * screen lists users all preselected. The test deselects the first user, presses OK, and expects a
 * "Followed" toast with one fewer user followed on the server. fresh() clears the static activity
 * stack by reflection so earlier tests' screens are gone. following() reads a server user's
 * followed list by reflection and returns a copy.
 */
package com.obsarex.coinclub.dialog.recommend;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obsarex.baselib.BaseApplication;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.register.RegisterNameActivity;
import com.obsarex.coinclub.account.register.RegisterPhoneActivity;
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
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After sign-up the main screen recommends users; all are preselected, and OK follows the ones kept. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDialogTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void fresh() throws Exception {
        Session.logout();
        AppServer.reset();
        // The app's activity list is static: forget other tests' main screens, as in a new process.
        Field stack = BaseApplication.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        if (stack.get(null) != null) ((Collection<?>) stack.get(null)).clear();
    }

    @After
    public void logOut() throws Exception {
        // The main screen's requests answer before the session goes, not into the next test.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            // Sleeping then idling lets replies from other threads land on the main looper before
            // logout.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Session.logout();
        AppServer.reset();
    }

    private static Collection<?> following(String userId) throws Exception {
        Object state = AppServer.state();
        Field users = state.getClass().getDeclaredField("users");
        users.setAccessible(true);
        Object user = ((Map<?, ?>) users.get(state)).get(userId);
        Field f = user.getClass().getDeclaredField("following");
        f.setAccessible(true);
        // Copies the list so the count is a snapshot, unaffected by later changes on the server.
        return new ArrayList<>((Collection<?>) f.get(user));
    }

    @Test
    public void afterSignUpOkFollowsTheRecommendedUsersLeftSelected() throws Exception {
        MyApplication.finishActivity(MainActivity.class); // earlier tests' main screens stay in the static stack
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String phone = "+8613977770001";
        // The phone screen is opened only so it asks the server for a code; the activity itself is
        // not used again.
        Robolectric.buildActivity(RegisterPhoneActivity.class, new Intent().putExtra("phone", phone)).setup();
        Session.waitFor(() -> AppServer.state().codeFor(phone) != null);
        // The issued code is passed straight to the name screen, skipping the code entry screen.
        RegisterNameActivity register = Robolectric.buildActivity(RegisterNameActivity.class, new Intent()
                .putExtra("phone", phone).putExtra("password", "secret1")
                .putExtra("code", AppServer.state().codeFor(phone))).setup().get();
        ((TextView) register.findViewById(R.id.name)).setText("Newcomer");
        register.findViewById(R.id.submit).performClick();

        RecyclerView[] list = new RecyclerView[1];
        // The condition stores the list in list[0] as it checks it, and waits for more than one
        // row so one still remains selected after the first is cleared.
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && (list[0] = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)) != null
                && list[0].getChildCount() > 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must belong to the main screen built above, which is why older main screens
        // are finished first.
        assertEquals(main, dialog.getOwnerActivity());
        int shown = list[0].getChildCount();
        for (int i = 0; i < shown; i++) {
            // Every bound row starts with its follow toggle selected.
            assertTrue(((TextView) list[0].getChildAt(i).findViewById(R.id.follow)).isSelected());
        }
        // Unselect the first one.
        list[0].getChildAt(0).findViewById(R.id.follow).performClick();
        list[0].measure(0, 0);
        // Measuring and laying out the list again lets the clicked row reflect its new state
        // before it is checked.
        list[0].layout(0, 0, 1000, 2000);
        assertFalse(list[0].getChildAt(0).findViewById(R.id.follow).isSelected());

        dialog.findViewById(R.id.dialog_ok).performClick();
        // The dialog closes only after OK has been handled, so the toast and server state are read
        // after that.
        Session.waitFor(() -> !dialog.isShowing());
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        // Only the rows shown were counted, so with three shown and one cleared the new user
        // follows two.
        assertEquals(shown - 1, following(MyApplication.getUserInfo().getUserId()).size());
    }
}
