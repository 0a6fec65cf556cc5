/*
 * Starts MainActivity against the AppServer and checks that a "New version" dialog appears with
 * the server's release notes, that Update opens a link ending in the package path, and that Cancel
 * closes the dialog. updateDialog() looks through every shown dialog, not just the latest, to find
 * the one with that title. settle() pumps the main looper after the test so late replies land in
 * it.
 */
package com.obsarex.coinclub.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen offers the server's newer version; Update opens its package link, Cancel closes. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void settle() throws Exception {
        // The main screen's requests answer here, not into the next test.
        for (int i = 0; i < 6; i++) {
            // Each round waits for replies on other threads and then runs what they posted to the
            // main looper, six rounds in all.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.dialog_title);
            // contentEquals compares the title's CharSequence directly; dialogs without a
            // dialog_title view or no longer showing are skipped.
            if (d.isShowing() && title != null && "New version".contentEquals(title.getText())) return d;
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedAndUpdateOpensThePackage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Session.waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("Faster feeds and a new prediction game.",
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // A visible Cancel means the update can be declined.
        assertTrue(dialog.findViewById(R.id.dialog_cancel).isShown());

        dialog.findViewById(R.id.dialog_ok).performClick();
        // Other launches made by the main screen may come first, so intents are skipped until an
        // ACTION_VIEW one turns up.
        Intent open = shadowOf(main).getNextStartedActivity();
        while (open != null && !Intent.ACTION_VIEW.equals(open.getAction())) open = shadowOf(main).getNextStartedActivity();
        assertTrue(open.getDataString().endsWith("/download/coinclub.apk"));

        dialog.findViewById(R.id.dialog_cancel).performClick();
        // After Update has been pressed, Cancel still closes the same dialog.
        assertFalse(dialog.isShowing());
    }
}
