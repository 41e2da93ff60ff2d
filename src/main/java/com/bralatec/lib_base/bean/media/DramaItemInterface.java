package com.bralatec.lib_base.bean.media;

/**
 * 在广告课程中使用
 * <p>
 * 表示 这是一个剧集 而不是 简单的一个视频{@link CommonVideoEntity}
 */
public interface DramaItemInterface {
}
