/*
 * Scales a bitmap to an exact width and height with filtering on, ignoring the source's aspect
 * ratio.
 */
package com.norlaro.cfxfzbpjpf.dimen;

import android.graphics.Bitmap;

public class BitmapScaler {

    /**
     * Returns the bitmap scaled to width x height. A size that is not positive throws.
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
