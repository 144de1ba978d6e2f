/*
 * Does device work for the native game on the shared Cocos2dxActivity.sContext and reports
 * outcomes back through JNIDelegateProxy callbacks. Work that touches views is posted to the
 * activity's UI thread, while intent starts, flag reads and clipboard reads run on the caller's
 * thread. JNI_initWebView must run before JNI_setFrame, JNI_openURLByWebView or JNI_closeWebView,
 * because those only act on the one mWebView it creates. A video lives in mVideoView from
 * JNI_playVideo until finishVideo removes it and tells native.
 */
package com.veltevio.flplatform.jnihelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.veltevio.flplatform.R;
import com.veltevio.flplatform.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

/** Platform work that JNIDelegateProxy hands on, done on the game's activity. */
public class FlamingoUtilHelper {
    /**
     * The single web view. JNI_initWebView sets it, later calls only resize, show or hide it, and
     * nothing removes it.
     */
    private static WebView mWebView = null;
    /**
     * Non-null only while a video is on screen; finishVideo treats null as already finished.
     */
    private static VideoView mVideoView = null;

    /**
     * Posts work to the thread that owns the activity's views, so view changes never run on the
     * caller's thread.
     */
    private static void runOnUiThread(Runnable runnable) {
        Cocos2dxActivity.sContext.runOnUiThread(runnable);
    }

    /**
     * Layout params that fill the parent in both width and height.
     */
    private static FrameLayout.LayoutParams fullScreen() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Starts at once on the calling thread, and the system picks an app for the URL's scheme;
     * unlike JNI_share, it catches no ActivityNotFoundException.
     */
    public static void JNI_openURL(String url) {
        Cocos2dxActivity.sContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void JNI_initWebView() {
        runOnUiThread(() -> {
            Activity activity = Cocos2dxActivity.sContext;
            // Keeps only the webView child of the inflated layout, starts it hidden, and lays it
            // over the game content at full size.
            mWebView = LayoutInflater.from(activity).inflate(R.layout.webview, null).findViewById(R.id.webView);
            mWebView.setVisibility(WebView.GONE);
            activity.addContentView(mWebView, fullScreen());
        });
    }

    public static void JNI_setFrame(float x, float y, float w, float h) {
        runOnUiThread(() -> {
            // Coordinates are truncated to whole pixels: (10.7, 20, 300, 400) gives a 300x400 view
            // at margins 10,20. This replaces the full-screen params set by JNI_initWebView.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) w, (int) h);
            params.leftMargin = (int) x;
            params.topMargin = (int) y;
            mWebView.setLayoutParams(params);
        });
    }

    public static void JNI_openURLByWebView(String url) {
        runOnUiThread(() -> {
            // Shown before loading so the page appears at the last frame set.
            mWebView.setVisibility(WebView.VISIBLE);
            mWebView.loadUrl(url);
        });
    }

    public static void JNI_closeWebView() {
        runOnUiThread(() -> mWebView.setVisibility(WebView.GONE));
    }

    /** Opens the share sheet; native learns 1 when it opened, 0 when it could not. */
    public static void JNI_share(int shareType, String strContent, String strPicPath) {
        LogUtil.log("JNI_share type=" + shareType);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, strContent);
        if (strPicPath != null && !strPicPath.isEmpty()) {
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(strPicPath)));
        }
        // The result only says whether the chooser started, not whether anything was shared, and
        // it is reported at once on the calling thread.
        int result = 1;
        try {
            Cocos2dxActivity.sContext.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            result = 0;
        }
        JNIDelegateProxy.didShareFinish(result);
    }

    /** Plays the packaged asset full screen; native learns when it ends, fails or is skipped. */
    public static void JNI_playVideo(String path, boolean requestLandScape, boolean skipEnabled) {
        runOnUiThread(() -> {
            Activity activity = Cocos2dxActivity.sContext;
            // The sensor variants keep the chosen orientation but let the device turn it either
            // way.
            activity.setRequestedOrientation(requestLandScape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            // VideoView cannot read assets, so the video is copied to the cache folder first.
            File file = new File(activity.getCacheDir(), new File(path).getName());
            // The cache copy takes the asset's last path segment, so assets/intro.mp4 becomes
            // cache/intro.mp4 and replaces any file of that name. A failed copy is only logged,
            // and playback is still attempted.
            try (InputStream in = activity.getAssets().open(path); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            mVideoView = LayoutInflater.from(activity).inflate(R.layout.videoview, null)
                    .findViewById(R.id.videoView);
            // Completion, error and a skipping touch all end in finishVideo, and its null check
            // lets only the first of them count.
            mVideoView.setOnCompletionListener(player -> finishVideo());
            mVideoView.setOnErrorListener((player, what, extra) -> finishVideo());
            // Returning true consumes every touch, so the game underneath gets none while the
            // video covers it. Only an ACTION_UP with skipEnabled ends playback.
            mVideoView.setOnTouchListener((view, event) -> {
                if (skipEnabled && event.getAction() == MotionEvent.ACTION_UP) {
                    finishVideo();
                }
                return true;
            });
            activity.addContentView(mVideoView, fullScreen());
            mVideoView.setVideoPath(file.getPath());
            mVideoView.start();
        });
    }

    /**
     * Removes the view, clears mVideoView and tells native once; any later call finds null and
     * does nothing. The true result doubles as the error listener's "handled" answer, which keeps
     * VideoView from showing its own error dialog.
     */
    private static boolean finishVideo() {
        if (mVideoView != null) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
            mVideoView = null;
            JNIDelegateProxy.didVideoPlayFinish();
        }
        return true;
    }

    public static boolean JNI_isIdledSleep() {
        // Idle sleep counts as allowed exactly when FLAG_KEEP_SCREEN_ON is not set on the window.
        int flags = Cocos2dxActivity.sContext.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0;
    }

    public static void JNI_setIdledSleep(boolean enable) {
        runOnUiThread(() -> {
            Window window = Cocos2dxActivity.sContext.getWindow();
            // true lets the screen sleep by clearing the flag; false keeps the screen on.
            if (enable) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    public static void JNI_exitGame() {
        // The dialog only asks. Only the positive button calls confirmExitGame, cancel just
        // dismisses, and nothing here ends the process.
        runOnUiThread(() -> new AlertDialog.Builder(Cocos2dxActivity.sContext)
                .setTitle(R.string.afk_exit_game_title)
                .setMessage(R.string.afk_exit_game_content)
                .setPositiveButton(R.string.afk_exit_game_ok_btn, (dialog, which) -> JNIDelegateProxy.confirmExitGame())
                .setNegativeButton(R.string.afk_exit_game_cancel_btn, null)
                .show());
    }

    public static String JNI_getMacAddress() {
        // Goes through the application context to reach WifiManager and returns what the current
        // connection info reports.
        WifiManager wifi = (WifiManager) Cocos2dxActivity.sContext.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) Cocos2dxActivity.sContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void JNI_setClipBoardData(String text) {
        // The clip is stored as plain text with no label.
        runOnUiThread(() -> clipboard().setPrimaryClip(ClipData.newPlainText(null, text)));
    }

    public static String JNI_getClipBoardData() {
        // Returns an empty string when there is no clip; otherwise the first item is turned into
        // text by coerceToText, which also handles non-text items.
        ClipData clip = clipboard().getPrimaryClip();
        if (clip == null) {
            return "";
        }
        return clip.getItemAt(0).coerceToText(Cocos2dxActivity.sContext).toString();
    }
}
