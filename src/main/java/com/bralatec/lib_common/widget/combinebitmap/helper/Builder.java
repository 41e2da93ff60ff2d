/*
 * Builds one combined bitmap from up to nine image URLs. The setters store the options and convert
 * sizes from dp to pixels. build calls onStart on the calling thread, then on a shared worker
 * thread loads each URL synchronously through Glide and puts the decoded placeholder in place of
 * failed loads. It passes the array to the layout manager and posts the result to onComplete on
 * the main thread.
 */
package com.bralatec.lib_common.widget.combinebitmap.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bralatec.lib_common.widget.combinebitmap.layout.ILayoutManager;
import com.bralatec.lib_common.widget.combinebitmap.layout.WechatLayoutManager;
import com.bralatec.lib_common.widget.combinebitmap.listener.OnProgressListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Collects the options of one combined picture (size in dp, gap in dp, gap colour, placeholder,
 * member URLs) and builds it in the background: the pictures are loaded through Glide, missing
 * ones replaced by the placeholder, laid out by the layout manager, and handed to the listener on
 * the main thread.
 */
public class Builder {

    /**
     * A single static thread, so builds from all Builder instances run one after another, never in
     * parallel.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private ILayoutManager layoutManager = new WechatLayoutManager();
    private int size = 50;
    private int gap = 0;
    private int gapColor = Color.WHITE;
    /**
     * 0 means no placeholder; failed slots then stay null, and the layout manager is given the
     * null entries.
     */
    private int placeholder;
    private String[] urls = new String[0];
    private OnProgressListener onProgressListener;

    public Builder(Context context) {
        this.context = context.getApplicationContext();
        // The default of 50 is in dp and is converted to pixels here, as setSize does.
        this.size = Utils.dp2px(this.context, size);
    }

    public Builder setLayoutManager(ILayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public Builder setSize(int sizeDp) {
        this.size = Utils.dp2px(context, sizeDp);
        return this;
    }

    public Builder setGap(int gapDp) {
        this.gap = Utils.dp2px(context, gapDp);
        return this;
    }

    public Builder setGapColor(int gapColor) {
        this.gapColor = gapColor;
        return this;
    }

    public Builder setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public Builder setUrls(String... urls) {
        this.urls = urls;
        return this;
    }

    public Builder setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    public void build() {
        if (onProgressListener != null) {
            onProgressListener.onStart();
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            // At most nine URLs are loaded; any after the ninth are ignored.
            Bitmap[] bitmaps = new Bitmap[Math.min(urls.length, 9)];
            // Decoded once on the worker thread and shared by every failed slot.
            Bitmap placeholderBitmap = placeholder != 0 ? BitmapFactory.decodeResource(context.getResources(), placeholder) : null;
            for (int i = 0; i < bitmaps.length; i++) {
                // Blocks this worker thread until Glide delivers the bitmap or fails.
                bitmaps[i] = load(urls[i]);
                if (bitmaps[i] == null) {
                    bitmaps[i] = placeholderBitmap;
                }
            }
            Bitmap result = layoutManager.combineBitmap(size, gap, gapColor, bitmaps);
            // The Handler is bound to the main looper, so onComplete runs on the main thread; the
            // listener is read when the result is delivered.
            mainHandler.post(() -> {
                if (onProgressListener != null) {
                    onProgressListener.onComplete(result);
                }
            });
        });
    }

    private Bitmap load(String url) {
        // A null or empty URL skips Glide and gets the placeholder.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // submit().get() waits for the bitmap. Any exception, including interruption, yields
            // null, and the slot then gets the placeholder.
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
