package com.belvoto.newyearphotoframes;

import android.app.Application;

import java.util.ArrayList;

/**
 * Application-wide state: the gallery's picture paths, how many splash screens have run and the
 * picture chosen for the wallpaper.
 */
public class Global extends Application {

    /**
     * Starts empty, so the gallery lists nothing until a list is set.
     */
    private ArrayList<String> pathArrayGallery = new ArrayList<String>();
    /**
     * Starts at 0, which counts as no splash having run yet.
     */
    private int splashCount;
    private String wallpaperPicturePath;

    public ArrayList<String> getPathArrayGallery() {
        return pathArrayGallery;
    }

    /**
     * Replaces the list object itself. A screen that already holds the old list keeps showing it.
     */
    public void setPathArrayGallery(ArrayList<String> pathArrayGallery) {
        this.pathArrayGallery = pathArrayGallery;
    }

    public int getSplashCount() {
        return splashCount;
    }

    public void setSplashCount(int splashCount) {
        this.splashCount = splashCount;
    }

    public String getWallpaperPicturePath() {
        return wallpaperPicturePath;
    }

    public void setWallpaperPicturePath(String wallpaperPicturePath) {
        this.wallpaperPicturePath = wallpaperPicturePath;
    }
}
