package com.belvoto.newyearphotoframes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {

    /**
     * Decodes the picture file at path, sampled down by a power of two while it stays at least
     * width by height.
     */
    public static Bitmap loadBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the size into options and returns no bitmap.
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Keeps halving while the next halving still covers the target. A 4000x3000 file for
        // 900x700 gives 4 and decodes at 1000x750.
        while (options.outWidth / (inSampleSize * 2) >= width
                && options.outHeight / (inSampleSize * 2) >= height) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
