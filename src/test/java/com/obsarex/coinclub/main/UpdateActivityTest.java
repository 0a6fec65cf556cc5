package com.obsarex.coinclub.main;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.api.SystemApi;
import com.obsarex.coinclub.config.AppConfig;
import com.obsarex.coinclub.model.system.Version;
import com.obsarex.server.AppServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The update screen asks for storage, and once it is granted downloads the server's package and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Test
    public void firstTimeGrantDownloadsAndOpensTheInstaller() throws Exception {
        // AppConfig's paths were fixed when the class loaded, maybe in an earlier test with another
        // storage directory: point storage back at them, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConfig.storageDir).getParentFile().toPath());
        Version version = ServiceFactory.create(SystemApi.class).getVersionInfo(1).blockingFirst().getData().getVersion();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class).putExtra("version", version);
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(activity.permissionRequestCode, storage, new int[]{0, 0});
        // The finished download opens the installer, once.
        int installs = 0, rounds = 0;
        for (int i = 0; i < 100 && rounds < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if ("application/vnd.android.package-archive".equals(next.getType())) installs++;
            }
            if (installs > 0) rounds++;
        }
        assertEquals(1, installs);
    }
}
