/*
 * Ties a VideoView that subclasses assign to mVideoView to this activity's lifecycle. The player
 * resumes on resume and pauses on pause. On finishing or destroy it is released unless page
 * floating is enabled, and it gets the first chance to handle back presses. In onStop it can be
 * resumed again for background playback when PlayerConfig allows.
 */
package com.bralatec.module_video.base

import android.view.MenuItem
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.AppUtils
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.base.PlayerConfig
import com.bralatec.lib_player.player.VideoView
import com.bralatec.module_video.R

abstract class BasePlayerActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseActivity<V, VM>() {

    protected var mVideoView: VideoView<*>? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        mVideoView?.resume()
    }

    override fun onPause() {
        super.onPause()
        // When finishing without floating, the view is paused, released and nulled, so later
        // onStop and onDestroy calls find nothing to act on.
        if (isFinishing) {
            if (!isPageFloatingEnable()) {
                mVideoView?.pause(false, true)
                mVideoView?.release()
                mVideoView = null
            }
        } else {
            mVideoView?.pause(false, true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (PlayerConfig.isPlayInBackground() && !isFinishing) {
            // Playback resumes only when the app has left the foreground, the user did not pause
            // it and this activity is the top one.
            if (!AppUtils.isAppForeground() && mVideoView != null && !mVideoView!!.isPausedByUser()) {
                if (findFirstTopActivity() === this) {
                    mVideoView?.resume()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isPageFloatingEnable()) {
            mVideoView?.release()
        }
    }

    override fun onBackPressed() {
        // If the player consumes the back press, the activity does not handle it.
        if (mVideoView != null && mVideoView!!.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}
