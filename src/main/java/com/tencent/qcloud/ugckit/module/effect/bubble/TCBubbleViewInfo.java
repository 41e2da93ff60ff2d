/*
 * Plain holder for one bubble's placed state: centre point, rotation, scale, start and end times,
 * and its BubbleViewParams, each with a getter and setter and no checks between them.
 */
package com.tencent.qcloud.ugckit.module.effect.bubble;

import com.tencent.qcloud.ugckit.component.bubbleview.BubbleViewParams;

/**
 * Saved state of one subtitle bubble: place, rotation, scale, times and content.
 */
public class TCBubbleViewInfo {
    private float            viewCenterX;
    private float            viewCenterY;
    private float            rotation;
    /**
     * The scale starts at 0 rather than 1 until setScale is called.
     */
    private float            scale;
    private long             startTime;
    /**
     * Nothing here keeps endTime after startTime; the setters store any values.
     */
    private long             endTime;
    /**
     * Null until setViewParams is called.
     */
    private BubbleViewParams viewParams;

    public float getViewCenterX() {
        return viewCenterX;
    }

    public void setViewCenterX(float viewCenterX) {
        this.viewCenterX = viewCenterX;
    }

    public float getViewCenterY() {
        return viewCenterY;
    }

    public void setViewCenterY(float viewCenterY) {
        this.viewCenterY = viewCenterY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public BubbleViewParams getViewParams() {
        return viewParams;
    }

    public void setViewParams(BubbleViewParams viewParams) {
        this.viewParams = viewParams;
    }
}
