package com.tencent.qcloud.ugckit.component.timeline;

import android.graphics.Bitmap;

/**
 * One cell of the thumbnail strip. type: 1 header, 2 footer, 3 thumbnail.
 */
public class ThumbnailBean {
    private final int    type;
    private final Bitmap bitmap;

    public ThumbnailBean(int type, Bitmap bitmap) {
        this.type = type;
        this.bitmap = bitmap;
    }

    public int getType() {
        return type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
