/*
 * Mutable holder for one picture-and-music job: picture path, music path, music volume, duration,
 * the sameAsMusic flag and the output video path. It has value equality, so it can be compared or
 * used as a hash key.
 */
package com.tencent.qcloud.ugckit.module.singlepic;

import java.util.Objects;

public class SinglePicParams {
    private String picPath;
    private String musicPath;
    private int musicVoice;
    private int duration;
    private boolean sameAsMusic;
    private String videoPath;

    public SinglePicParams() {
    }

    /**
     * Leaves videoPath null; that field is set only through setVideoPath.
     */
    public SinglePicParams(String picPath, String musicPath, int musicVoice, int duration, boolean sameAsMusic) {
        this.picPath = picPath;
        this.musicPath = musicPath;
        this.musicVoice = musicVoice;
        this.duration = duration;
        this.sameAsMusic = sameAsMusic;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public int getMusicVoice() {
        return musicVoice;
    }

    public void setMusicVoice(int musicVoice) {
        this.musicVoice = musicVoice;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isSameAsMusic() {
        return sameAsMusic;
    }

    public void setSameAsMusic(boolean sameAsMusic) {
        this.sameAsMusic = sameAsMusic;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SinglePicParams that = (SinglePicParams) o;
        // Equality covers the five inputs but not videoPath, so two objects that differ only in
        // output path are equal. hashCode hashes the same five fields, which keeps equal objects'
        // hashes equal.
        return musicVoice == that.musicVoice && Objects.equals(picPath, that.picPath) && Objects.equals(musicPath, that.musicPath) && sameAsMusic == that.sameAsMusic && duration == that.duration;
    }

    @Override
    public int hashCode() {
        return Objects.hash(picPath, musicPath, musicVoice, duration, sameAsMusic);
    }
}
