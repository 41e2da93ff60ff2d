/*
 * Read-only view of a film, implemented by both plain films and play wrappers. Code can show name,
 * cover, scores, video and statistics without knowing which one it has.
 */
package com.bralatec.lib_base.bean.media;

import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;

/**
 * 只有简单的数据
 */
public interface SimpleFilmInterface extends FilmOrRoomInterface {
    String name();

    String title();

    String coverUrl();

    String videoId();

    float score();

    float starLevel();

    boolean filmEquals(SimpleFilmInterface that);

    CommonVideoEntity video();

    CommonStatisticsEntity filmStatistics();
}
