/*
 * Lets the user crop a picture and set it as the system wallpaper. The picture's URL-form path
 * comes from Global. The picture is decoded at screen size, stretched to exactly the screen's
 * dimensions and shown in a crop view. Tapping finish sets the cropped region as the wallpaper,
 * shows a toast and closes the activity.
 */
package com.belvoto.newyearphotoframes;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class WallpaperActivity extends Activity {

    ImageButton btn_finish;
    CropImageView cropImageView;
    String bitmapPath;
    Bitmap bitmap;
    Uri uri;
    URL url;
    int screenWidth;
    int screenHeight;
    private Global mGlobal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallpaper);

        mGlobal = (Global) getApplicationContext();

        btn_finish = findViewById(R.id.wallpaper_button_finish);
        cropImageView = findViewById(R.id.wallpaper_CropImageView);
        bitmapPath = mGlobal.getWallpaperPicturePath();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        try {
            url = new URL(bitmapPath);
            uri = Uri.parse(url.toString());
            bitmap = Utils.loadBitmap(uri.getPath(), screenWidth, screenHeight);
            // Scaling to the exact screen width and height ignores the aspect ratio. A 1000x1000
            // image on a 1080x1920 screen is stretched vertically, and filtering is off.
            bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, false);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        cropImageView.setImageBitmap(bitmap);

        cropImageView.setGuidelines(1);
        // The crop rectangle can take any shape.
        cropImageView.setFixedAspectRatio(false);

        btn_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                // On failure the method returns before the toast and finish(), so the activity
                // stays open.
                try {
                    myWallpaperManager.setBitmap(cropImageView.getCroppedImage());
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                Toast.makeText(WallpaperActivity.this, "Your new wallpaper has been set", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
