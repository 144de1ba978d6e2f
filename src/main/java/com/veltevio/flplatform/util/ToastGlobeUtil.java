/*
 * Shows a short toast from any thread by posting it to the game activity's UI thread.
 */
package com.veltevio.flplatform.util;

import android.app.Activity;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ToastGlobeUtil {
    public static void toastString(final String text) {
        // Captures Cocos2dxActivity.sContext when called, so the game activity must already exist.
        final Activity activity = Cocos2dxActivity.sContext;
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
    }
}
