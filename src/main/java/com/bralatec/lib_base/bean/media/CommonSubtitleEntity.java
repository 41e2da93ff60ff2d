/*
 * One subtitle line from the server, holding text in each language, a start time and a display
 * length in milliseconds. Derived values, the start second and a time key, are computed on first
 * request and cached in fields the server does not fill.
 */
package com.bralatec.lib_base.bean.media;

import com.bralatec.lib_base.bean.base.BaseEntity;

public class CommonSubtitleEntity extends BaseEntity implements SubtitleInterface {

    /**
     * 字幕内容
     */
    public String line;

    /**
     * 对应字幕的时间(毫秒)
     */
    public long time;

    /**
     * 英文
     */
    public String lineEn;

    /**
     * 中文
     */
    public String lineCn;

    /**
     * 显示时间多少毫秒
     */
    public long showMillisecond;

    public int shareCount;

    // ignore field, not provide by server
    private long timeSecond = -1;
    // ignore field, not provide by server
    private String uniqueTimeString;

    @Override
    public String id() {
        return id;
    }

    @Override
    public String videoId() {
        // Returns an empty string here; VideoSubtitleEntity overrides it with a real video id.
        return "";
    }

    @Override
    public String line() {
        return line;
    }

    @Override
    public String lineCn() {
        return lineCn;
    }

    @Override
    public String lineEn() {
        return lineEn;
    }

    @Override
    public long time() {
        return time;
    }

    @Override
    public long timeSecond() {
        // Computed lazily, and a cached value of zero or less counts as unset. A line starting
        // between 0 and 999 ms therefore stores 0 and is recomputed on each call. For example,
        // time 12500 gives 12.
        if (timeSecond <= 0 && time >= 0) {
            timeSecond = time / 1000;
        }
        return timeSecond;
    }

    @Override
    public long timeMs() {
        // This is the end of the display, not the start. For example, time 12500 with
        // showMillisecond 3000 gives 15500.
        return time + showMillisecond;
    }

    @Override
    public long showMillisecond() {
        return showMillisecond;
    }

    @Override
    public String uniqueTimeString() {
        if (uniqueTimeString == null) {
            // The key is built once from the start time and display length, for example
            // 12500_3000. It is not rebuilt if either field changes later.
            uniqueTimeString = String.format("%s_%s", time, showMillisecond);
        }
        return uniqueTimeString;
    }

    @Override
    public String toString() {
        return "CommonSubtitleEntity{" +
                "lineEn='" + lineEn + '\'' +
                ", time=" + time +
                ", showMillisecond=" + showMillisecond +
                '}';
    }
}
