/*
 * Switches an Activity between immersive full screen and normal mode, hiding or showing a
 * caller-given set of views at the same time. hide and show can be called in any order and more
 * than once.
 */
package com.obsarex.coinclub.format;

import android.app.Activity;
import android.view.View;

public class FullScreenHelper {

    private Activity activity;
    /**
     * The views that are hidden and shown with the system bars. With no views passed, the array is
     * empty and only the bars change.
     */
    private View[] views;

    public FullScreenHelper(final Activity activity, final View... views) {
        this.activity = activity;
        this.views = views;
    }

    private void enterImmersive(View view) {
        // The LAYOUT flags keep content laid out as if the bars were hidden, so it does not jump
        // when they toggle. IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide
        // again.
        view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void exitImmersive(View view) {
        // Replaces every flag with LAYOUT_STABLE alone, which clears the hide flags so the bars
        // return.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void hide() {
        View decorView = activity.getWindow().getDecorView();
        enterImmersive(decorView);
        for (View view : views) {
            view.setVisibility(View.GONE);
            view.invalidate();
        }
    }

    public void show() {
        View decorView = activity.getWindow().getDecorView();
        exitImmersive(decorView);
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }
    }

}
