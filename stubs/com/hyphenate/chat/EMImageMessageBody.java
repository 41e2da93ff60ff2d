// Stand-in for Easemob IM's EMImageMessageBody.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private String thumbnailUrl;
    private String thumbnailLocalPath;
    private int width;
    private int height;
    private EMDownloadStatus thumbnailDownloadStatus = EMDownloadStatus.PENDING;

    public EMImageMessageBody(File imageFile) {
        super(imageFile == null ? null : imageFile.getAbsolutePath());
        readSize();
    }

    public EMImageMessageBody(Uri imageUri) {
        super(imageUri);
        readSize();
    }

    public EMImageMessageBody(File imageFile, File thumbnail) {
        this(imageFile);
        thumbnailLocalPath = thumbnail == null ? null : thumbnail.getAbsolutePath();
    }

    private void readSize() {
        if (localUrl == null) {
            return;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localUrl, o);
        width = Math.max(0, o.outWidth);
        height = Math.max(0, o.outHeight);
    }

    /**
     * With no thumbnail URL set, this falls back to the remote URL, which for a sent image in this
     * stub is the local file: URL.
     */
    public String getThumbnailUrl() { return thumbnailUrl != null ? thumbnailUrl : remoteUrl; }
    public void setThumbnailUrl(String url) { this.thumbnailUrl = url; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public Uri thumbnailLocalUri() {
        String p = thumbnailLocalPath != null ? thumbnailLocalPath : localUrl;
        return p == null ? null : Uri.fromFile(new File(p));
    }

    public EMDownloadStatus thumbnailDownloadStatus() { return thumbnailDownloadStatus; }
    void setThumbnailDownloadStatus(EMDownloadStatus status) { thumbnailDownloadStatus = status; }

    @Override
    void markUploaded() {
        super.markUploaded();
        thumbnailDownloadStatus = EMDownloadStatus.SUCCESSED;
    }

    @Override
    public String toString() {
        return "image:" + fileName;
    }
}
