/*
 * Exercises the platform utility layer through its JNI proxy functions under Robolectric, checking
 * each result against the shadowed Android service it relies on. Each test reads services from the
 * game activity mGame set up by GameTestBase, calls the proxy, then inspects alarms,
 * notifications, started services, process kills or file contents. Tests that wait on background
 * work poll with short sleeps instead of assuming the work is synchronous.
 */
package com.veltevio.flplatform.util;

import static com.veltevio.flplatform.jnihelper.JNIDelegateProxy.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.net.*;
import android.os.*;

import com.veltevio.flplatform.jnihelper.GameTestBase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class PlatformUtilTest extends GameTestBase {
    @Test
    public void localPushNotifiesAndRemoveAllCancels() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mGame.getSystemService(Context.ALARM_SERVICE));
        long now = ShadowSystem.currentTimeMillis();
        // Two calls share id 7, so the later 120-second one replaces the 60-second one; with id 8
        // that leaves two alarms.
        JNIProxy_startLocalPushService("GMT+8", "Energy", 60, 7);
        JNIProxy_startLocalPushService("GMT+8", "Energy is full", 120, 7);
        JNIProxy_startLocalPushService("GMT+8", "Boss is back", 300, 8);
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The earliest trigger is now + 120 000 ms, which shows the 60-second alarm was replaced;
        // 1 s of slack allows for clock drift.
        assertEquals(now + 120_000, alarm.getTriggerAtMs(), 1_000);
        // Firing the pending intent and idling the main looper lets the receiver post notification
        // 7 with the replacing text.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf((NotificationManager) mGame.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(7);
        assertEquals("Energy is full", notification.extras.getString(Notification.EXTRA_TEXT));
        JNIProxy_removeAllLocalPush();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void deviceDetailsAndIds() {
        String detail = JNIProxy_getDeviceDetailInfo();
        assertTrue(detail.contains("MODEL:" + Build.MODEL + ","));
        // The detail string is comma-joined key:value pairs with no trailing separator.
        assertFalse(detail.endsWith(","));
        assertFalse(JNIProxy_getUdid().isEmpty());
        assertEquals(JNIProxy_getUdid(), JNIProxy_getUdid());
    }

    @Test
    public void rssComesFromStartedInfoService() {
        // GameTestBase startup must already have started InfoService; creating it lets the RSS
        // value read as digits plus " kB".
        assertEquals(InfoService.class.getName(), shadowOf(mGame).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(InfoService.class).create();
        assertTrue(JNIProxy_getRssString().matches("\\d+ kB"));
    }

    @Test
    public void cpProcMapsCopiesThisProcessMaps() throws Exception {
        // Using the real JVM pid makes the copied /proc maps file exist and include an executable
        // r-xp mapping.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        File copy = new File(mGame.getCacheDir(), "maps");
        JNIProxy_cpProcMaps(copy.getPath());
        // The copy runs asynchronously, so this polls for up to 50 × 100 ms = 5 s.
        for (int i = 0; i < 50 && copy.length() == 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(new String(Files.readAllBytes(copy.toPath())).contains("r-xp"));
    }

    @Test
    public void crashesReachNativeAndKillAfterDelay() throws Exception {
        int pid = JNIProxy_getPid();
        JNIProxy_onNativeCrashed();
        // The kill is deferred, so the pid is not killed right away and the loop waits up to 6 s.
        assertFalse(ShadowProcess.wasKilled(pid));
        for (int i = 0; i < 60 && !ShadowProcess.wasKilled(pid); i++) {
            Thread.sleep(100);
        }
        assertTrue(ShadowProcess.wasKilled(pid));
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(nativeArg("sendErrorMsg").contains("IllegalStateException: boom"));
    }

    @Test
    public void networkAndStorageFollowTheDevice() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) mGame.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertEquals(1, JNIProxy_getNetWorkStatus());
        network.setActiveNetworkInfo(null);
        assertEquals(0, JNIProxy_getNetWorkStatus());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(JNIProxy_hasExternalStorage());
        // Arguments are path, 100 total, 20 free and 10 available blocks, and the expected space
        // uses the 10 available blocks.
        ShadowStatFs.registerStats(JNIProxy_getExternalStoragePath(), 100, 20, 10);
        assertEquals(Long.toString(10L * ShadowStatFs.BLOCK_SIZE), JNIProxy_getExternalStorageSpace());
    }
}
