package com.tencent.qcloud.ugckit.module.editer;

/**
 * 编辑设置
 */
public class UGCKitEditConfig {
    /** The edited video goes on to be published. */
    public boolean isPublish;
}
