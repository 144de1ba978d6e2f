/*
 * Reports on primary external storage: whether it is mounted, its root path, and the bytes free
 * there. getSDCardSpace reads StatFs at that root, so it expects the storage to be available.
 */
package com.veltevio.flplatform.util;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {
    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Available bytes, as a decimal string. */
    public static String getSDCardSpace() {
        return Long.toString(new StatFs(getSDCardRoot()).getAvailableBytes());
    }
}
