/*
 * Static bridge between Java and the game's native side. Native method declarations carry login,
 * purchase, share, video, exit and event results into native code. The JNIProxy_ methods return
 * device and app facts as strings, ints and booleans, or forward requests, mostly unchanged, to
 * FlamingoUtilHelper, UserSystemManager, StorageUtil, LocalPushUtil and the Cocos2d-x classes.
 * Many of them read Cocos2dxActivity.sContext or Cocos2dxGLSurfaceView.getInstance(), so those
 * must be set up before such calls.
 */
package com.veltevio.flplatform.jnihelper;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.veltevio.flplatform.usersystem.UserSystemManager;
import com.veltevio.flplatform.util.CrashHandlerForJava;
import com.veltevio.flplatform.util.HTTPMethod;
import com.veltevio.flplatform.util.InfoService;
import com.veltevio.flplatform.util.LocalPushUtil;
import com.veltevio.flplatform.util.LogUtil;
import com.veltevio.flplatform.util.StorageUtil;
import com.veltevio.flplatform.util.external.OpenUDID_manager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class JNIDelegateProxy {

    static long lastTimeMills = 0;
    static long lastSysMills;

    /**
     * Implemented in native code; calling any of these before the library that registers them is
     * loaded throws UnsatisfiedLinkError.
     */
    public static native void sendErrorMsg(String message);

    public static native void purchaseCallback(String data);

    public static native void loginCallback(String data);

    public static native void logoutCallback(String data);

    public static native void didShareFinish(int result);

    public static native void confirmExitGame();

    public static native void didVideoPlayFinish();

    public static native void luaEventDispatch(String message);

    public static native void voiceEventDispatch(String message);

    public static void JNIProxy_openURL(String url) {
        FlamingoUtilHelper.JNI_openURL(url);
    }

    public static String JNIProxy_getVersion() {
        String versionName;
        try {
            // Reads the installed package's version name; any failure, such as a null context or a
            // missing package, falls back to "1".
            PackageManager manager = Cocos2dxActivity.sContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(Cocos2dxActivity.sContext.getPackageName(), 0);
            versionName = info.versionName;
            LogUtil.log("JNIProxy_getVersion version=" + versionName);
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "1";
        }
        return versionName;
    }

    public static String JNIProxy_getUdid() {
        return OpenUDID_manager.getOpenUDID();
    }

    public static boolean JNIProxy_getIsEmulator() {
        return Cocos2dxActivity.isAndroidEmulator();
    }

    public static String JNIProxy_getUid() {
        // Appending "" turns the value into a String, whatever its type.
        return Cocos2dxHelper.getUid() + "";
    }

    public static String JNIProxy_getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static boolean JNIProxy_hasExternalStorage() {
        return StorageUtil.hasExternalStorage();
    }

    public static String JNIProxy_getExternalStoragePath() {
        return StorageUtil.getSDCardRoot();
    }

    public static String JNIProxy_getExternalStorageSpace() {
        return StorageUtil.getSDCardSpace();
    }

    public static int JNIProxy_getNetWorkStatus() {
        // Returns the int code that HTTPMethod.networkType gives for the activity context.
        return HTTPMethod.networkType(Cocos2dxActivity.sContext);
    }

    public static void JNIProxy_startLocalPushService(String strTimeZone, String strMsg, int remainSeconds, int tag) {
        LogUtil.log("===Java===startLocalPushService :" + strTimeZone + " , " + strMsg + " , " + remainSeconds + " , " + tag);

        // The context, time zone text, message, delay in seconds and tag pass unchanged to
        // LocalPushUtil; this method only adds the log line.
        LocalPushUtil.setAlarm(Cocos2dxActivity.sContext, strTimeZone, strMsg, remainSeconds, tag);
    }

    // Only logs the request; remote push is not toggled here.
    public static void JNIProxy_setRemotePushEnable(boolean yn) {
        LogUtil.log("===Java===JNIProxy_setRemotePushEnable: " + Boolean.toString(yn));
    }

    public static void JNIProxy_removeAllLocalPush() {
        LogUtil.log("===Java===JNIProxy_removeAllLocalPush ");
        LocalPushUtil.removeAllAlarm(Cocos2dxActivity.sContext);
    }

    public static void JNIProxy_initWebView() {
        LogUtil.log("===Java===JNIProxy_initWebView");
        FlamingoUtilHelper.JNI_initWebView();
    }

    public static void JNIProxy_setFrame(float x, float y, float w, float h) {
        LogUtil.log("===Java===JNIProxy_setFrame");

        FlamingoUtilHelper.JNI_setFrame(x, y, w, h);
    }

    public static void JNIProxy_openURLByWebView(String data) {
        LogUtil.log("===Java===JNIProxy_openURLByWebView :" + data);
        FlamingoUtilHelper.JNI_openURLByWebView(data);
    }

    public static void JNIProxy_closeWebView() {
        LogUtil.log("===Java===JNIProxy_closeWebView");
        FlamingoUtilHelper.JNI_closeWebView();
    }

    public static String JNIProxy_getPackageName() {
        LogUtil.log("===Java===JNIProxy_getPackageName");
        return Cocos2dxHelper.getCocos2dxPackageName();
    }

    public static void JNIProxy_share(int shareType, String strContent, String strPicPath) {
        LogUtil.log("===Java===JNIProxy_share");
        FlamingoUtilHelper.JNI_share(shareType, strContent, strPicPath);
    }

    public static void JNIProxy_playVideo(String path, boolean requestLandScape, boolean skipEnabled) {
        // replaceAll takes a regular expression and strips every "assets/" in the path, not just a
        // leading one: "assets/video/intro.mp4" becomes "video/intro.mp4".
        path = path.replaceAll("assets/", "");
        LogUtil.log("===Java===JNIProxy_playVideo :" + path + ",orientationLand=" + Boolean.toString(requestLandScape)
                        + ",skipEnabled=" + Boolean.toString(skipEnabled));

        FlamingoUtilHelper.JNI_playVideo(path, requestLandScape, skipEnabled);
    }

    public static String JNIProxy_getRssString() {
        // Returns InfoService's static string as it stands at call time; nothing is loaded here.
        return InfoService._rssString;
    }

    public static boolean JNIProxy_isIdledSleep() {
        return FlamingoUtilHelper.JNI_isIdledSleep();
    }

    public static void JNIProxy_setIdledSleep(boolean enable) {
        FlamingoUtilHelper.JNI_setIdledSleep(enable);
    }

    public static void JNIProxy_goLogin() {
        // This and the user-system entries below call UserSystemManager statics with their
        // arguments as received; the purchase and extra JSON strings are not inspected here.
        UserSystemManager.goLogin();
    }

    public static void JNIProxy_goSwitchUser() {
        UserSystemManager.goSwitchUser();
    }

    public static void JNIProxy_goPurchase(String jsonStr) {
        UserSystemManager.goPurchase(jsonStr);
    }

    public static boolean JNIProxy_isAnySDK() {
        return UserSystemManager.isAnySDK();
    }

    public static void JNIProxy_exitGame() {
        FlamingoUtilHelper.JNI_exitGame();
    }

    public static void JNIProxy_openUserCenter() {
        UserSystemManager.openUserCenter();
    }

    public static boolean JNIProxy_hasUserCenter() {
        return UserSystemManager.hasUserCenter();
    }

    public static void JNIProxy_extraApi(String jsonStr) {
        UserSystemManager.extraAPI(jsonStr);
    }

    public static void JNIProxy_update(String url) {
        UserSystemManager.update(url);
    }

    public static String JNIProxy_getExtraInfo() {
        return UserSystemManager.getExtraInfo();
    }

    public static String JNIProxy_getMacAddress() {
        return FlamingoUtilHelper.JNI_getMacAddress();
    }

/**
返回Device Detail 信息：
 android.os.Build 中每个field的名称及其在设备信息中对应的值，以逗号分隔
 */
public static String JNIProxy_getDeviceDetailInfo() {

    // Values come from the device properties that the crash handler collects, looked up by each
    // Build field name; a name absent there is printed as null.
    Properties deviceInfo = CrashHandlerForJava.collectCrashDeviceInfo(Cocos2dxActivity.sContext);
    StringBuilder sb = new StringBuilder(256);
    // getDeclaredFields lists every field that Build declares, public or not, in no guaranteed
    // order, so the output order can vary.
    Field[] buildFields = android.os.Build.class.getDeclaredFields();

    for (Field field : buildFields) {
        try {
            // A field whose access throws is printed and skipped, and the loop goes on with the
            // next one.
            field.setAccessible(true);
            sb.append(field.getName() + ":" + deviceInfo.get(field.getName()) +",");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Drops the trailing comma: "BOARD:a,MODEL:b," becomes "BOARD:a,MODEL:b".
    sb.deleteCharAt(sb.length() - 1);
    return sb.toString();

}

    public static void JNIProxy_setClipBoardData(String text) {
        FlamingoUtilHelper.JNI_setClipBoardData(text);
    }

    public static String JNIProxy_getClipBoardData() {
        return FlamingoUtilHelper.JNI_getClipBoardData();
    }

    public static int JNIProxy_getPid() {
        // Process id of this app process, also used to build the /proc path in
        // JNIProxy_cpProcMaps.
        int pid = android.os.Process.myPid();
        LogUtil.log("JNIProxy_getPid pid=" + pid);
        return pid;
    }

    public static void JNIProxy_cpProcMaps(String dstPath) {
        LogUtil.log("JNIProxy_cpProcMaps filePath=" + dstPath);
        try
        {
            // exec returns once the cp process starts and does not wait for it, so the copy may
            // still be running when this method returns. IOException covers only a failure to
            // start the process, not a failed copy.
            Runtime.getRuntime().exec("cp -f /proc/" + JNIProxy_getPid() + "/maps "+dstPath); // 启动另一个进程来执行命令
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void JNIProxy_onNativeCrashed() {
        LogUtil.log("JNIProxy_onNativeCrashed");
        // The exception is built only so that its Java stack trace gets printed and is never
        // thrown; CrashHandlerForJava.delayToKill is called after it.
        RuntimeException e=new RuntimeException(
                "crashed here (native trace should follow after the Java trace");
        e.printStackTrace();
        CrashHandlerForJava.getInstance().delayToKill();
    }

    public static void JNIProxy_setInputType(int type) {
        // Maps the native type code to Android input flags: 1 is numeric, 2 capitalizes every
        // character, and 0 or any other value, such as 5, gives multi-line text.
        int keyboardInputType = InputType.TYPE_NULL;

        switch (type) {
            case 0:
                keyboardInputType= InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                break;
            case 1:
                keyboardInputType= InputType.TYPE_CLASS_NUMBER;
                break;
            case 2:
                keyboardInputType= InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
                break;
            default:
                keyboardInputType= InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                break;
        }
        Cocos2dxGLSurfaceView.getInstance().keyBoardInputType = keyboardInputType;
    }

    //keyboardImeOptions : 0 or other -> EditorInfo.IME_NULL, 1 -> IME_ACTION_DONE, 2 -> IME_ACTION_NEXT
    public static void JNIProxy_setImeOptions(int keyboardImeOptions) {
        int imeOption = EditorInfo.IME_NULL;
        switch (keyboardImeOptions) {
            case 0:
                imeOption = EditorInfo.IME_NULL;
                break;
            case 1:
                imeOption = EditorInfo.IME_ACTION_DONE;
                break;
            case 2:
                imeOption = EditorInfo.IME_ACTION_NEXT;
                break;
            default:
                imeOption = EditorInfo.IME_NULL;
                break;
        }
        Cocos2dxGLSurfaceView.getInstance().keyBoardImeOptions = imeOption;
    }

    public static void JNIProxy_voiceRecord(String path) {
    }

    public static void JNIProxy_voiceRecordEnd() {
    }

    public static void JNIProxy_voicePlay(String path) {
    }

    public static void JNIProxy_voicePlayEnd() {
    }

    public static void JNIProxy_setRecordParam(String params) {
    }

    public static String JNIProxy_getAgentConfig() {
        LogUtil.log("===Java===JNIProxy_getAgentConfig");
        // Builds JSON with platform, agentCode and subAgentCode from Config. agentCode holds
        // whatever UserSystem.onSetAgentConfig last wrote, or Config's own value if that has not
        // run.
        JSONObject js = new JSONObject();
        try  {
            js.put("platform", Config.PLATFORM);
            js.put("agentCode", Config.AGENT_CODE);
            js.put("subAgentCode", Config.SUB_AGENT_CODE);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // The same string is logged and returned, so the log shows exactly what the caller gets.
        LogUtil.log("生成的json串为:" + js.toString());
        return js.toString();
    }

}
