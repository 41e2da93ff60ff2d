package com.hyphenate.easeui.widget.image;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Glide's cache as seen by the preview.
 */
public class ImageLoader {

    /**
     * The file Glide has cached for url, or null when there is none (or it cannot be looked up from this thread).
     */
    public static File getGlideCacheFile(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
