/*
 * Subclass of UserSystemBase that ties the platform's user flows to QianxunUtils. onSetAgentConfig
 * writes the agent code into Config, where JNIProxy_getAgentConfig reads it. Login registers
 * LoginListener. Switching user logs out first and, on success, reports kActionSwitchUser with
 * type 0 and starts a new login. Purchase hands a numeric item id and a comma-joined extra string
 * to the SDK, with PayListener receiving the result.
 */
package com.veltevio.afk.usersystem;

import com.veltevio.flplatform.jnihelper.Config;
import com.veltevio.flplatform.usersystem.ItemInfo;
import com.veltevio.flplatform.usersystem.UserSystemBase;
import com.veltevio.flplatform.usersystem.UserSystemCallback;
import com.veltevio.flplatform.usersystem.UserSystemConfig;
import com.veltevio.flplatform.util.LogUtil;
import com.veltevio.flplatform.util.ToastGlobeUtil;
import com.qianxun.game.sdk.OnLogoutListener;
import com.qianxun.game.sdk.QianxunUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSystem extends UserSystemBase {
	public static boolean isInit = false;

	@Override
	public void initSDK() {
	}

	public void onSetAgentConfig() {
		Config.AGENT_CODE = AgentConfig.AGENT_CODE;
	}

	public void onGoLogin() {
		super.onGoLogin();
		QianxunUtils.login(mActivity,LoginListener.getInstance(mActivity));
	}

	public void onGoSwitchUser() {
		LogUtil.log("onGoSwitchUser ");
		QianxunUtils.logout(mActivity, new OnLogoutListener() {
			
						@Override
						public void onLogoutSuccess() {
							LogUtil.log("onLogoutSuccess ");
							JSONObject jo = new JSONObject();
							try {
								jo.put("type", 0);
								UserSystemCallback.getInstance().nativeCallback(
										UserSystemConfig.USAction.kActionSwitchUser,
										jo.toString());
								// The switch callback goes out before the new login starts; if
								// building the JSON throws, neither happens.
								onGoLogin();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
			
						@Override
						public void onLogoutFailed() {
							LogUtil.log("onLogoutFailed ");
							ToastGlobeUtil.toastString("sdk onLogoutFailed");
						}
			
					});
	}

	public void openUserCenter() {
	}

	public boolean hasUserCenter() {
		return super.hasUserCenter();
	}

	public void onGoPurchase(ItemInfo itemInfo) {

		LogUtil.log("onGoPurchase ");
		// Stays 0 when itemId does not parse as an integer; for example "abc" gives 0, which the
		// check below treats like an id of "0" and refuses with a toast.
		int itemId = 0;
		try {
			itemId = Integer.parseInt(itemInfo.itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// Five fields in order: role r1, item 7, server s2, price 6.99 and order o9 give
		// "r1,7,s2,6.99,o9".
		String extraInfo = itemInfo.roleID + "," + itemInfo.itemId + ","
		+ itemInfo.serverId + ","
		+ itemInfo.itemPriceD +","
		+ itemInfo.orderId;

		LogUtil.log("itemId: " + itemInfo.itemId );
		LogUtil.log("extraInfo: " + extraInfo);
		if (itemId != 0) {
			QianxunUtils.pay(mActivity, itemId, extraInfo, PayListener.getInstance(mActivity));
		} else {
			ToastGlobeUtil.toastString("ERROR ITEMID" + itemInfo.itemId);
		}
	}

	public void extraAPI(String jsonStr) {
	}

	public String getExtraInfo() {
		return "";
	}

}
