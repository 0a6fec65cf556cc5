/*
 * Robolectric test of the profile-editing screen: it logs in as user 2 and drives the avatar flow
 * through the album picker and the crop result. It waits for the upload to fill the activity's
 * private headPic, then edits the name and resume and saves. It then reads the user back from the
 * server through UserApi and also checks the user held by the app. After each test the session is
 * logged out and then the server data is reset.
 */
package com.obsarex.coinclub.module.my.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.model.account.User;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing one's own profile: a new avatar, name and resume reach the server and the stored session. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void logout() {
        Session.logout();
        AppServer.reset();
    }

    @Test
    public void newAvatarNameAndResumeAreSaved() throws Exception {
        Session.login(2);
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The form must be prefilled with user 2's stored name before any edit.
        assertEquals("Chart Reader", ((EditText) activity.findViewById(R.id.name)).getText().toString());

        // Avatar: album, then the crop screen hands back the cropped file, which is uploaded.
        activity.findViewById(R.id.head).performClick();
        // Tapping the head opens a dialog; its album button starts a picker for a result, which
        // the next line captures.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A real PNG is written to the cache dir so that the crop and upload steps get a file they
        // can decode.
        File picture = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering the album result is what starts the crop screen; the crop result then hands
        // back the file path under "imagePath".
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("imagePath", picture.getPath()));
        // headPic is private, so it is read through reflection; it contains "/files/" only once
        // the upload has answered.
        java.lang.reflect.Field headPic = MyInfoActivity.class.getDeclaredField("headPic");
        headPic.setAccessible(true);
        Session.waitFor(() -> String.valueOf(headPic.get(activity)).contains("/files/")); // the upload's answer

        ((EditText) activity.findViewById(R.id.name)).setText("Candle Reader");
        ((EditText) activity.findViewById(R.id.resume)).setText("Only weekly charts.");
        // right_text is the save action; the activity finishes only after the update call returns,
        // hence the wait.
        activity.findViewById(R.id.right_text).performClick();
        Session.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Fetching the user fresh from the server, rather than reading the screen, shows that the
        // change was stored.
        User saved = ServiceFactory.create(UserApi.class).getUserDetail("", "2", "2").blockingFirst().getData().getUser();
        assertEquals("Candle Reader", saved.getUserName());
        assertEquals("Only weekly charts.", saved.getResume());
        assertTrue(saved.getHeadPic(), saved.getHeadPic().contains("/files/"));
        // The user held by MyApplication must carry the new name too, not just the server copy.
        assertEquals("Candle Reader", MyApplication.getUserInfo().getUserName());
    }
}
