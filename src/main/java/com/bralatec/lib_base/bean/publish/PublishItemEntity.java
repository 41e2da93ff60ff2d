package com.bralatec.lib_base.bean.publish;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the publish preview: a picture, or the video with its subtitle lines. Passed to the
 * preview screen as JSON.
 */
public class PublishItemEntity implements Serializable {

    /**
     * 视频路径（图片页为空）
     */
    public String video;

    /**
     * 图片路径（视频页为空串）
     */
    public String image;

    /**
     * 预览时首先显示的一页
     */
    public boolean current;

    /**
     * 视频的字幕
     */
    public List<PublishLines> linesList;
}
