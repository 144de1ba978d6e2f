/*
 * The single entry point for channel SDK results: nativeCallback maps a USAction code to the
 * matching JNIDelegateProxy callback and passes the data string through unchanged.
 */
package com.veltevio.flplatform.usersystem;

import com.veltevio.flplatform.jnihelper.JNIDelegateProxy;
import com.veltevio.flplatform.util.LogUtil;

public class UserSystemCallback implements UserSystemConfig {
    /**
     * Created on the first getInstance call.
     */
    static UserSystemCallback sInstance = null;

    public static UserSystemCallback getInstance() {
        if (sInstance == null) {
            sInstance = new UserSystemCallback();
        }
        return sInstance;
    }

    public void nativeCallback(int action, String data) {
        LogUtil.log("nativeCallback action=" + action + " data=" + data);
        // A switch-user result is delivered as logoutCallback, and unknown action codes are logged
        // and dropped.
        switch (action) {
            case USAction.kActionLogin:
                JNIDelegateProxy.loginCallback(data);
                break;
            case USAction.kActionPurchase:
                JNIDelegateProxy.purchaseCallback(data);
                break;
            case USAction.kActionSwitchUser:
                JNIDelegateProxy.logoutCallback(data);
                break;
            default:
                break;
        }
    }
}
