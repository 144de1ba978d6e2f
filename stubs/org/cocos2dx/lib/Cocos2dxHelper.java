// Stand-in for the cocos2d-x engine's helper (host code, not rebuilt).
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static int getUid() {
        return android.os.Process.myUid();
    }

    public static String getCocos2dxPackageName() {
        return Cocos2dxActivity.sContext.getPackageName();
    }
}
