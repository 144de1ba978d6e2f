/*
 * getOpenUDID returns the stored id. On the first call it takes ANDROID_ID or, when that is null
 * or empty, a random 64-bit value in hex, then stores it. From then on the stored value is
 * returned even if ANDROID_ID changes.
 */
package com.veltevio.flplatform.util.external;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.security.SecureRandom;

/** One id for this install, made once and kept in SharedPreferences. */
public class OpenUDID_manager {
    private static final String PREFS = "openudid_prefs";
    private static final String KEY = "openudid";

    public static String getOpenUDID() {
        Context context = Cocos2dxActivity.sContext;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String udid = prefs.getString(KEY, null);
        if (udid == null) {
            udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (udid == null || udid.isEmpty()) {
                // Lowercase hex without leading zeros, 1 to 16 digits; a negative long prints all
                // 16 digits of its two's-complement form.
                udid = Long.toHexString(new SecureRandom().nextLong());
            }
            // apply writes in the background while the id is returned at once.
            prefs.edit().putString(KEY, udid).apply();
        }
        return udid;
    }
}
