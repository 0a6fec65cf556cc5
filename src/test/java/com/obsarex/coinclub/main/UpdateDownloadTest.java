/*
 * Runs UpdateActivity against a MockWebServer rather than the app's server, with storage already
 * granted, and watches the main looper for the installer intent. One case streams a chunked body
 * with no length. It expects the progress bar at 100 and the whole file written. The other case
 * cancels while the host still holds the request, and it expects nothing installed or written.
 */
package com.obsarex.coinclub.main;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.config.AppConfig;
import com.obsarex.coinclub.model.system.Version;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads from hosts other than the app's server: one that sends no length, and one the user cancels before it answers. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own host, which stop shuts
     * down.
     */
    private final MockWebServer host = new MockWebServer();

    @Before
    public void grantStorage() {
        // AppConfig's paths were fixed when the class loaded: point storage back at them, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConfig.storageDir).getParentFile().toPath());
        // Granted up front, so the activity can start downloading without going through a
        // permission request first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() throws Exception {
        host.shutdown();
    }

    /**
     * A null response leaves the queue empty, for a test that sets its own dispatcher. The version
     * carries only the host's URL.
     */
    private UpdateActivity update(MockResponse apk) throws Exception {
        if (apk != null) host.enqueue(apk);
        Version version = new Version();
        version.setUrl(host.url("/coinclub.apk").toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class).putExtra("version", version);
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    /**
     * Polls every 50 ms and runs the main looper in between, so work posted back from the download
     * runs. It returns the first started intent, or null once the tries run out; 60 tries is about
     * three seconds.
     */
    private static Intent waitForStart(UpdateActivity activity, int tries) throws Exception {
        Intent started = null;
        for (int i = 0; i < tries && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void packageOfUnknownLengthIsInstalled() throws Exception {
        // 5000 'x' characters are sent in 1024-byte chunks, so the body arrives as four full
        // chunks plus one of 904, with no length header.
        UpdateActivity activity = update(new MockResponse().setChunkedBody(new String(new char[5000]).replace('\0', 'x'), 1024));
        Intent install = waitForStart(activity, 60);
        assertNotNull(install);
        // Even with no known length, the bar is expected at 100 once the download is done, and the
        // file must hold all 5000 bytes.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.pb_update_down_load_progress)).getProgress());
        assertEquals(5000, new File(AppConfig.apkPath).length());
    }

    @Test
    public void cancelBeforeTheHostAnswersInstallsNothing() throws Exception {
        CountDownLatch cancelled = new CountDownLatch(1);
        host.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Holds the request until the cancel has happened, for up to five seconds, so the
                // cancel always comes first.
                cancelled.await(5, TimeUnit.SECONDS);
                return new MockResponse().setBody("apk");
            }
        });
        UpdateActivity activity = update(null);
        activity.findViewById(R.id.tv_cancel).performClick();
        // Released only after the click, so the late body reaches an activity that has already
        // cancelled.
        cancelled.countDown();
        assertTrue(activity.isFinishing());
        // 20 tries, about one second, in which no installer may start.
        assertNull(waitForStart(activity, 20));
        // File.length is 0 for a missing file as well as an empty one, so either outcome passes.
        assertFalse(new File(AppConfig.apkPath).length() > 0);
    }
}
