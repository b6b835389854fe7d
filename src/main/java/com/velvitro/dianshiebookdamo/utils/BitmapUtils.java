/*
 * Chooses a bitmap pixel format from a drawable's opacity: RGB_565 when getOpacity reports OPAQUE,
 * and ARGB_8888 for every other value.
 */
package com.velvitro.dianshiebookdamo.utils;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapUtils {
    /**
     * ARGB_8888 unless the drawable is opaque, so transparent parts stay transparent.
     */
    public static Bitmap.Config getBitmapConfig(Drawable drawable) {
        return drawable.getOpacity() == PixelFormat.OPAQUE ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
    }
}
