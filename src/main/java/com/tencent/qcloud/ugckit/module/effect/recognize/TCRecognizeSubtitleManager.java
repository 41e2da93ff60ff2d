/*
 * Process-wide lazy singleton that keeps the recognized subtitle lines and a separate final
 * subtitle list in memory between screens. Both save methods store the caller's list reference
 * without copying it. getVideoSubtitle returns a new list holding the same entry objects, while
 * getVideoLinesCopy clones each entry, so edits to the clone leave the stored lines untouched.
 * Both remove methods only null the field.
 */
package com.tencent.qcloud.ugckit.module.effect.recognize;

import com.bralatec.lib_base.bean.media.SubtitleInterface;
import com.bralatec.lib_base.data.pojo.VideoLinesEntity;
import com.bralatec.lib_base.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TCRecognizeSubtitleManager {

    private List<VideoLinesEntity> mVideoLines;

    /**
     * 最终的字幕
     */
    private List<SubtitleInterface> mFinalSubtitle;

    private volatile static TCRecognizeSubtitleManager mManager;

    /**
     * Double-checked locking; the field is volatile, so a thread that sees it non-null also sees a
     * fully built instance.
     */
    public static TCRecognizeSubtitleManager getInstance() {
        if (mManager == null) {
            synchronized (TCRecognizeSubtitleManager.class) {
                if (mManager == null) {
                    mManager = new TCRecognizeSubtitleManager();
                }
            }
        }
        return mManager;
    }

    private TCRecognizeSubtitleManager() {

    }

    public void saveVideoLines(List<VideoLinesEntity> subtitle) {
        this.mVideoLines = subtitle;
    }

    public List<VideoLinesEntity> getVideoLines() {
        return mVideoLines;
    }

    /**
     * Same entries widened to SubtitleInterface in a new list; returns null when no lines are
     * stored.
     */
    public List<SubtitleInterface> getVideoSubtitle() {
        return mVideoLines != null ? new ArrayList<>(mVideoLines) : null;
    }

    public void removeVideoLines() {
        mVideoLines = null;
    }

    /**
     * 获取副本
     */
    public List<VideoLinesEntity> getVideoLinesCopy() {
        if (mVideoLines != null) {
            List<VideoLinesEntity> videoLines = new ArrayList<>();
            for (VideoLinesEntity pojo : mVideoLines) {
                // Each entry is cloned through a JSON round trip, so only what JsonUtil serializes
                // is carried over.
                videoLines.add(JsonUtil.toObj(JsonUtil.toJson(pojo), VideoLinesEntity.class));
            }
            return videoLines;
        }
        return null;
    }

    /**
     * 存储最终的字幕
     */
    public void saveFinalSubtitle(List<SubtitleInterface> subtitle) {
        this.mFinalSubtitle = subtitle;
    }

    public List<SubtitleInterface> getFinalSubtitle() {
        return mFinalSubtitle;
    }

    public void removeFinalSubtitle() {
        mFinalSubtitle = null;
    }
}
