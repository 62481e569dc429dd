/*
 * Robolectric checks of the launch screen, mostly started through StartApp.launch as the home
 * screen would start it. They cover the timed splash sequence, surviving a rotation mid-wait, and
 * filling Global's gallery from the saved-picture folder. They also cover the next button with no
 * ad ready, and a notification alarm that is set only on the first splash.
 */
package com.belvoto.newyearphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.belvoto.newyearphotoframes.receivers.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Global global = (Global) RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms =
            shadowOf((AlarmManager) global.getSystemService(Context.ALARM_SERVICE));

    /**
     * Real time passes so delayed work inside the activity can reach its next step, then idling
     * the main looper runs whatever it posted to the UI thread; a check made before the idle would
     * still see the old views.
     */
    private static void waitAndIdle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashShowsAnimationThenNextButtonAndIgnoresBack() throws Exception {
        SplashActivity splash = (SplashActivity) StartApp.launch();
        assertTrue((splash.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // At 3.5 seconds the wrapper and spinner show while the next button stays invisible but
        // keeps its space.
        waitAndIdle(3500);
        assertEquals(View.VISIBLE, splash.ll_wrapper.getVisibility());
        assertEquals(View.VISIBLE, splash.loading.getVisibility());
        assertEquals(View.INVISIBLE, splash.btn_next.getVisibility());

        // By 6.5 seconds in all, the spinner is gone and the button is shown.
        waitAndIdle(3000);
        assertEquals(View.GONE, splash.loading.getVisibility());
        assertEquals(View.VISIBLE, splash.btn_next.getVisibility());

        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }

    @Test
    public void rotationDuringTheWaitDoesNotCrashTheTimeline() throws Exception {
        // A one-slot array, because the lambda can only capture an effectively final local.
        final Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // An exception on another thread goes to this handler rather than failing the test, so it
        // is caught here; the finally block restores the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // Recreating right after setup mimics a rotation while the splash timeline is still
            // waiting.
            Robolectric.buildActivity(SplashActivity.class).setup().recreate();
            waitAndIdle(3500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertNull(crash[0]);
    }

    @Test
    public void savedPicturesBecomeGalleryPathsInReverseNameOrder() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "New Year Photo Frames");
        // The frames subfolder must not show up in the list; only the two picture files are
        // expected.
        assertTrue(new File(dir, "frames").mkdirs());
        assertTrue(new File(dir, "2026-01-01.png").createNewFile());
        assertTrue(new File(dir, "2026-12-31.png").createNewFile());

        StartApp.launch();

        assertEquals(Arrays.asList("file://" + dir + "/2026-12-31.png", "file://" + dir + "/2026-01-01.png"),
                global.getPathArrayGallery());
    }

    @Test
    public void missingPictureFolderLeavesGalleryListAsItWas() throws Exception {
        ArrayList<String> gallery = new ArrayList<String>(Arrays.asList("file:///kept.png"));
        global.setPathArrayGallery(gallery);

        StartApp.launch();

        // With no folder, the very list object set above stays in Global, unchanged.
        assertSame(gallery, global.getPathArrayGallery());
        assertEquals(Arrays.asList("file:///kept.png"), gallery);
    }

    @Test
    public void nextButtonWithNoAdReadyOpensGalleryAndFinishes() throws Exception {
        SplashActivity splash = (SplashActivity) StartApp.launch();

        // With no ad ready, the click goes straight to MainActivity and closes the splash.
        splash.btn_next.performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstSplashSetsExactAlarmAtHalfPastSevenThreeDaysAheadThatCancelCancels() throws Exception {
        SplashActivity splash = (SplashActivity) StartApp.launch();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Only day of year, hour and minute are compared, so the alarm must fall three days from
        // now at 19:30.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_YEAR, 3);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The trigger time is also kept in myAppPrefs under next_alarm_time, the value
        // AlarmReceiversTest expects the boot broadcast to read back.
        assertEquals(alarm.getTriggerAtMs(), global.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE)
                .getLong("next_alarm_time", 0));
        assertEquals(1, global.getSplashCount());

        splash.cancelNotificationAlarm(splash);
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void laterSplashSetsNoAlarm() throws Exception {
        // A count of 1 marks an earlier splash, so this launch must schedule nothing.
        global.setSplashCount(1);

        StartApp.launch();

        assertNull(alarms.peekNextScheduledAlarm());
    }
}
