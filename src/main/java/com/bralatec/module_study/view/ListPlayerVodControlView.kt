/*
 * Video control view for list items that uses its own layout and sends taps on both the expand and
 * fullscreen buttons to one callback, leaving every other click to the base control view.
 */
package com.bralatec.module_study.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bralatec.lib_player.ui.PlayerVodControlView
import com.bralatec.module_study.R

class ListPlayerVodControlView : PlayerVodControlView {

    private var expandView: View? = null
    private var tvFullscreenView: View? = null

    interface ControllerCallback {
        fun onExpandClick()
    }

    private var callback: ControllerCallback? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Either button may be missing from the layout, so both lookups are null-safe and a missing
     * one is simply skipped.
     */
    private fun init() {
        expandView = findViewById(R.id.tv_video_action_expand)
        expandView?.setOnClickListener(this)

        tvFullscreenView = findViewById(R.id.tv_video_action_fullscreen)
        tvFullscreenView?.setOnClickListener(this)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button frees its space.
     */
    fun updateExpandViewVisibility(visible: Boolean) {
        expandView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateFullscreenViewVisibility(visible: Boolean) {
        tvFullscreenView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setControllerCallback(callback: ControllerCallback?) {
        this.callback = callback
    }

    override fun getLayoutId() = R.layout.home_video_layout_vod_control_view

    /**
     * Both buttons call onExpandClick, so the callback cannot tell them apart; with no callback
     * set, their taps do nothing.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_video_action_expand
            || v?.id == R.id.tv_video_action_fullscreen
        ) {
            callback?.onExpandClick()

        } else {
            super.onClick(v)
        }
    }
}
