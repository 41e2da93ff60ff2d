/*
 * Extends the simple film contract with play status and progress, plus a full comparison that also
 * covers them.
 */
package com.bralatec.lib_base.bean.media;

/**
 * 表示一个正在播放的电影/剧集
 * <p>
 * 会添加 播放进度
 */
public interface PlayingFilmInterface extends SimpleFilmInterface {

    boolean allEquals(PlayingFilmInterface that);

    boolean hasPlayingFilm();

    String playStatus();

    long playProgress();
}
