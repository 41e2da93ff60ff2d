/*
 * Tunes the shared list player for the home page: after base setup it hides the controls, freezes
 * every gesture, shows only the bottom progress bar, hides the fullscreen button when the control
 * view supports it, and turns off always-playable on the prepare view. Playback loops muted.
 */
package com.bralatec.module_study.helper

import android.content.Context

import com.bralatec.lib_base.bean.media.VideoMediaEntity
import com.bralatec.lib_base.data.pojo.TxVideoEntity
import com.bralatec.lib_player.ui.PlayerPrepareView
import com.bralatec.lib_player.ui.PlayerVodControlView
import com.bralatec.module_study.view.ListPlayerVodControlView

class HomePlayerHelper(context: Context) : ListPlayerHelper(context) {
    override val playerModule: String
        get() = "home_player"

    override fun initVideoView() {
        super.initVideoView()

        videoController?.showControl(true)
        //确保隐藏控制栏
        videoController?.hideControlView()
        videoController?.setFreezeAllGesture(true)
        val controlView =
            videoController?.getControlComponent(PlayerVodControlView::class.java, false)
        controlView?.showBottomProgress(true)

        if (controlView is ListPlayerVodControlView) {
            controlView.updateFullscreenViewVisibility(false)
        }

        var prepareView =
            videoController?.getControlComponent(PlayerPrepareView::class.java, false)
        prepareView?.setAlwaysPlayable(false)

        videoView?.isLooping = true
        videoView?.isMute = true
    }

    override fun createVideoEntity(video: VideoMediaEntity): TxVideoEntity {
        val txVideo = super.createVideoEntity(video)
        // Each entity built here asks the player to be kept when the entity is released.
        txVideo.setRemainPlayerOnRelease(true)
        return txVideo
    }
}
