/*
 * Holds, in one eagerly created process-wide instance, the state for building a video from a
 * single picture: bitmaps, duration, default paster start time, background music, subtitles, two
 * paster lists and paster margins. Callers reach it through getInstance and read or replace each
 * field through paired accessors, with no synchronization, so every caller shares the same mutable
 * lists. release returns most fields to their starting values; without it, state from one session
 * stays visible to the next.
 */
package com.tencent.qcloud.ugckit.module;

import android.graphics.Bitmap;

import com.tencent.qcloud.ugckit.module.effect.paster.TCSinglePicPaster;
import com.tencent.qcloud.ugckit.module.record.MusicInfo;
import com.tencent.ugc.TXVideoEditConstants;

import java.util.ArrayList;
import java.util.List;

public class SinglePicGenerateKit {

    /**
     * 全局配置
     */
    private static SinglePicGenerateKit instance = new SinglePicGenerateKit();

    /**
     * Private so the instance created at class load is the only one.
     */
    private SinglePicGenerateKit() {
    }

    /**
     * 默认的贴纸  出现时间
     */
    private long defaultStartTime;
    /**
     * Starts at 1, and release restores 1 rather than 0.
     */
    private long duration = 1;
    /**
     * 背景音乐
     */
    private MusicInfo musicInfo;
    /**
     * Must not be replaced with null through setList, since release calls clear on it without a
     * check.
     */
    private List<Bitmap> list = new ArrayList<>();

    /**
     * 贴纸相关
     */
    private List<TCSinglePicPaster> pasterViewInfoList = new ArrayList<>();

    /**
     * 单图贴纸
     */
    List<TXVideoEditConstants.TXAnimatedPaster> animatedPasterList = new ArrayList<>();

    /**
     * 字幕
     */
    private List<TXVideoEditConstants.TXSubtitle> subtitleList;
    /**
     * 贴纸margin左
     */
    private int pasterMarginLeft = 0;
    /**
     * 贴纸 上边
     */
    private int pasterMarginTop = 0;


    public int getPasterMarginTop() {
        return pasterMarginTop;
    }

    public void setPasterMarginTop(int pasterMarginTop) {
        this.pasterMarginTop = pasterMarginTop;
    }

    public int getPasterMarginLeft() {
        return pasterMarginLeft;
    }

    public void setPasterMarginLeft(int pasterMarginLeft) {
        this.pasterMarginLeft = pasterMarginLeft;
    }


    public static SinglePicGenerateKit getInstance() {
        return instance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public List<TXVideoEditConstants.TXSubtitle> getSubtitleList() {
        return subtitleList;
    }

    /**
     * Subtitles start as null and stay null until set, unlike the paster lists, which start empty.
     */
    public void setSubtitleList(List<TXVideoEditConstants.TXSubtitle> subtitleList) {
        this.subtitleList = subtitleList;
    }

    public long getDefaultStartTime() {
        return defaultStartTime;
    }

    public void setDefaultStartTime(long defaultStartTime) {
        this.defaultStartTime = defaultStartTime;
    }

    public List<Bitmap> getList() {
        return list;
    }

    public void setList(List<Bitmap> list) {
        this.list = list;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public List<TCSinglePicPaster> getPasterViewInfoList() {
        return pasterViewInfoList;
    }

    /**
     * Replaces the reference; later clears then empty the passed list itself.
     */
    public void setPasterViewInfoList(List<TCSinglePicPaster> pasterViewInfoList) {
        this.pasterViewInfoList = pasterViewInfoList;
    }


    /**
     * Empties both paster lists in place, skipping any that is null, so holders of a list from the
     * getters see it emptied too.
     */
    public void clearPasterViewInfoList() {
        if (pasterViewInfoList != null) {
            pasterViewInfoList.clear();
        }
        if (animatedPasterList != null) {
            animatedPasterList.clear();
        }
    }


    /**
     * Creates the list lazily if a setter left it null, then appends; duplicates are kept.
     */
    public void addPasterViewInfo(TCSinglePicPaster pasterViewInfo) {
        if (pasterViewInfoList == null) {
            pasterViewInfoList = new ArrayList<>();
        }
        pasterViewInfoList.add(pasterViewInfo);
    }

    public List<TXVideoEditConstants.TXAnimatedPaster> getAnimatedPasterList() {
        return animatedPasterList;
    }

    public void setAnimatedPasterList(List<TXVideoEditConstants.TXAnimatedPaster> animatedPasterList) {
        this.animatedPasterList = animatedPasterList;
    }

    /**
     * Same lazy creation as addPasterViewInfo, applied to the animated paster list.
     */
    public void addAnimatedPaster(TXVideoEditConstants.TXAnimatedPaster animatedPaster) {
        if (animatedPasterList == null) {
            animatedPasterList = new ArrayList<>();
        }
        animatedPasterList.add(animatedPaster);
    }

    /**
     * Returns 0 for a null list so callers need no null check.
     */
    public int getAnimatedPasterListSize() {
        return animatedPasterList == null ? 0 : animatedPasterList.size();
    }

    /**
     * 获取当前贴纸数量
     */
    public int getPasterViewSize() {
        return pasterViewInfoList == null ? 0 : pasterViewInfoList.size();
    }

    /**
     * Music and subtitles are dropped rather than cleared, the bitmap and paster lists are emptied
     * in place, and the two paster margins keep their values.
     */
    public void release() {
        musicInfo = null;
        list.clear();
        duration = 1;
        defaultStartTime = 0;
        subtitleList = null;
        clearPasterViewInfoList();
    }

}
