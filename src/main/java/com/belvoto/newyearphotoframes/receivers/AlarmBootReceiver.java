/*
 * Re-registers the AlarmReceiver broadcast from the stored next_alarm_time, but only while the
 * notification-shown flag is still false. If the stored time is earlier than 19:30 today, the
 * alarm is set for 19:45 today instead.
 */
package com.belvoto.newyearphotoframes.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;

public class AlarmBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        // Request code 42 matches AlarmReceiver's broadcast PendingIntent for the same intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 42, alarmIntent, 0);
        SharedPreferences myPrefs = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
        long nextAlarmTime = myPrefs.getLong("next_alarm_time", 99999999);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 19);
        cal.set(Calendar.MINUTE, 30);
        // The key must be spelled exactly as AlarmReceiver writes it.
        boolean is_shown = myPrefs.getBoolean("notifivcation_shown", false);

        if (!is_shown)
        {
            // A stored time of 19:30 yesterday is before 19:30 today, so the alarm is set for
            // 19:45 today. A stored time three days ahead is used as it is.
            if (nextAlarmTime < cal.getTimeInMillis()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    manager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
                } else {
                    manager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    manager.setExact(AlarmManager.RTC_WAKEUP, nextAlarmTime, pendingIntent);
                } else {
                    manager.set(AlarmManager.RTC_WAKEUP, nextAlarmTime, pendingIntent);
                }
            }
        }

    }
}
