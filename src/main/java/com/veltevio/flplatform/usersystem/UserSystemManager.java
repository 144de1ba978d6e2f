/*
 * Loads the channel's UserSystemBase subclass by reflection and forwards the game's user-system
 * calls to it. load must have succeeded before any static method runs, because each one reaches
 * the instance through userSystem(). Actions such as login, switching user, purchase, user center
 * and extraAPI are posted to the activity's UI thread. Queries and update run on the caller's
 * thread and return directly.
 */
package com.veltevio.flplatform.usersystem;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSystemManager {
    static UserSystemManager sInstance = null;
    private UserSystemBase mUserSystem = null;
    /**
     * The AnySDK flag passed to load; it is only stored and reported back.
     */
    private boolean mIsAnySDK = false;

    public static UserSystemManager sharedInstance() {
        if (sInstance == null) {
            sInstance = new UserSystemManager();
        }
        return sInstance;
    }

    /** Creates the channel's usersystem.UserSystem, found beside the activity's class. */
    public void load(Activity activity, boolean isAnySDK) throws Exception {
        mIsAnySDK = isAnySDK;
        // For an activity in package a.b, this loads a.b.usersystem.UserSystem. That class needs
        // an accessible no-argument constructor and must extend UserSystemBase, otherwise load
        // throws.
        String className = activity.getClass().getPackage().getName() + ".usersystem.UserSystem";
        UserSystemBase userSystem = (UserSystemBase) Class.forName(className).getDeclaredConstructor().newInstance();
        // The activity is set before the hooks so they can use it. mUserSystem is assigned last,
        // so an exception from initSDK leaves any earlier system in place.
        userSystem.mActivity = activity;
        userSystem.onSetAgentConfig();
        userSystem.initSDK();
        mUserSystem = userSystem;
    }

    static UserSystemBase userSystem() {
        return sharedInstance().mUserSystem;
    }

    // The game calls from its GL thread; the SDK is called on the activity's UI thread.
    static void runOnUiThread(Runnable runnable) {
        userSystem().mActivity.runOnUiThread(runnable);
    }

    public static void goLogin() {
        runOnUiThread(() -> userSystem().onGoLogin());
    }

    public static void goSwitchUser() {
        runOnUiThread(() -> userSystem().onGoSwitchUser());
    }

    public static void goPurchase(String jsonStr) {
        // Malformed JSON is only logged, and the purchase still goes ahead with every string null
        // and price 0.0.
        final ItemInfo itemInfo = new ItemInfo();
        try {
            JSONObject json = new JSONObject(jsonStr);
            // Missing keys stay null and a missing price becomes 0. For example,
            // {"itemId":"101","itemPriceD":6.0} leaves roleID, serverId and orderId null.
            itemInfo.itemId = json.optString("itemId", null);
            itemInfo.roleID = json.optString("roleID", null);
            itemInfo.serverId = json.optString("serverId", null);
            itemInfo.orderId = json.optString("orderId", null);
            itemInfo.itemPriceD = json.optDouble("itemPriceD", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runOnUiThread(() -> userSystem().onGoPurchase(itemInfo));
    }

    public static boolean isAnySDK() {
        return sharedInstance().mIsAnySDK;
    }

    public static void openUserCenter() {
        runOnUiThread(() -> userSystem().openUserCenter());
    }

    public static boolean hasUserCenter() {
        // Answered on the calling thread, not posted.
        return userSystem().hasUserCenter();
    }

    public static void extraAPI(String jsonStr) {
        runOnUiThread(() -> userSystem().extraAPI(jsonStr));
    }

    public static void update(String url) {
        userSystem().update(url);
    }

    public static String getExtraInfo() {
        return userSystem().getExtraInfo();
    }
}
