/*
 * Shared constants: the USAction codes that UserSystemCallback dispatches on, and the USPayResult
 * values a purchase result carries as payResult.
 */
package com.veltevio.flplatform.usersystem;

public interface UserSystemConfig {
    interface USAction {
        int kActionLogin = 0;
        int kActionSwitchUser = 1;
        int kActionPurchase = 2;
    }

    interface USPayResult {
        int SUCCESS = 0;
        int FAILED = 1;
    }
}
