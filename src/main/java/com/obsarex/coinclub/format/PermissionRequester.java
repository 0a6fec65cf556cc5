/*
 * Runs one runtime-permission request at a time through static state. requestPermissionsInternal
 * stores the callback, and the request code when something is denied. onRequestPermissionsResult,
 * which the calling screen must forward its own result to, checks that code before firing the
 * callback. A new request replaces the callback and code of any earlier one still pending. Before
 * Android 6.0 the check reports every permission as held, so the callback runs at once. A denial
 * produces no callback.
 */
package com.obsarex.coinclub.format;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions for an Activity or Fragment and notifies
 * the callback when all of them are granted, at once or through onRequestPermissionsResult.
 */
public class PermissionRequester {

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Shared by both halves of the flow. It is not cleared after firing, so it stays referenced
     * until the next request replaces it.
     */
    private static PermissionCallback callback;
    /**
     * -1 means no request is waiting for an answer.
     */
    private static int pendingRequestCode = -1;

    /**
     * A Fragment resolves to its host Activity; any other caller has passed checkCaller and is
     * cast to Activity.
     */
    private static Context resolveContext(Object caller) {
        if (caller instanceof Fragment) {
            return ((Fragment) caller).getActivity();
        }
        if (caller instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) caller).getActivity();
        }
        return (Activity) caller;
    }

    private static List<String> findDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_DENIED) {
                denied.add(perm);
            }
        }
        return denied;
    }

    /**
     * The only public way to start a request, and it takes only an Activity as caller.
     */
    public static void requestPermissions2(Activity activity, int requestCode, String[] permission, PermissionCallback callback) {
        PermissionRequester.requestPermissionsInternal(activity, requestCode, permission, callback);
    }

    /**
     * Calls the callback when every permission is granted, otherwise requests the denied ones.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissionsInternal(Object caller, int requestCode, String[] permission, PermissionCallback callback) {
        checkCaller(caller);
        // Stored before the check, so an earlier pending callback is replaced even when nothing
        // needs to be asked.
        PermissionRequester.callback = callback;

        if (hasAllPermissions(resolveContext(caller), permission)) {
            if (PermissionRequester.callback != null) {
                // An empty permission array also lands here.
                PermissionRequester.callback.onGranted();
            }
        } else {
            List<String> deniedPermissions = findDeniedPermissions(resolveContext(caller), permission);
            if (deniedPermissions.size() > 0) {
                // Set before the system dialog opens, so the later answer can be matched to this
                // request.
                pendingRequestCode = requestCode;
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else {
                    if (caller instanceof Fragment) {
                        ((Fragment) caller).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                    } else {
                        if (caller instanceof android.support.v4.app.Fragment) {
                            ((android.support.v4.app.Fragment) caller).requestPermissions(
                                    deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                        } else {
                            pendingRequestCode = -1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the answer to the pending request on: the callback fires when every asked permission
     * was granted.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Answers to any other code are ignored. So is a second answer to the same code, because
        // the first match clears it.
        if (requestCode != pendingRequestCode) return;
        pendingRequestCode = -1;
        // An empty result array, which the platform sends when the request is interrupted, gives
        // no callback.
        if (grantResults.length == 0) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        if (callback != null) callback.onGranted();
    }

    private static boolean isMarshmallowOrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    /**
     * Throws NullPointerException for null and IllegalArgumentException for any other type, which
     * lets resolveContext cast to Activity.
     */
    private static void checkCaller(Object caller) {
        if (caller == null) {
            throw new NullPointerException("Activity or Fragment should not be null");
        }
        boolean isActivity = caller instanceof Activity;
        boolean isSupportFragment = caller instanceof android.support.v4.app.Fragment;
        boolean isAndroidFragment = caller instanceof Fragment;
        if (!(isActivity || isSupportFragment || isAndroidFragment)) {
            throw new IllegalArgumentException(
                    "Caller must be an Activity or a Fragment");
        }
    }

    /**
     * Below API 23 permissions are granted at install, so it reports all of them as held. An empty
     * list also gives true.
     */
    private static boolean hasAllPermissions(Context context, String... permissions) {
        if (!isMarshmallowOrLater()) {
            return true;
        }
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

}
