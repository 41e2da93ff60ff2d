// Stand-in for Umeng share SDK's UMImage (a shared image from a URL, file, resource or bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle { SCALE, QUALITY }

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public CompressStyle compressStyle = CompressStyle.SCALE;

    private File file;
    private int resId;
    private Bitmap bitmap;

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, File file) {
        super(file == null ? null : file.toURI().toString());
        this.file = file;
    }

    public UMImage(Context context, int resId) {
        super("res:" + resId);
        this.resId = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public File asFileImage() { return file; }
    public int getResId() { return resId; }
    public Bitmap asBitmap() { return bitmap; }
}
