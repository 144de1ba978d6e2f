/*
 * setAlarm schedules a one-shot RTC wakeup alarm whose broadcast carries the message and tag, and
 * records the tag in a private SharedPreferences file. removeAllAlarm cancels every recorded tag
 * and then clears the record. The tag serves as both the PendingIntent request code and the
 * notification id. So a second alarm with the same tag replaces the first, and its notification
 * replaces the earlier one.
 */
package com.veltevio.flplatform.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltevio.flplatform.R;

/** Local notifications: one alarm per tag, whose broadcast reaches LocalPushReceiver. */
public class LocalPushUtil {
    /**
     * Each entry uses the tag as key (decimal string) and as value (int).
     */
    private static final String PREFS = "local_push";

    /**
     * PendingIntents match on component and request code, not extras. So the one removeAllAlarm
     * builds with a null msg still finds the scheduled alarm, and FLAG_UPDATE_CURRENT refreshes
     * the extras of an existing one.
     */
    private static PendingIntent alarmIntent(Context context, int tag, String msg) {
        Intent intent = new Intent(context, LocalPushReceiver.class).putExtra("msg", msg).putExtra("tag", tag);
        return PendingIntent.getBroadcast(context, tag, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void setAlarm(Context context, String timeZone, String msg, int remainSeconds, int tag) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The 1000L widens the product to long before adding, so 86400 seconds becomes 86,400,000
        // ms without int overflow. set is inexact, so the system may deliver the alarm somewhat
        // late.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + remainSeconds * 1000L,
                alarmIntent(context, tag, msg));
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(Integer.toString(tag), tag).apply();
    }

    public static void removeAllAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (Object tag : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll().values()) {
            // Each value is cast back to Integer, matching the putInt in setAlarm.
            alarmManager.cancel(alarmIntent(context, (Integer) tag, null));
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /** Posts the notification of an alarm; tapping it opens the game. */
    public static class LocalPushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The launcher intent of this app's own package is what a tap opens.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.afk)
                    .setContentTitle(context.getString(R.string.afk_app_name))
                    .setContentText(intent.getStringExtra("msg"))
                    .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
                    .setAutoCancel(true)
                    .build();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the alarm's tag as the notification id, defaulting to 0 when the extra is
            // missing.
            manager.notify(intent.getIntExtra("tag", 0), notification);
        }
    }
}
