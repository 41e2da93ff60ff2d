package com.bralatec.lib_base.bean.media;

/**
 * 因为 CommonSubtitleEntity 的实例 不是在客户端创建的, 而是从服务器 把json 解析后的到
 * <p>
 * 所以 用这个Entity 来补充一些 字段
 *
 */
public class VideoSubtitleEntity extends CommonSubtitleEntity implements Comparable<VideoSubtitleEntity> {

    /**
     * id to which video the sub title
     */
    public String videoId;

    @Override
    public String videoId() {
        return videoId;
    }

    /**
     * Orders by start time, earliest first. Equal times give 0.
     */
    @Override
    public int compareTo(VideoSubtitleEntity o) {
        if (time > o.time) {
            return 1;
        } else if (time < o.time) {
            return -1;
        } else {
            return 0;
        }
    }
}
