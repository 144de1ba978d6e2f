/*
 * A started service that tracks memory use. onCreate reads VmRSS at once and reschedules the read
 * every REFRESH_MS, storing the text in the public static _rssString for any reader. onDestroy
 * stops the polling.
 */
package com.veltevio.flplatform.util;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

/** Keeps _rssString current with this process's resident set size while it runs. */
public class InfoService extends Service {
    static final long REFRESH_MS = 5000;
    public static String _rssString = "";
    /**
     * Created along with the service on the main thread, so each refresh runs on the main looper.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            _rssString = readRss();
            // Reposts itself, so the read repeats every five seconds until onDestroy removes it.
            mHandler.postDelayed(this, REFRESH_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mRefresh.run();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mRefresh);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service only runs when started.
        return null;
    }

    /** The value of the VmRSS line of /proc/self/status, e.g. "52340 kB". */
    static String readRss() {
        try (Scanner scanner = new Scanner(new File("/proc/self/status"))) {
            // Searches the whole file (horizon 0) for the VmRSS line. For "VmRSS:   52340 kB",
            // group 1 is "52340 kB".
            if (scanner.findWithinHorizon("VmRSS:\\s*(\\d+ kB)", 0) != null) {
                return scanner.match().group(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the file can't be read or has no VmRSS line, the last value is kept; before the first
        // successful read, that is the empty string.
        return _rssString;
    }
}
