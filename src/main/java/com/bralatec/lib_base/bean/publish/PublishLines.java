/*
 * Carries one subtitle line with Chinese and English text, a start time and a display length,
 * exposed through the SubtitleInterface accessors. It can travel between Android components as a
 * Parcelable or through Java serialization. writeToParcel, the Parcel constructor used by CREATOR
 * and readFromParcel all handle the four fields in one order: Chinese text, English text, start
 * time, display length.
 */
package com.bralatec.lib_base.bean.publish;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralatec.lib_base.bean.media.SubtitleInterface;

import java.io.Serializable;

public class PublishLines implements Parcelable, Serializable, SubtitleInterface {
    private String lineCn; //中文字幕内容
    private String lineEn;

    /**
     * Start time and display length are in milliseconds: timeSecond divides the start by 1000, and
     * timeMs adds the two together.
     */
    private long time;//字幕显示开始时间
    private long showMillisecond;//字幕显示时长
    public static final Creator<PublishLines> CREATOR = new Creator<PublishLines>() {
        public PublishLines createFromParcel(Parcel source) {
            return new PublishLines(source);
        }

        public PublishLines[] newArray(int size) {
            return new PublishLines[size];
        }
    };

    public String getLineCn() {
        return lineCn;
    }

    public void setLineCn(String lineCn) {
        this.lineCn = lineCn;
    }

    public String getLineEn() {
        return lineEn;
    }

    public void setLineEn(String lineEn) {
        this.lineEn = lineEn;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getShowMillisecond() {
        return showMillisecond;
    }

    public void setShowMillisecond(long showMillisecond) {
        this.showMillisecond = showMillisecond;
    }

    /**
     * The default line is the Chinese text, the same value that lineCn() returns.
     */
    @Override
    public String line() {
        return lineCn;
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

    /**
     * Whole seconds of the start time, truncated, so 3999 ms gives 3.
     */
    @Override
    public long timeSecond() {
        return time / 1000;
    }

    /**
     * Returns the end time rather than the start: start plus display length, e.g. 3000 + 1500 =
     * 4500.
     */
    @Override
    public long timeMs() {
        return time + showMillisecond;
    }

    @Override
    public long showMillisecond() {
        return showMillisecond;
    }

    @Override
    public String id() {
        return "";
    }

    @Override
    public String uniqueTimeString() {
        return null;
    }

    @Override
    public String videoId() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match both readers; swapping two writes would put the English text
     * into lineCn or mix up the two longs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lineCn);
        dest.writeString(this.lineEn);
        dest.writeLong(this.time);
        dest.writeLong(this.showMillisecond);
    }

    /**
     * Overwrites this object's fields from a Parcel written by writeToParcel, reading them in the
     * same order.
     */
    public void readFromParcel(Parcel source) {
        this.lineCn = source.readString();
        this.lineEn = source.readString();
        this.time = source.readLong();
        this.showMillisecond = source.readLong();
    }

    public PublishLines() {
    }

    protected PublishLines(Parcel in) {
        this.lineCn = in.readString();
        this.lineEn = in.readString();
        this.time = in.readLong();
        this.showMillisecond = in.readLong();
    }
}
