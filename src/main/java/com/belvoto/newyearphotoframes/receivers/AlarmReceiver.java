/*
 * Handles the alarm broadcast. It stores a next alarm time three days from now and, the first time
 * only, posts a notification that opens SplashActivity when tapped. The shown flag it sets stops
 * later broadcasts from notifying again. The same flag also stops AlarmBootReceiver from
 * rescheduling.
 */
package com.belvoto.newyearphotoframes.receivers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belvoto.newyearphotoframes.R;
import com.belvoto.newyearphotoframes.SplashActivity;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

    private SharedPreferences myPrefs;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Pending intent that leads back into the app's splash screen
        final Intent launchNotificationIntent = new Intent(context, SplashActivity.class);
        // Used as the notification id and as the request code of both PendingIntents.
        int requestID = 42;
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, requestID, launchNotificationIntent, 0);

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, requestID, alarmIntent, 0);

        Calendar cal = Calendar.getInstance();

        myPrefs = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = myPrefs.edit();
        // The time counts from the current moment, not from 19:30. A broadcast at 19:30:05 stores
        // 19:30:05 three days later.
        editor.putLong("next_alarm_time", cal.getTimeInMillis() + 3 * AlarmManager.INTERVAL_DAY);
        editor.apply();

        // apply() updates the in-memory preferences at once, so this read sees the flag as earlier
        // broadcasts left it.
        boolean is_shown = myPrefs.getBoolean("notifivcation_shown", false);

        if (!is_shown)
        {
            // The flag is set before notifying, so later broadcasts post no notification.
            // Auto-cancel removes the notification once it is tapped.
            editor.putBoolean("notifivcation_shown", true);
            editor.apply();
            final NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(requestID, new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.notification_text))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build());
        }

    }
}
