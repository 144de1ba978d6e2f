// Stand-in for the Qianxun billing SDK's listener (host code, not rebuilt).
package com.qianxun.game.sdk;

public interface OnPayListener {
    void onPaySuccess(int itemId, String extraData);

    void onPayPending(int itemId, String extraData);

    void onPayFailed(int itemId, String extraData, String message);
}
