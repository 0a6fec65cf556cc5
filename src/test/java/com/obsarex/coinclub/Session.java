package com.obsarex.coinclub;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.model.account.Login;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a seeded user logged in through the app's own api, main-looper waits, screen texts. */
public final class Session {

    /** Logs in the server's seeded user +861380000000{n} and stores the session as LoginActivity does. */
    public static Login login(int n) {
        // Not through networkTransformer: it delivers on the main looper, which this (main) thread blocks.
        Login login = ServiceFactory.create(UserApi.class).login("+861380000000" + n, "123456").blockingFirst().getData();
        MyApplication.setToken(login.getToken());
        MyApplication.setUser(login.getUser());
        return login;
    }

    /** Clears the session; MyApplication keeps it in statics that outlive a test's application. */
    public static void logout() {
        // Runs what the test left queued, e.g. ButterKnife's re-enabling of clicks after the last one.
        shadowOf(Looper.getMainLooper()).idle();
        MyApplication.setToken("");
        MyApplication.setUser(null);
    }

    /** Runs the main looper until done holds (at most 20 s), as replies arrive on other threads. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the shown TextViews under view, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
