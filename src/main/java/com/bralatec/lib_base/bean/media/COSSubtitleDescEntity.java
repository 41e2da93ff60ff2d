package com.bralatec.lib_base.bean.media;

import com.bralatec.lib_base.bean.base.BaseEntity;

import java.io.File;

/**
 * 一个Enetity, 表示一个云端的字幕 描述信息
 */
public class COSSubtitleDescEntity extends BaseEntity {

    /**
     * 访问链接 域名+资源路径
     */
    public String uri;

    /**
     * 创建时间
     **/
    public long createTime;

    /**
     * 视频类型
     **/
    public String contentType;

    /**
     * Returns defaultName for a null or blank uri. Otherwise returns the text after the last
     * separator, or the whole uri when there is no separator.
     */
    public String getSRTName(String defaultName) {
        if (uri == null || uri.trim().length() == 0) {
            return defaultName;
        }
        int i = uri.lastIndexOf(File.separator);
        return uri.substring(i + 1);
    }
}
