/*
 * UserSystemManager.load gives a subclass its mActivity, then calls onSetAgentConfig and initSDK.
 * Every other hook defaults to doing nothing, reporting no user center or empty extra info; update
 * opens the URL outside the game.
 */
package com.veltevio.flplatform.usersystem;

import android.app.Activity;

import com.veltevio.flplatform.jnihelper.FlamingoUtilHelper;
import com.veltevio.flplatform.util.LogUtil;

/** A channel's user system, loaded by UserSystemManager. */
public abstract class UserSystemBase implements UserSystemConfig {
    /**
     * Set by UserSystemManager.load before any hook runs.
     */
    protected Activity mActivity;

    public abstract void initSDK();

    public void onSetAgentConfig() {
    }

    public void onGoLogin() {
        LogUtil.log("onGoLogin");
    }

    public void onGoSwitchUser() {
    }

    public void onGoPurchase(ItemInfo itemInfo) {
    }

    public void openUserCenter() {
    }

    public boolean hasUserCenter() {
        return false;
    }

    public void extraAPI(String jsonStr) {
    }

    public String getExtraInfo() {
        return "";
    }

    public void update(String url) {
        FlamingoUtilHelper.JNI_openURL(url);
    }
}
