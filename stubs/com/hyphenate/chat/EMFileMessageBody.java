// Stand-in for Easemob IM's file message body: the "remote" URL of a sent file is its local file: URL.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus { DOWNLOADING, SUCCESSED, FAILED, PENDING }

    protected String fileName;
    protected String localUrl;
    protected String remoteUrl;
    protected EMDownloadStatus downloadStatus = EMDownloadStatus.PENDING;

    public EMFileMessageBody(String localPath) {
        this.localUrl = localPath;
        this.fileName = localPath == null ? null : new File(localPath).getName();
    }

    public EMFileMessageBody(Uri localUri) {
        this(localUri == null ? null : ("file".equals(localUri.getScheme()) ? localUri.getPath() : localUri.toString()));
    }

    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String displayName() { return fileName; }
    public String getLocalUrl() { return localUrl; }
    public void setLocalUrl(String localUrl) { this.localUrl = localUrl; }
    public Uri getLocalUri() { return localUrl == null ? null : Uri.fromFile(new File(localUrl)); }
    public String getRemoteUrl() { return remoteUrl; }
    public void setRemoteUrl(String remoteUrl) { this.remoteUrl = remoteUrl; }
    public EMDownloadStatus downloadStatus() { return downloadStatus; }
    public void setDownloadStatus(EMDownloadStatus status) { this.downloadStatus = status; }

    /** Called when the message is sent: the file is served from where it lies. */
    void markUploaded() {
        // Marking a message as sent uploads nothing in this stub and sets the remote URL to the
        // local file: URL, unlike the Easemob SDK, which uploads the attachment and sets a server
        // URL.
        if (remoteUrl == null && localUrl != null && new File(localUrl).exists()) {
            remoteUrl = Uri.fromFile(new File(localUrl)).toString();
        }
        downloadStatus = EMDownloadStatus.SUCCESSED;
    }
}
