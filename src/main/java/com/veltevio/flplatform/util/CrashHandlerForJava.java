/*
 * Handles Java crashes. uncaughtException turns the throwable's full stack trace into text, passes
 * it to native through JNIDelegateProxy.sendErrorMsg, then starts a thread that kills the process
 * after KILL_DELAY_MS. It does not call any previously installed default handler.
 * collectCrashDeviceInfo is a separate helper that gathers the app version and android.os.Build
 * fields into Properties.
 */
package com.veltevio.flplatform.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;

import com.veltevio.flplatform.jnihelper.JNIDelegateProxy;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Properties;

/** Sends uncaught Java exceptions to native; kills the process once crash reports can finish. */
public class CrashHandlerForJava implements Thread.UncaughtExceptionHandler {
    /**
     * Three seconds pass between reporting the crash and killing the process.
     */
    static final long KILL_DELAY_MS = 3000;
    static CrashHandlerForJava sInstance = null;

    public static CrashHandlerForJava getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandlerForJava();
        }
        return sInstance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        // printStackTrace writes the cause chain and suppressed exceptions as well as the top
        // frames.
        ex.printStackTrace(new PrintWriter(trace));
        JNIDelegateProxy.sendErrorMsg(trace.toString());
        delayToKill();
    }

    public void delayToKill() {
        // The sleep runs on a new thread so the crashing thread can return. If the sleep is
        // interrupted, the process is still killed, just sooner.
        new Thread(() -> {
            try {
                Thread.sleep(KILL_DELAY_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Process.killProcess(Process.myPid());
        }).start();
    }

    /** The app's versionName and versionCode, and each declared field of android.os.Build. */
    public static Properties collectCrashDeviceInfo(Context context) {
        Properties info = new Properties();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Both values are stored as strings. If the package lookup fails, the result holds
            // only Build fields.
            info.put("versionName", String.valueOf(packageInfo.versionName));
            info.put("versionCode", String.valueOf(packageInfo.versionCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each field is read separately with a null receiver, which works for static fields, so
        // one failure skips only that field. A null value is stored as the text "null".
        for (Field field : android.os.Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                info.put(field.getName(), String.valueOf(field.get(null)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }
}
