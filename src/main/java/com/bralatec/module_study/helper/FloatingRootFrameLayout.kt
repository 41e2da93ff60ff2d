/*
 * Root view of the floating course player; it keeps a reference to the player view set on it.
 */
package com.bralatec.module_study.helper

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bralatec.module_study.view.CourseVideoView

/**
 * 浮窗课程播放器的根布局。
 */
class FloatingRootFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The course player the floating window holds. */
    private var videoView: CourseVideoView? = null

    /**
     * Passing null drops the stored player.
     */
    fun setVideoView(videoView: CourseVideoView?) {
        this.videoView = videoView
    }
}
