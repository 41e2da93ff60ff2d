package com.bralatec.module_study.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_player.player.VideoView;

/**
 * 课程播放器: 在 VideoView 之上加了"只显示首帧"的启动方式. startForFirstFrame 开始加载, 画面出来后
 * 停在首帧; resumeFromFirstFrame 从那里继续播放. markStart 决定设置好视频后是否立即播放.
 */
public class CourseVideoView extends VideoView {

    /**
     * 开始播放后停在首帧, 等待 resumeFromFirstFrame
     */
    private boolean mPauseOnFirstFrame = false;

    public CourseVideoView(@NonNull Context context) {
        super(context);
    }

    public CourseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * [start] - true 立即开始播放, false 只保留视频信息, 等用户点击播放
     */
    public void markStart(boolean start) {
        mPauseOnFirstFrame = false;
        if (start) {
            start();
        }
    }

    /**
     * 加载视频并停在首帧
     */
    public void startForFirstFrame() {
        mPauseOnFirstFrame = true;
        start();
    }

    /**
     * 从首帧(或暂停处)继续播放
     */
    public void resumeFromFirstFrame() {
        mPauseOnFirstFrame = false;
        start();
    }

    /**
     * [clearFirstFrameMark] - 同时取消"停在首帧"的等待
     */
    public void pause(boolean fromUser, boolean clearFirstFrameMark) {
        if (clearFirstFrameMark) {
            mPauseOnFirstFrame = false;
        }
        // super's two-argument form: VideoView.pause(boolean) calls pause(boolean, boolean), which is this one
        super.pause(fromUser, false);
    }

    @Override
    public void onPlayBegin() {
        super.onPlayBegin();
        if (mPauseOnFirstFrame) {
            mPauseOnFirstFrame = false;
            pause(false);
        }
    }
}
