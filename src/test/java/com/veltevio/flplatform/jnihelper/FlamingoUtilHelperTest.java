/*
 * Exercises each FlamingoUtilHelper feature through its JNIProxy_ entry point on a started game
 * and reads the outcome from Robolectric shadows or the sCalls record. It covers web view
 * placement, browser and share intents, video playback and skipping, keep-screen-on, the exit
 * dialog and the clipboard. Assertions made right after each call rely on the posted UI-thread
 * work having already run.
 */
package com.veltevio.flplatform.jnihelper;

import static com.veltevio.flplatform.jnihelper.JNIDelegateProxy.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.veltevio.flplatform.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class FlamingoUtilHelperTest extends GameTestBase {
    @Test
    public void webViewOpensAtFrameAndCloses() {
        // The view must exist before setFrame and openURLByWebView, which use it directly.
        JNIProxy_initWebView();
        WebView webView = mGame.findViewById(R.id.webView);
        assertEquals(View.GONE, webView.getVisibility());
        JNIProxy_setFrame(10, 20, 300, 400);
        JNIProxy_openURLByWebView("http://a.b/n");
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) webView.getLayoutParams();
        // The float arguments come back as integer margins and size: 10,20 and 300x400.
        assertEquals("10,20,300,400", frame.leftMargin + "," + frame.topMargin + "," + frame.width + "," + frame.height);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("http://a.b/n", shadowOf(webView).getLastLoadedUrl());
        JNIProxy_closeWebView();
        assertEquals(View.GONE, webView.getVisibility());
    }

    @Test
    public void openURLStartsBrowser() {
        JNIProxy_openURL("http://a.b/");
        Intent intent = shadowOf(mGame).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://a.b/", intent.getDataString());
    }

    @Test
    public void shareOpensChooserAndReportsToNative() {
        // An empty picture path keeps the plain-text share, and the text sits inside the chooser's
        // wrapped EXTRA_INTENT.
        JNIProxy_share(0, "join me", "");
        Intent chooser = shadowOf(mGame).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("join me", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // 1 means only that the chooser started.
        assertEquals("1", nativeArg("didShareFinish"));
    }

    /**
     * Plays a landscape video, checks that the asset really was copied to a file, then sends one
     * finger-up touch.
     */
    private VideoView playAndTouch(boolean skipEnabled) {
        JNIProxy_playVideo("assets/intro.mp4", true, skipEnabled);
        VideoView video = mGame.findViewById(R.id.videoView);
        assertTrue(new File(shadowOf(video).getVideoPath()).isFile());
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return video;
    }

    @Test
    public void videoPlaysUntilEndOrSkippingTouch() {
        VideoView video = playAndTouch(false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, mGame.getRequestedOrientation());
        // With skipping off, the touch is swallowed and nothing reaches native.
        assertTrue(sCalls.isEmpty());
        // Firing completion by hand removes the view and reports the end exactly once.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertNull(mGame.findViewById(R.id.videoView));
        assertEquals("", nativeArg("didVideoPlayFinish"));
        sCalls.clear();
        // With skipping on, the touch alone removes the view and reports the end.
        playAndTouch(true);
        assertNull(mGame.findViewById(R.id.videoView));
        assertEquals("", nativeArg("didVideoPlayFinish"));
    }

    @Test
    public void idledSleepFlipsKeepScreenOn() {
        // false keeps the screen on, so isIdledSleep then reports false; true reverses both.
        JNIProxy_setIdledSleep(false);
        assertFalse(JNIProxy_isIdledSleep());
        JNIProxy_setIdledSleep(true);
        assertTrue(JNIProxy_isIdledSleep());
    }

    @Test
    public void exitDialogConfirmsOnlyOnOk() {
        // Cancel runs first, and the empty check at the start of the second round shows it sent
        // nothing; only OK produces the single confirmExitGame.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertTrue(sCalls.isEmpty());
            JNIProxy_exitGame();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
            // Runs the main looper's queued work, including the button's click handler, before the
            // next check.
            ShadowLooper.idleMainLooper();
        }
        assertEquals("", nativeArg("confirmExitGame"));
    }

    @Test
    public void clipboardKeepsText() {
        // A round trip through the system clipboard service returns the same text.
        JNIProxy_setClipBoardData("GIFT-2026");
        assertEquals("GIFT-2026", JNIProxy_getClipBoardData());
    }
}
