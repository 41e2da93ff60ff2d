package com.tencent.qcloud.ugckit.module.effect.bubble;

import android.graphics.Color;

/**
 * The style of one subtitle: text colour and the bubble it is drawn in.
 */
public class TCSubtitleInfo {
    private int          textColor = Color.WHITE;
    private TCBubbleInfo bubbleInfo;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public TCBubbleInfo getBubbleInfo() {
        return bubbleInfo;
    }

    public void setBubbleInfo(TCBubbleInfo bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }
}
