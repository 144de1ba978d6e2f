// Stand-in for the Qianxun sign-in and billing SDK (host service, not rebuilt): signs in a local
// guest, always logs out, and answers every payment unpaid unless a test's own call set pays.
package com.qianxun.game.sdk;

import android.app.Activity;
import android.util.Log;

public class QianxunUtils {
    private static final String TAG = "QianxunUtils";
    private static boolean sPays = false;

    /** For tests only: lets the next payments succeed. */
    public static void setPays(boolean pays) {
        sPays = pays;
    }

    public static void login(Activity activity, OnLoginListener listener) {
        listener.onLoginSuccess("guest" + android.os.Process.myUid(), System.currentTimeMillis(), "");
    }

    public static void logout(Activity activity, OnLogoutListener listener) {
        listener.onLogoutSuccess();
    }

    public static void pay(Activity activity, int itemId, String extraData, OnPayListener listener) {
        if (sPays) {
            listener.onPaySuccess(itemId, extraData);
        } else {
            listener.onPayFailed(itemId, extraData, "unpaid");
        }
    }

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }
}
