package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Stand-in for the common library's image loader: hands the URL on to Glide.
 */
public class ImageLoaderUtils {
    public static void display(Context context, ImageView imageView, String url) {
        // A null view is skipped silently here, where the library's display throws.
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
