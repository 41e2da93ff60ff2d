package com.tencent.qcloud.ugckit.module.effect.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.qcloud.ugckit.component.bubbleview.BubbleViewParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The subtitle bubbles on offer and their pictures, which are app assets.
 */
public class TCBubbleManager {

    private static TCBubbleManager sInstance;

    private final Context mContext;

    private TCBubbleManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TCBubbleManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TCBubbleManager(context);
        }
        return sInstance;
    }

    /** The bubbles to choose from: the default one. */
    public List<TCBubbleInfo> loadBubbles() {
        List<TCBubbleInfo> list = new ArrayList<>();
        list.add(BubbleViewParams.getDefaultSubtitleInfo().getBubbleInfo());
        return list;
    }

    /** The asset picture at path, or null when there is none. */
    public Bitmap getBitmapFromAssets(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try (InputStream in = mContext.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
