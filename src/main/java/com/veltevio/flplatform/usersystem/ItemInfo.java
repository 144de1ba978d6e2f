/*
 * Fields of one purchase request, filled from the game's JSON by UserSystemManager.goPurchase.
 */
package com.veltevio.flplatform.usersystem;

public class ItemInfo {
    public String itemId;
    public String roleID;
    public String serverId;
    public String orderId;
    public double itemPriceD;
}
