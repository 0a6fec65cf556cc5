package com.obsarex.coinclub.module.topic;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.main.MainActivity;

import java.util.ArrayList;

/** Test helpers for screens: find and tap a shown text, the Home tab's pages. */
public final class Screens {

    /** Taps the nearest clickable view holding the shown text. */
    public static void click(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    public static TextView find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown() && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        throw new AssertionError("not shown: " + text + " in " + Session.texts(root));
    }

    public static boolean shows(Activity activity, String text) {
        return Session.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The view of the Home tab's page of the given type, once the pager has made it. */
    public static View homePage(MainActivity main, Class<?> type) {
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }
}
