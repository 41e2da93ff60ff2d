package com.tencent.qcloud.ugckit.basic;

import java.io.Serializable;

/**
 * What a record, cut or edit screen hands back: the output file, its cover, length (ms) and size,
 * or an error code and message.
 */
public class UGCKitResult implements Serializable {
    public int errorCode;
    public String descMsg;
    public String outputPath;
    public String coverPath;
    public long duration;
    public long fileSize;
}
