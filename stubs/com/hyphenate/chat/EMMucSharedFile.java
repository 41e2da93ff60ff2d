// Stand-in for Easemob IM's EMMucSharedFile (a file shared in a group).
package com.hyphenate.chat;

public class EMMucSharedFile {
    private String fileId;
    private String fileName;
    private String fileOwner;
    private long fileSize;
    private long fileUpdateTime;

    public String getFileId() { return fileId; }
    public String getFileName() { return fileName; }
    public String getFileOwner() { return fileOwner; }
    public long getFileSize() { return fileSize; }
    public long getFileUpdateTime() { return fileUpdateTime; }

    @Override
    public boolean equals(Object o) { return o instanceof EMMucSharedFile && fileId != null && fileId.equals(((EMMucSharedFile) o).fileId); }

    @Override
    public int hashCode() { return fileId == null ? 0 : fileId.hashCode(); }
}
