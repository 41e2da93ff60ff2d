package com.bralatec.flo_app.home.model.entity;

import android.graphics.Bitmap;

/**
 * A video on the device: its media store id, path, length in seconds and, once loaded, its thumbnail.
 */
public class VideoFileBean {
    private long id;
    private String path;
    private long videoLeng;
    private Bitmap bitmap;

    public VideoFileBean(long id, String path, long videoLeng) {
        this.id = id;
        this.path = path;
        this.videoLeng = videoLeng;
    }

    public long getId() { return id; }
    public String getPath() { return path; }
    public long getVideoLeng() { return videoLeng; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
}
