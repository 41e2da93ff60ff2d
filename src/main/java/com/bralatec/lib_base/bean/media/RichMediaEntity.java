/*
 * A media item that adds a cover and a pixel width and height to BaseRichMediaEntity's uri and
 * content type.
 */
package com.bralatec.lib_base.bean.media;

public class RichMediaEntity extends BaseRichMediaEntity implements java.io.Serializable {

    private String cover;
    /**
     * width and height are 0 when not given, so an aspect ratio computed from them must guard
     * against division by zero.
     */
    private int width;
    private int height;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
