/*
 * Writes debug-level messages to logcat under one shared tag.
 */
package com.veltevio.flplatform.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "flplatform";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
