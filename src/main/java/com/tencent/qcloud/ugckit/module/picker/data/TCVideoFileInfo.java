/*
 * A value holder with getters and setters and no checks; being Serializable lets it be put into
 * Intent or Bundle extras.
 */
package com.tencent.qcloud.ugckit.module.picker.data;

import java.io.Serializable;

/**
 * A picked video handed to the joiner: its path, name and length (ms).
 */
public class TCVideoFileInfo implements Serializable {
    private String filePath;
    private String fileName;
    /**
     * Stays 0 until setDuration is called; nothing here validates it.
     */
    private long duration;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
