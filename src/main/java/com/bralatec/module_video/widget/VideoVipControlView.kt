/*
 * A player control component that overlays a VIP layout on the video and keeps it hidden until
 * triggerVipView is called. Construction inflates the layout into this FrameLayout, keeps its root
 * and wires a shared click listener onto the listed action views. attach only stores the
 * ControlWrapper. Every player callback is empty, so the overlay's visibility changes only through
 * triggerVipView and hideVipView.
 */
package com.bralatec.module_video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.bralatec.lib_player.controller.ControlWrapper
import com.bralatec.lib_player.controller.IPlayerControlComponent
import com.bralatec.module_video.R

/**
 * Vip控制视图
 */
class VideoVipControlView : FrameLayout, IPlayerControlComponent {

    private var controlWrapper: ControlWrapper? = null
    private var controlRootView: View? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Runs for both constructors after the FrameLayout super call, so inflation and findViewById
     * use a ready context.
     */
    init {
        initView()
        registerClickEvent()
    }

    private fun initView() {
        controlRootView =
            LayoutInflater.from(context).inflate(R.layout.video_layout_vip_control_view, this, true)
                .findViewById(R.id.layout_vip_control_root)
        // Starts hidden so the overlay does not cover the player until triggered.
        controlRootView?.visibility = View.GONE
    }

    private fun registerClickEvent() {
        // Each id here gets the shared listener below, and a new id needs a matching branch in its
        // when.
        val clickIds = intArrayOf(R.id.view_action_pay)

        val onClickListener = object : OnClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.view_action_pay -> {

                    }
                }
            }
        }

        for (viewId in clickIds) {
            findViewById<View>(viewId).setOnClickListener(onClickListener);
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    /**
     * Hands the controller this FrameLayout itself as the component's view.
     */
    override fun getView(): View {
        return this
    }

    /**
     * 触发vipView
     */
    fun triggerVipView() {
        controlRootView?.visibility = View.VISIBLE
        // Raises this component above its siblings in the parent so the overlay draws on top.
        bringToFront()
    }

    /**
     * 隐藏vipView
     */
    fun hideVipView() {
        controlRootView?.visibility = View.GONE
    }

    override fun onControlComponentVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayStateChanged(playState: Int) {}

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun onVideoProgressChanged(duration: Long, position: Long) {}

    override fun onLockStateChanged(isLocked: Boolean) {}

    override fun onToggleComponentOnLocked(toVisible: Boolean, anim: Animation?) {}

}
