/*
 * Singleton that turns the game SDK's payment outcomes into purchase callbacks. Success and
 * failure each send kActionPurchase through UserSystemCallback, with JSON holding only payResult;
 * item id, extra data and message go only to the log. A pending payment only logs and toasts, so
 * no purchase callback is sent for it.
 */
package com.veltevio.afk.usersystem;

import android.app.Activity;

import com.veltevio.flplatform.usersystem.UserSystemCallback;
import com.veltevio.flplatform.usersystem.UserSystemConfig;
import com.veltevio.flplatform.util.LogUtil;
import com.veltevio.flplatform.util.ToastGlobeUtil;
import com.qianxun.game.sdk.OnPayListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PayListener implements UserSystemConfig, OnPayListener {
    static PayListener sInstance = null;
    private static Activity mActivity = null;

    public static PayListener getInstance(Activity activity) {
        // The activity is stored only on the first call; later calls keep the first one and ignore
        // their argument.
        if (sInstance == null) {
            mActivity = activity;
            sInstance = new PayListener();
        }
        return sInstance;
    }

    @Override
    public void onPaySuccess(int itemId, String extraData) {
        LogUtil.log("onPaySuccess! extraData: " + extraData);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payResult", USPayResult.SUCCESS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If put throws, the error is printed and an empty JSON object "{}" is still sent.
        UserSystemCallback.getInstance().nativeCallback(USAction.kActionPurchase,jsonObject.toString());
    }

    @Override
    public void onPayPending(int itemId, String extraData) {
        LogUtil.log("onPayPending! extraData: "+ extraData);
        ToastGlobeUtil.toastString("onPayPending");

    }

    @Override
    public void onPayFailed(int itemId, String extraData, String message) {
        LogUtil.log("onPayFailed! message:" + message + " extraData:" + extraData);
        ToastGlobeUtil.toastString("onPayFailed! message:" + message);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payResult", USPayResult.FAILED);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserSystemCallback.getInstance().nativeCallback(USAction.kActionPurchase,jsonObject.toString());

    }

}
