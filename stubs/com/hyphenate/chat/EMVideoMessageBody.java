// Stand-in for Easemob IM's EMVideoMessageBody.
package com.hyphenate.chat;

import android.net.Uri;

public class EMVideoMessageBody extends EMFileMessageBody {
    private String thumbnailUrl;
    private String thumbnailLocalPath;
    private int duration;
    private long videoFileLength;
    private EMDownloadStatus thumbnailDownloadStatus = EMDownloadStatus.PENDING;

    public EMVideoMessageBody() {
        super((String) null);
    }

    public EMVideoMessageBody(String videoFilePath, String thumbPath, int duration, long videoFileLength) {
        super(videoFilePath);
        this.thumbnailLocalPath = thumbPath;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }

    public EMVideoMessageBody(Uri videoUri, Uri thumbUri, int duration, long videoFileLength) {
        super(videoUri);
        this.thumbnailLocalPath = thumbUri == null ? null : thumbUri.getPath();
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }

    public String getThumbnailUrl() { return thumbnailUrl; }
    public void setThumbnailUrl(String url) { this.thumbnailUrl = url; }
    public String getLocalThumb() { return thumbnailLocalPath; }
    public int getDuration() { return duration; }
    public long getVideoFileLength() { return videoFileLength; }
    public EMDownloadStatus thumbnailDownloadStatus() { return thumbnailDownloadStatus; }
    void setThumbnailDownloadStatus(EMDownloadStatus status) { thumbnailDownloadStatus = status; }

    @Override
    void markUploaded() {
        super.markUploaded();
        if (thumbnailUrl == null && thumbnailLocalPath != null) {
            // The thumbnail URL becomes a file URI of the local thumbnail, where the SDK holds the
            // server's URL after upload; no transfer happens.
            thumbnailUrl = Uri.fromFile(new java.io.File(thumbnailLocalPath)).toString();
        }
        thumbnailDownloadStatus = EMDownloadStatus.SUCCESSED;
    }

    @Override
    public String toString() {
        return "video:" + fileName + ",duration:" + duration;
    }
}
