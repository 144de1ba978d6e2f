package com.veltevio.flplatform.jnihelper;

import static org.junit.Assert.assertTrue;

import com.veltevio.afk.FanRen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Starts the game as the host does; the native library's callbacks are recorded in sCalls. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    public static final List<String> sCalls = new ArrayList<>();
    protected FanRen mGame;

    @Before
    public void startGame() {
        sCalls.clear();
        mGame = Robolectric.buildActivity(FanRen.class).setup().get();
    }

    /** The argument of the only recorded native call, which must be the named callback. */
    protected static String nativeArg(String name) {
        assertTrue(sCalls.toString(), sCalls.size() == 1 && sCalls.get(0).startsWith(name + ":"));
        return sCalls.get(0).substring(name.length() + 1);
    }

    /** Stands in for the native library, as "name:argument" in sCalls. */
    @Implements(JNIDelegateProxy.class)
    public static class NativeShadow {
        @Implementation protected static void sendErrorMsg(String message) { sCalls.add("sendErrorMsg:" + message); }

        @Implementation protected static void purchaseCallback(String data) { sCalls.add("purchaseCallback:" + data); }

        @Implementation protected static void loginCallback(String data) { sCalls.add("loginCallback:" + data); }

        @Implementation protected static void logoutCallback(String data) { sCalls.add("logoutCallback:" + data); }

        @Implementation protected static void didShareFinish(int result) { sCalls.add("didShareFinish:" + result); }

        @Implementation protected static void confirmExitGame() { sCalls.add("confirmExitGame:"); }

        @Implementation protected static void didVideoPlayFinish() { sCalls.add("didVideoPlayFinish:"); }
    }
}
