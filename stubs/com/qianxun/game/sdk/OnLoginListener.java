// Stand-in for the Qianxun sign-in SDK's listener (host code, not rebuilt).
package com.qianxun.game.sdk;

public interface OnLoginListener {
    void onLoginSuccess(String userId, long loginTime, String sign);

    void onLoginFailed();
}
