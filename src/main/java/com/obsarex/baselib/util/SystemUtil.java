/*
 * Device helpers: an identifier string, opening a URL in a viewer app, comparing version strings,
 * and reading this app's version name.
 */
package com.obsarex.baselib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class SystemUtil {

    public static String getDeviceId(Context context) {
        // Concatenates ANDROID_ID and Build.SERIAL with no separator.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + Build.SERIAL;
    }

    public static void openUrl(Context context, String url) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    // Compares version strings part by part, numerically where possible, then lexically
    public static int compareVersion(String version1, String version2) {
        // A null version sorts before any non-null one; two nulls are equal.
        if (version1 == null && version2 == null) {
            return 0;
        } else if (version1 == null) {
            return -1;
        } else if (version2 == null){
            return 1;
        }
        // Splits on runs of non-alphanumeric characters, so "1.10-beta" becomes ["1", "10",
        // "beta"].
        String[] arr1 = version1.split("[^a-zA-Z0-9]+");
        String[] arr2 = version2.split("[^a-zA-Z0-9]+");
        System.out.println(arr1.toString());
        int min = Math.min(arr1.length, arr2.length);
        // Runs to min inclusive so the first array to run out decides: "1.2" against "1.2.1"
        // reaches i = 2, where arr1 has ended, and returns -1.
        for (int i = 0; i <= min; i++) {
            if (i == arr1.length) {
                if (i == arr2.length) {
                    return 0;
                }
                return -1;
            } else if (i == arr2.length) {
                return 1;
            }
            // A part that does not parse keeps MAX_VALUE, so numbers sort before text: "2" against
            // "beta" gives 2 - MAX_VALUE, which is negative.
            int num1 = Integer.MAX_VALUE;
            int num2 = Integer.MAX_VALUE;

            try {
                num1 = Integer.parseInt(arr1[i]);
            } catch (Exception e) {}

            try {
                num2 = Integer.parseInt(arr2[i]);
            } catch (Exception e) {}

            if (num1 != num2) {
                // Returns the signed difference, not just -1, 0 or 1; both values are
                // non-negative, so the subtraction cannot overflow.
                return num1 - num2;
            }
            // Numerically equal or both non-numeric parts fall back to string order; for example,
            // "01" against "1" is negative.
            int cmp = arr1[i].compareTo(arr2[i]);
            if (cmp != 0) {
                return cmp;
            }
        }
        return 0;
    }

    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return version;
    }

}
