/*
 * Plays one ad video from the URL extra. An empty or missing URL closes the page before any player
 * setup. The player follows the activity lifecycle: it resumes and pauses with the page and is
 * released on destroy. Only the completed-playback state posts the finished event.
 */
package com.bralatec.module_study.activity.video

import android.os.Bundle

import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_player.player.VideoView
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityAdPlayerV2Binding
import com.bralatec.module_video.controller.StandardVideoController

/**
 * 学习广告视频全屏播放. Route /study/study-ad, extra "_key_url_". 播放完成时通知广告已看完并关闭页面;
 * 退出按钮随时关闭(不通知).
 */
class AdPlayerActivity : BaseActivity<ActivityAdPlayerV2Binding, BaseViewModel>() {

    override fun layoutId(): Int {
        return R.layout.activity_ad_player_v2
    }

    override fun initView(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra(RouterStudy.KEY_STUDY_STUDY_AD_URL)
        if (url.isNullOrEmpty()) {
            finish()
            return
        }

        binding.layoutActionExit.setOnClickListener { finish() }

        val controller = StandardVideoController(this)
        // Orientation switching is turned off on the controller, so the ad stays in the page's own
        // orientation.
        controller.setEnableOrientation(false)
        binding.videoViewPlayer.setVideoModule("ad_player")
        binding.videoViewPlayer.setVideoController(controller)
        binding.videoViewPlayer.addOnStateChangeListener(object : VideoView.OnStateChangeListener {
            override fun onPlayStateChanged(playState: Int) {
                // 5: 播放完成
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    // The event is posted before finish, so listeners learn of the completed view
                    // while the page is closing.
                    CommonEventHelper.postStudyAdPlayFinished()
                    finish()
                }
            }

            override fun onPlayerStateChanged(playerState: Int) {
            }
        })
        binding.videoViewPlayer.setUrl(url)
        binding.videoViewPlayer.start()
    }

    override fun onResume() {
        super.onResume()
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
