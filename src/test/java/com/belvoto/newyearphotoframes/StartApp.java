package com.belvoto.newyearphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the home screen does (README's start command): the launcher activity from the
 * manifest, its splash timeline run, then prints the screen that shows and its visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // 6.5 s covers the splash timeline the tests wait through, 3.5 s and then 3 s.
        Thread.sleep(6500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing " + activity.getLocalClassName());
        print(activity.getWindow().getDecorView(), "");
    }

    /** Resolves the launcher activity with the home screen's intent and starts it. */
    static Activity launch() throws Exception {
        // setPackage limits resolution to this app's own launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo;
        // Started with the launcher intent, so the activity sees what a home screen start gives
        // it.
        return Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Names are printed only for ids whose top byte is 0x7f, the app's own package. Framework
        // ids and NO_ID print bare.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
