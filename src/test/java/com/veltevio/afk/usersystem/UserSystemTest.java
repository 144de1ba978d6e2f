/*
 * Drives the channel user system through JNIDelegateProxy's entry points on a started game and
 * checks the native callbacks that GameTestBase records. It covers sign-in, failed sign-in,
 * switching user, paying, rejected item ids and the channel's query answers. Payments fail by
 * default, and QianxunUtils.setPays turns success on for one purchase; the finally block resets it
 * so other tests keep the failing default.
 */
package com.veltevio.afk.usersystem;

import static com.veltevio.flplatform.jnihelper.JNIDelegateProxy.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.qianxun.game.sdk.QianxunUtils;
import com.veltevio.flplatform.jnihelper.GameTestBase;
import com.veltevio.flplatform.usersystem.UserSystemConfig.USPayResult;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UserSystemTest extends GameTestBase {
    /**
     * Purchase JSON with the item id filled in and a fixed price of 6.0; the other ItemInfo fields
     * stay null.
     */
    private static final String ITEM = "{\"itemId\":\"%s\",\"itemPriceD\":6.0}";

    @Test
    public void signInSendsUserToNative() throws Exception {
        JNIProxy_goLogin();
        JSONObject login = new JSONObject(nativeArg("loginCallback"));
        // The user name must equal suid, and signStr must be digits followed by a single comma,
        // such as "123,".
        assertEquals(login.getString("suid"), login.getString("username"));
        assertTrue(login.getString("signStr").matches("\\d+,"));
    }

    @Test
    public void failedSignInOnlyToasts() {
        // Calls the SDK's failure listener directly, without going through JNIProxy_goLogin.
        LoginListener.getInstance(mGame).onLoginFailed();
        assertEquals("sdk login failed", ShadowToast.getTextOfLatestToast());
        assertTrue(sCalls.isEmpty());
    }

    @Test
    public void switchUserLogsOutThenSignsInAgain() {
        JNIProxy_goSwitchUser();
        // Order matters: the logout with type 0 comes first, then a fresh login callback.
        assertEquals("logoutCallback:{\"type\":0}", sCalls.get(0));
        assertTrue(sCalls.get(1).startsWith("loginCallback:"));
    }

    @Test
    public void purchaseReportsPayResult() throws Exception {
        JNIProxy_goPurchase(String.format(ITEM, "101"));
        assertEquals(USPayResult.FAILED, new JSONObject(nativeArg("purchaseCallback")).getInt("payResult"));
        // Cleared so nativeArg sees only the second purchase's callback.
        sCalls.clear();
        QianxunUtils.setPays(true);
        try {
            JNIProxy_goPurchase(String.format(ITEM, "101"));
        } finally {
            QianxunUtils.setPays(false);
        }
        assertEquals(USPayResult.SUCCESS, new JSONObject(nativeArg("purchaseCallback")).getInt("payResult"));
    }

    @Test
    public void badItemIdToastsAndStartsNoPayment() {
        // Both zero and a non-numeric id are rejected. The toast appends the id with no separator,
        // for example ERROR ITEMID0.
        for (String itemId : new String[] {"0", "abc"}) {
            JNIProxy_goPurchase(String.format(ITEM, itemId));
            assertEquals("ERROR ITEMID" + itemId, ShadowToast.getTextOfLatestToast());
        }
        assertTrue(sCalls.isEmpty());
    }

    @Test
    public void queriesAnswerForThisChannel() throws Exception {
        // This channel is not AnySDK and has no user center or extra info. openUserCenter and
        // extraApi are accepted with no native callback, and update starts an activity for the
        // URL.
        assertFalse(JNIProxy_isAnySDK());
        assertFalse(JNIProxy_hasUserCenter());
        assertEquals("", JNIProxy_getExtraInfo());
        JNIProxy_openUserCenter();
        JNIProxy_extraApi("{}");
        JNIProxy_update("http://a.b/u");
        assertEquals("http://a.b/u", shadowOf(mGame).getNextStartedActivity().getDataString());
    }
}
