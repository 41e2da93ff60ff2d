/*
 * Describes one piece of music for publishing: its remote and local locations, cover size, Chinese
 * and English names, and download and playback flags. status moves among the four STATE_* codes
 * and starts at STATE_UNDOWNLOAD. progress holds the download progress alongside it.
 */
package com.bralatec.lib_base.bean.publish;

import android.text.TextUtils;

import com.bralatec.lib_base.bean.base.BaseEntity;

import java.io.Serializable;

public class PublishMusicEntity extends BaseEntity implements Serializable {

    /**
     * 未下载
     */
    public static final int STATE_UNDOWNLOAD = 1;

    /**
     * 下载中...
     */
    public static final int STATE_DOWNLOADING = 2;

    /**
     * 下载结束（本地缓存）
     */
    public static final int STATE_DOWNLOADED = 3;

    /**
     * 音乐可用，直接使用远程文件即可
     */
    public static final int STATE_USED = 4;

    /**
     * Uses the Chinese name when isChinese() is true or no English name is set. Otherwise the
     * English name wins, so getName() can differ from the name field that setName writes.
     */
    public String getName() {
        return isChinese() || TextUtils.isEmpty(nameEn) ?
                name : nameEn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String cover;
    public Integer coverWidth; //封面宽度
    public Integer coverHeight; //封面高度
    public String lyricsUri; //歌词资源文件下载地址
    public String localPath; //本地存放路径
    public String uri; //音频资源文件下载路径
    public String name; //音乐名称（中文名称，默认）
    public String nameEn; //音乐名称（英文名称）
    public String userName; // 分享者的名称
    public Integer duration; // 时长
    public Boolean collection = false; // 是否被收藏了
    public boolean isPlaying = false; // 是否正在播放
    public boolean tempAdd;//是否临时添加的对象
    public int progress; // 下载的进度

    public int status = STATE_UNDOWNLOAD;

    public boolean isChinese() {
        return false;
    }

    public PublishMusicEntity() {
    }
}
