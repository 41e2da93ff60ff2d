/*
 * Records an image by its storage key, its URL and its pixel width and height; the sizes default
 * to 0 when absent.
 */
package com.bralatec.lib_base.bean.msic;

public class CosImageEntity implements java.io.Serializable {

    private String key;
    private String url;
    private int width;
    private int height;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
