/*
 * Shows a full-screen splash screen. It first copies the paths of the files in the app's external
 * folder into the shared Global gallery list, then prepares interstitial ads from AdMob, AppLovin
 * and Appnext. A background thread reveals the wrapper and a loading animation after one delay,
 * then swaps the animation for a next button after a second delay. Every way out leads to
 * MainActivity, either after an ad closes or directly when no ad is ready. On the first splash
 * count it also schedules a notification alarm.
 */
package com.belvoto.newyearphotoframes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClosed;
import com.belvoto.newyearphotoframes.receivers.AlarmReceiver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class SplashActivity extends Activity {

    protected boolean _active = true;
    /**
     * Used for both sleeps in the splash thread, so the next button appears about 6000 ms after
     * onCreate.
     */
    protected int _splashTime = 3000;
    private Intent intent;
    Global global;
    ArrayList<String> pathArray;
    File[] mediaFiles;
    File imageDir;
    LinearLayout ll_wrapper;
    ImageView loading;
    ImageButton btn_next;

    private AppLovinInterstitialAdDialog appLovinEntrance;

    InterstitialAd mInterstitialAdEntrance;
    Interstitial appnextIntAdsEntrance;
    AdRequest adRequest;
    AdView adView;
    private SharedPreferences myPrefs;

    /**
     * Only creates the dialog and its listener, with no load call. The click handler checks
     * isAdReadyToDisplay before showing it.
     */
    private void loadAppLovinEntrance ()
    {
        appLovinEntrance = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        appLovinEntrance.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                // Navigation waits until the ad is hidden. finish() removes the splash from the
                // back stack, so Back from MainActivity does not return here.
                Intent openstartingpoint = new Intent(
                        SplashActivity.this,
                        MainActivity.class);
                startActivity(openstartingpoint);
                SplashActivity.this.finish();
            }
        });
    }

    /**
     * Loading starts right away so the ad may be ready by the time the next button appears.
     */
    private void AppNextIntEntranceInit()
    {
        appnextIntAdsEntrance = new Interstitial(this, getString(R.string.AppnextPlacementID));
        appnextIntAdsEntrance.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Intent openstartingpoint = new Intent(
                        SplashActivity.this,
                        MainActivity.class);
                startActivity(openstartingpoint);
                SplashActivity.this.finish();
            }
        });
        appnextIntAdsEntrance.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView adds content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        intent = new Intent(SplashActivity.this, MainActivity.class);

        global=(Global) getApplicationContext();

        pathArray = new ArrayList<String>();
        imageDir = new File(Environment.getExternalStorageDirectory().toString()+"/New Year Photo Frames");
        // File.list() returns null when the path is not a readable directory, which guards the
        // loop below. If the folder is missing, the Global gallery list is left untouched.
        if (imageDir.exists() && imageDir.list()!=null) {
            mediaFiles = imageDir.listFiles();

            for (File file : mediaFiles) {
                if (file.isFile()) {
                    //it is a file
                    pathArray.add("file://" + file.getPath());
                }
            }
            // Sorts the full path strings in descending order, so ".../b.jpg" comes before
            // ".../a.jpg".
            Collections.sort(pathArray, Collections.reverseOrder() );
            global.setPathArrayGallery(pathArray);
        }

        ll_wrapper = findViewById(R.id.splash_ll_rotation_wrapper);
        loading = findViewById(R.id.loading_splash);
        btn_next = findViewById(R.id.btn_next);
        mInterstitialAdEntrance = new InterstitialAd(this);
        mInterstitialAdEntrance.setAdUnitId(getResources().getString(
                R.string.admob_intersitial_1));
        // adRequest is read only when the ad closes, after it has been built below.
        mInterstitialAdEntrance.setAdListener(new AdListener() {
            public void onAdClosed() {
                mInterstitialAdEntrance.loadAd(adRequest);
                Intent openstartingpoint = new Intent(
                        SplashActivity.this,
                        MainActivity.class);
                startActivity(openstartingpoint);
                SplashActivity.this.finish();
                super.onAdClosed();
            }
        });


        adRequest = new AdRequest.Builder().build();
        mInterstitialAdEntrance.loadAd(adRequest);

        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        Appnext.init(this);
        AppNextIntEntranceInit();

        AppLovinSdk.initializeSdk(this);
        loadAppLovinEntrance ();

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries AdMob first, then AppLovin, then Appnext, and shows only one ad.
                // Navigation then waits for that ad's close callback. If no ad is ready,
                // MainActivity opens at once.
                if (mInterstitialAdEntrance.isLoaded()) {
                    mInterstitialAdEntrance.show();
                }
                else if (appLovinEntrance.isAdReadyToDisplay())
                {
                    // Show the ad!
                    appLovinEntrance.show();
                }
                else if (appnextIntAdsEntrance.isAdLoaded()) {
                    appnextIntAdsEntrance.showAd();
                }
                else {
                    Intent openstartingpoint = new Intent(
                            SplashActivity.this,
                            MainActivity.class);
                    startActivity(openstartingpoint);
                    SplashActivity.this.finish();
                }
            }
        });

// define the notification intent
        alarmIntent = new Intent(this, AlarmReceiver.class);
        // Kept in a field so cancelNotificationAlarm can cancel this same alarm.
        pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);

        // Scheduling happens only while Global reports a count of 0. Setting the count to 1 makes
        // later checks skip it.
        if (global.getSplashCount() == 0) {
            startNotificationAlarm();
            global.setSplashCount(1);
        }

        loading.setImageResource(R.drawable.line_anim);
        // line_anim must be an AnimationDrawable for this cast to succeed.
        final AnimationDrawable frameAnimation = (AnimationDrawable) loading.getDrawable();

        // The sleeps run off the main thread, and every view change is posted back to it. For the
        // first 3000 ms nothing changes; then the wrapper and the animation show. At about 6000 ms
        // the animation stops and is hidden, and the button appears. An interrupt ends a sleep
        // early, and the sequence carries on.
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(_splashTime);
                } catch (Exception e) {

                }

                // View.post works whether or not the view is still attached, e.g. after a rotation.
                ll_wrapper.post(new Runnable() {
                    public void run() {
                        ll_wrapper.setVisibility(View.VISIBLE);
                    }
                });

                loading.post(new Runnable() {
                    public void run() {
                        loading.setVisibility(View.VISIBLE);
                        frameAnimation.start();
                    }
                });

                try {
                    sleep(_splashTime);
                } catch (Exception e) {

                }

                loading.post(new Runnable() {
                    public void run() {
                        frameAnimation.stop();
                        loading.setVisibility(View.GONE);
                    }
                });

                btn_next.post(new Runnable() {
                    public void run() {
                        btn_next.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        splashThread.start();

    }

    /**
     * Back is ignored, so the next button is the only way off this screen.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    private PendingIntent pendingIntent;
    private Intent alarmIntent;

    /**
     * Sets 19:30 on the current day, keeping the current seconds, then adds three days. Called at
     * 10:15 or at 21:00 on day D, the alarm fires at 19:30 on day D+3.
     */
    public void startNotificationAlarm() {
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 19);
        cal.set(Calendar.MINUTE, 30);

        myPrefs = this.getSharedPreferences("myAppPrefs",Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = myPrefs.edit();
        // 3 days ahead. The stored time matches the one scheduled below, and AlarmBootReceiver
        // reads it back.
        editor.putLong("next_alarm_time", cal.getTimeInMillis() + 3 * AlarmManager.INTERVAL_DAY);
        editor.commit();

        // From KitKat on, set() may be deferred by the system, so setExact() is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + 3 * AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + 3 * AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    /**
     * onCreate must have run first, because this uses the pendingIntent field built there.
     */
    public void cancelNotificationAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // If the alarm has been set, cancel it.
        alarmManager.cancel(pendingIntent);
        // Also cancel the pending intent itself
        pendingIntent.cancel();
    }




}
