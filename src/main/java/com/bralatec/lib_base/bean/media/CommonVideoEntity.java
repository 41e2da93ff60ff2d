/*
 * Video record from the server, holding upload identifiers, cover and video dimensions, duration
 * and optional subtitle lines. Alternate JSON names let either spelling of the summary, cover and
 * video URL fill the same field.
 */
package com.bralatec.lib_base.bean.media;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 对应服务器的entity
 */
public class CommonVideoEntity extends BaseRichMediaEntity implements Serializable {

    /**
     * 上传到腾讯云的视频唯一ID
     */
    public String fileId;

    /**
     * 上传到腾讯云的视频凭证
     */
    public String token;

    /**
     * # CDN访问鉴权key
     */
    public String pSign;

    /**
     * 作品/视频 简介
     */
    @SerializedName(alternate = "videoSummary", value = "summary")
    public String videoSummary;

    /**
     * 封面地址
     */
    @SerializedName(alternate = "coverUrl", value = "cover")
    public String coverUrl;

    /**
     * 封面宽度(/px)
     */
    public int coverWidth;

    /**
     * 封面高度(/px)
     */
    public int coverHeight;

    /**
     * 视频地址
     */
    @SerializedName(alternate = "playUrl", value = "videoUrl")
    protected String videoUrl;

    /**
     * 视频宽度(/px)
     */
    public int width;

    /**
     * 视频高度(/px)
     */
    public int height;

    @SerializedName("duration")
    public long duration;

    /**
     * Filled from the JSON key subtitle. It is set independently of subtitleList, which has its
     * own key.
     */
    @SerializedName("subtitle")
    public boolean hasSubtitle;

    @SerializedName("subtitleLines")
    public List<CommonSubtitleEntity> subtitleList;

    public String getVideoUrl() {
        // Falls back to the inherited uri when videoUrl is null or empty, then to an empty string,
        // so the result is never null. For example, an empty videoUrl with a null uri gives an
        // empty string.
        String url = TextUtils.isEmpty(videoUrl) ? this.uri : videoUrl;
        if (url == null) {
            url = "";
        }
        return url;
    }

    public String getCover() {
        return coverUrl;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "CommonVideoEntity{" +
                "id='" + id + '\'' +
                '}';
    }
}
