/*
 * Publishes posts through the image and link publish screens under Robolectric against the local
 * test server, which is reset before each test with user 1 logged in. Each test fills in a screen
 * and hands it the album, camera and community picker results by hand through receiveResult(). It
 * submits with the right_text view, dismisses the award dialog with closeAward(), then reads user
 * 1's newest post from the server to check what was stored. The last test shows that the screens
 * refuse incomplete input with a toast and publish nothing.
 */
package com.obsarex.coinclub.module.home.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.api.TopicApi;
import com.obsarex.coinclub.model.home.post.Post;
import com.obsarex.coinclub.model.topic.Topic;
import com.obsarex.coinclub.module.topic.v14.TopicMultiSelectActivity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.obsarex.coinclub.module.home.post.PostRowActionsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing an image post and a link post, with communities from the picker. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void seed() {
        AppServer.reset();
        Session.login(1);
    }

    @After
    public void logout() {
        Session.logout();
    }

    static Post newestPostOfUser1() {
        // Takes the first post on page 1 of user 1's posts. The assertions rely on the newest post
        // coming first.
        return ServiceFactory.create(PostApi.class).getUserPostList(MyApplication.initDeviceId(), "1", 1).blockingFirst().getData().getPosts().get(0);
    }

    /** Closes the award dialog the first posts of a day earn; the screen closes with it. */
    static void closeAward(Activity activity) throws Exception {
        // Waits for a dialog that is showing and has the OK button, so an earlier, different
        // dialog is not taken for the award.
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
        Dialog award = ShadowDialog.getLatestDialog();
        award.findViewById(R.id.dialog_ok).performClick();
        // Drains the main looper so anything the OK click queued has run before the screen's
        // finishing state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imagePostUploadsTheCompressedPictureAndPublishes() throws Exception {
        // The first community on the first page becomes the preselected community passed in the
        // list extra.
        Topic mining = ServiceFactory.create(TopicApi.class).getAllTopics("", 1, 1).blockingFirst().getData().getTopics().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishImageActivity.class)
                .putExtra("list", new ArrayList<>(Collections.singletonList(mining)));
        PublishImageActivity activity = Robolectric.buildActivity(PublishImageActivity.class, intent).setup().get();
        // The preselected community appears in the flow layout at start.
        assertTrue(Session.texts(activity.findViewById(R.id.flowLayout)).contains(mining.getTitle()));

        // The add tile offers the album; the album hands back one picture.
        GridView grid = activity.findViewById(R.id.noScrollGridView);
        // With no picture yet, position 0 is the add tile. It opens a dialog that offers the album
        // or the camera.
        grid.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Writes a real 300 by 200 PNG into the cache, so the screen has an image file to read.
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(picture.getPath()));
        // The album result lists the path under select_result. The grid then holds the picture
        // plus the add tile, which makes 2 items.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.title)).setText("My mining rig");
        activity.findViewById(R.id.right_text).performClick();
        closeAward(activity);
        Post post = newestPostOfUser1();
        assertEquals("My mining rig", post.getTitle());
        // Content type 3 marks an image post, and the link test expects 2. The stored image
        // address points at the server's files, so the picture was uploaded.
        assertEquals("3", post.getContentType());
        assertEquals(1, post.getImageUrl().size());
        assertTrue(post.getImageUrl().get(0).contains("/files/"));
        assertEquals(mining.getTitle(), post.getTopicList().get(0).getTopicName());
    }

    @Test
    public void twoCameraShotsKeepTheirOwnPictures() throws Exception {
        // Built without extras, so no community is preselected.
        PublishImageActivity activity = Robolectric.buildActivity(PublishImageActivity.class).setup().get();
        // Grants camera and storage permissions so the camera action is not held up by a
        // permission request.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The media scanner hands a file's own address back, as the camera intent asks it on start.
        android.content.ContentProvider media = new android.content.ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(android.net.Uri u) { return null; }
            @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
            @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
            @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
            @Override public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
                android.os.Bundle out = new android.os.Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(arg)));
                return out;
            }
        };
        // Registers the provider under the media authority, so calls the screen makes on that
        // authority reach call() above.
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = "media";
        media.attachInfo(activity, info);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", media);
        GridView grid = activity.findViewById(R.id.noScrollGridView);
        List<File> shots = new ArrayList<>();
        for (String picture : new String[]{"first", "second"}) {
            // The add tile is the last item, so its position is the count minus 1: 0 before the
            // first shot and 1 before the second.
            grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
            Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
            // Plays the camera's part by writing marker bytes into the file whose Uri the screen
            // put in EXTRA_OUTPUT.
            File shot = new File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
            try (FileOutputStream out = new FileOutputStream(shot)) {
                out.write(picture.getBytes());
            }
            // The camera result carries no data intent, so the screen has to take the picture from
            // the file it named.
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
            shots.add(shot);
            // Pauses a few milliseconds so the second shot does not start in the same millisecond
            // as the first.
            Thread.sleep(5);
        }
        // Two shots plus the add tile make 3 items.
        assertEquals(3, grid.getAdapter().getCount());
        // The first shot is still the first picture, not overwritten by the second.
        assertEquals("first", new String(java.nio.file.Files.readAllBytes(shots.get(0).toPath())));
    }

    @Test
    public void linkPostTakesCommunitiesFromThePickerAndThePageTitle() throws Exception {
        PublishLinkActivity activity = Robolectric.buildActivity(PublishLinkActivity.class).setup().get();
        // The community row opens the multi-select picker for a result.
        activity.findViewById(R.id.community_layout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TopicMultiSelectActivity.class.getName(), pick.getComponent().getClassName());

        // The picker lists the communities; a tap selects one and Done hands the choice back.
        TopicMultiSelectActivity picker = Robolectric.buildActivity(TopicMultiSelectActivity.class, pick).setup().get();
        View pickerRoot = picker.getWindow().getDecorView();
        // Waits for the topic list to load before tapping the Mining row.
        Session.waitFor(() -> row(pickerRoot, "Mining") != null);
        row(pickerRoot, "Mining").performClick();
        // right_text acts as Done here, and the result lists the chosen topics under the topics
        // extra.
        picker.findViewById(R.id.right_text).performClick();
        Intent picked = shadowOf(picker).getResultIntent();
        List<Topic> topics = (List<Topic>) picked.getSerializableExtra("topics");
        assertEquals(1, topics.size());
        // Hands the picker's result to the publish screen, which then shows Mining in its flow
        // layout.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        assertTrue(Session.texts(activity.findViewById(R.id.flowLayout)).contains("Mining"));

        ((EditText) activity.findViewById(R.id.link)).setText("https://pools.example/compare");
        activity.findViewById(R.id.right_text).performClick();
        closeAward(activity);
        Post post = newestPostOfUser1();
        // Content type 2 marks a link post. No title was typed, so the stored title is the host
        // part of the link.
        assertEquals("2", post.getContentType());
        assertEquals("https://pools.example/compare", post.getLinkUrl());
        assertEquals("pools.example", post.getTitle());
        assertEquals("Mining", post.getTopicList().get(0).getTopicName());
    }

    @Test
    public void postsMissingATitleACommunityOrAValidLinkAreRefusedBeforeAnyRequest() throws Exception {
        PublishImageActivity image = Robolectric.buildActivity(PublishImageActivity.class).setup().get();
        // An empty title is refused first; idling the looper lets the toast appear.
        image.findViewById(R.id.right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("title can not be empty", ShadowToast.getTextOfLatestToast());
        ((EditText) image.findViewById(R.id.title)).setText("No community");
        // With a title but no community, the community check fails next, so the title is checked
        // before the community.
        image.findViewById(R.id.right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("community can not be empty", ShadowToast.getTextOfLatestToast());

        PublishLinkActivity link = Robolectric.buildActivity(PublishLinkActivity.class).setup().get();
        ((EditText) link.findViewById(R.id.link)).setText("not a link");
        // The link check fails here even though no community was chosen, so it comes before the
        // community check on this screen.
        link.findViewById(R.id.right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("invalid link", ShadowToast.getTextOfLatestToast());
        // Nothing was published: user 1 still has only the seeded post.
        assertEquals("BTC holding its range", newestPostOfUser1().getTitle());
    }
}
