/*
 * Plays one video URL full-screen, using the player view and a standard controller with prepare,
 * complete, error and gesture components. The URL is read from the intent under
 * RouterStudy.KEY_STUDY_STUDY_AD_URL, and the screen closes at once without one. Playback follows
 * the activity lifecycle: it resumes in onResume, pauses in onPause and is released in onDestroy.
 * Back presses go to the player first.
 */
package com.bralatec.module_study.activity.course

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_player.ui.PlayerCompleteView
import com.bralatec.lib_player.ui.PlayerErrorView
import com.bralatec.lib_player.ui.PlayerGestureView
import com.bralatec.lib_player.ui.PlayerPrepareView
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityAdPlayerBinding
import com.bralatec.module_video.controller.StandardVideoController

/**
 * 全屏播放一个视频地址. Route /study/player, extra "_key_url_".
 */
class FullscreenPlayerActivity : BaseActivity<ActivityAdPlayerBinding, BaseViewModel>() {

    override fun layoutId(): Int {
        return R.layout.activity_ad_player
    }

    override fun initView(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra(RouterStudy.KEY_STUDY_STUDY_AD_URL)
        // A missing or empty URL closes the screen before any player is set up.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }

        binding.btnClose.setOnClickListener { finish() }
        binding.btnSmallWindow.visibility = View.GONE

        val controller = StandardVideoController(this)
        val prepareView = PlayerPrepareView(this)
        prepareView.setAlwaysPlayable(true)
        controller.addControlComponent(prepareView)
        controller.addControlComponent(PlayerCompleteView(this))
        val errorView = PlayerErrorView(this)
        // The lookup is null-safe, so an error layout without this view keeps its own text.
        errorView.findViewById<TextView>(R.id.message)?.setText(R.string.video_error_message)
        controller.addControlComponent(errorView)
        controller.addControlComponent(PlayerGestureView(this))

        binding.videoViewPlayer.setVideoModule("fullscreen_player")
        binding.videoViewPlayer.setVideoController(controller)
        binding.videoViewPlayer.setUrl(url)
        binding.videoViewPlayer.start()
    }

    override fun onBackPressed() {
        // The player gets the back press first; the activity handles it only when the player
        // returns false.
        if (binding.videoViewPlayer.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes each time the screen comes back to the front, matching the pause in
        // onPause.
        binding.videoViewPlayer.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.videoViewPlayer.pause(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoViewPlayer.release(true)
    }
}
