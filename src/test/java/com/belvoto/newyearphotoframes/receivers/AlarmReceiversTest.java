/*
 * Robolectric checks of the alarm and boot receivers, which share myAppPrefs with SplashActivity.
 * A fired alarm posts one notification that reopens SplashActivity, moves the next time three days
 * on and sets the shown flag. A boot broadcast re-schedules from the stored time, falls back to
 * 19:45 today, or schedules nothing once the flag is set.
 */
package com.belvoto.newyearphotoframes.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.belvoto.newyearphotoframes.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiversTest {

    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms; the long literal keeps the product in long.
     */
    private static final long THREE_DAYS = 3L * 24 * 60 * 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
    private final ShadowAlarmManager alarms =
            shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /**
     * Broadcasts boot-completed, idles the main looper so receivers run, and returns the next
     * scheduled alarm, or null when none was set.
     */
    private ShadowAlarmManager.ScheduledAlarm boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return alarms.peekNextScheduledAlarm();
    }

    @Test
    public void firedAlarmPostsNotificationOpeningSplashOnce() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        // An explicit intent delivers straight to AlarmReceiver, as when the alarm fires.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // A one-minute tolerance covers the gap between the receiver reading the clock and this
        // line.
        assertEquals(System.currentTimeMillis() + THREE_DAYS, prefs.getLong("next_alarm_time", 0), 60000);
        assertTrue(prefs.getBoolean("notifivcation_shown", false));

        manager.cancelAll();
        // After the notification is cleared, a second firing must post nothing, so the
        // notification shows at most once.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
    }

    @Test
    public void bootSetsAlarmAtStoredTime() {
        long stored = System.currentTimeMillis() + THREE_DAYS;
        prefs.edit().putLong("next_alarm_time", stored).commit();

        ShadowAlarmManager.ScheduledAlarm alarm = boot();

        assertEquals(stored, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootWithStoredTimeBeforeTodaysHalfPastSevenSetsAlarmAtQuarterToEightToday() {
        Calendar at = Calendar.getInstance();
        int today = at.get(Calendar.DAY_OF_YEAR);

        // Nothing is stored here, so the stored time counts as earlier than today's 19:30.
        at.setTimeInMillis(boot().getTriggerAtMs());

        assertEquals(today, at.get(Calendar.DAY_OF_YEAR));
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
    }

    @Test
    public void bootAfterNotificationShownSetsNoAlarm() {
        // Once the notification has been shown, boot must not schedule another alarm.
        prefs.edit().putBoolean("notifivcation_shown", true).commit();

        assertNull(boot());
    }
}
