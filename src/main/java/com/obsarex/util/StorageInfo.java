package com.obsarex.util;

import android.os.Environment;
import android.os.StatFs;

public class StorageInfo {

    /**
     * Free bytes on the internal data partition, where the app's caches live.
     */
    public static long getAvailableSize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }
}
