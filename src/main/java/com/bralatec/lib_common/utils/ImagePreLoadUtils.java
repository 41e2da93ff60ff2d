package com.bralatec.lib_common.utils;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Warms Glide's cache with images a page shows next.
 */
public class ImagePreLoadUtils {

    public static void preloadDrawable(Fragment fragment, String url) {
        Glide.with(fragment).load(url).preload();
    }
}
