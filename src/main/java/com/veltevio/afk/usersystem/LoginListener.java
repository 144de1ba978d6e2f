/*
 * Singleton that receives the game SDK's login result. On success it packs the user id, as both
 * username and suid, with a signed login string into JSON and hands it to UserSystemCallback as
 * kActionLogin. On failure it only shows a toast and sends nothing.
 */
package com.veltevio.afk.usersystem;

import android.app.Activity;
import android.util.Log;

import com.veltevio.flplatform.usersystem.UserSystemCallback;
import com.veltevio.flplatform.usersystem.UserSystemConfig;
import com.veltevio.flplatform.util.LogUtil;
import com.veltevio.flplatform.util.ToastGlobeUtil;
import com.qianxun.game.sdk.OnLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginListener implements UserSystemConfig,OnLoginListener {
	
	static LoginListener sInstance = null;
	private static Activity mActivity = null;
	
	
	public static LoginListener getInstance( Activity activity)
	{
		// Unlike PayListener, the activity is replaced on every call, while the instance is made
		// only once.
		mActivity = activity;
		if( sInstance == null )
		{
			sInstance = new LoginListener();
		}
		return sInstance;
	}
	@Override
	public void onLoginSuccess(String userId, long loginTime, String sign) {
		Log.e("onLoginSuccess ",userId);
		
		// Login time then signature, comma-joined: loginTime 42 with sign "s1" gives "42,s1".
		String verifyInfo = Long.toString(loginTime)+","+sign;
		LogUtil.log("suid="+userId);
		
		JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", userId);
            jsonObject.put("suid", userId);
            jsonObject.put("signStr", verifyInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogin, jsonObject.toString());

	}

	@Override
	public void onLoginFailed() {
		Log.e("onLoginFailed ","");
		 ToastGlobeUtil.toastString("sdk login failed");

	}

}
