package com.tencent.qcloud.ugckit.component.bubbleview;

import android.graphics.Bitmap;

import com.tencent.qcloud.ugckit.module.effect.bubble.TCBubbleInfo;
import com.tencent.qcloud.ugckit.module.effect.bubble.TCSubtitleInfo;

/**
 * Content of a subtitle bubble: the text shown (English and Chinese parts kept apart), its style
 * and the bubble's background picture. The picture is not saved with the rest; it is reloaded from
 * the bubble's asset path.
 */
public class BubbleViewParams {
    public String           text;
    public String           textEn;
    public String           textCn;
    public transient Bitmap bubbleBitmap;
    public TCSubtitleInfo   wordParamsInfo;

    public static BubbleViewParams createDefaultParams(String text) {
        BubbleViewParams params = new BubbleViewParams();
        params.text = text;
        params.wordParamsInfo = getDefaultSubtitleInfo();
        return params;
    }

    /** White text, no background, centred, in the default bubble. */
    public static TCSubtitleInfo getDefaultSubtitleInfo() {
        TCSubtitleInfo info = new TCSubtitleInfo();
        info.setBubbleInfo(new TCBubbleInfo());
        return info;
    }
}
