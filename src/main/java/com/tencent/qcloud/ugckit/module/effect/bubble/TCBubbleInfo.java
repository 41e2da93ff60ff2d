/*
 * Plain holder of one bubble's drawing settings. Fields start with defaults, and only the path,
 * wrap width, colours and gravity have setters, so the text size and the padding keep their
 * initial values.
 */
package com.tencent.qcloud.ugckit.module.effect.bubble;

import android.graphics.Color;
import android.view.Gravity;

/**
 * How a subtitle bubble is drawn: its background picture (an asset path), the width the text
 * wraps at, the text size and colours, the text's alignment and its padding inside the bubble (px).
 */
public class TCBubbleInfo {
    private String bubblePath;
    /**
     * The wrap width starts at 0 until setWidth is called.
     */
    private int    width;
    private int    defaultSize = 36;
    /**
     * The padding defaults are 16 px on the left and right and 12 px on the top and bottom.
     */
    private int    left        = 16;
    private int    top         = 12;
    private int    right       = 16;
    private int    bottom      = 12;
    private int    textColor   = Color.WHITE;
    /**
     * Transparent by default, so the text has no background fill unless one is set.
     */
    private int    textBackgroundColor = Color.TRANSPARENT;
    /**
     * The text is centred unless setGravity is called with another Gravity value.
     */
    private int    gravity     = Gravity.CENTER;

    public String getBubblePath() {
        return bubblePath;
    }

    public void setBubblePath(String bubblePath) {
        this.bubblePath = bubblePath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getDefaultSize() {
        return defaultSize;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextBackgroundColor() {
        return textBackgroundColor;
    }

    public void setTextBackgroundColor(int textBackgroundColor) {
        this.textBackgroundColor = textBackgroundColor;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
