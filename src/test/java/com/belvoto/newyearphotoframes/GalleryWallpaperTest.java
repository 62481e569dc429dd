/*
 * Robolectric checks of the path from gallery to wallpaper. A tapped row must reach Global and
 * start WallpaperActivity, and the finish button must set a screen-sized bitmap as the system
 * wallpaper, show a toast and close the screen.
 */
package com.belvoto.newyearphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.util.DisplayMetrics;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryWallpaperTest {

    private final Global global = (Global) RuntimeEnvironment.getApplication();

    @Test
    public void tappingAPictureOpensItInWallpaperScreen() {
        // Two rows, so clicking position 1 must store the second path and not the first.
        global.setPathArrayGallery(new ArrayList<String>(Arrays.asList("file:///a.png", "file:///b.png")));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.main_gallery_list);
        assertEquals(2, list.getAdapter().getCount());

        shadowOf(list).performItemClick(1);

        assertEquals("file:///b.png", global.getWallpaperPicturePath());
        assertEquals(WallpaperActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void finishSetsCroppedScreenSizedPictureAsWallpaper() throws Exception {
        // A project drawable serves as a real image file; the relative path resolves against the
        // working directory, so the run must start at the module root.
        global.setWallpaperPicturePath("file://" + new File("src/main/res/drawable/btn_set.png").getAbsolutePath());
        WallpaperActivity wallpaper = Robolectric.setupActivity(WallpaperActivity.class);
        DisplayMetrics screen = wallpaper.getResources().getDisplayMetrics();
        // Whatever the image's own size, the bitmap is expected to match the display's pixel width
        // and height exactly.
        assertEquals(screen.widthPixels, wallpaper.bitmap.getWidth());
        assertEquals(screen.heightPixels, wallpaper.bitmap.getHeight());

        wallpaper.btn_finish.performClick();

        // Only the system (home screen) wallpaper slot is checked here.
        assertTrue(shadowOf(WallpaperManager.getInstance(global)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals("Your new wallpaper has been set", ShadowToast.getTextOfLatestToast());
        assertTrue(wallpaper.isFinishing());
    }
}
