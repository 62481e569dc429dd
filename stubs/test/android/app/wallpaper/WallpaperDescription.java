// Stand-in for the host's class, on the test path only: Robolectric 4.18.1's wallpaper shadow names
// it, and SDK 35 lacks it, so WallpaperManager would not load without it.
package android.app.wallpaper;

public class WallpaperDescription {
}
