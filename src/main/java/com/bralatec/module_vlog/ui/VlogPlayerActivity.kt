/*
 * Player activity that hosts VlogPlayerFragmentV1. It makes the status bar visible and
 * transparent, then copies the start position, the comment-panel flag and the video list from its
 * intent into a new bundle under the same keys. It adds the fragment with that bundle into the
 * root container. Activity results go through the default handling first and are then passed on to
 * UmHelper.
 */
package com.bralatec.module_vlog.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_common.share.UmHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VlogVideoPlayActivityBinding

/**
 * desc：视频播放界面
 */
@Deprecated(message = "无用的")
class VlogPlayerActivity : BaseActivity<VlogVideoPlayActivityBinding, BaseViewModel>() {

    override fun layoutId(): Int {
        return R.layout.vlog_video_play_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarVisibility(this, true)
        BarUtils.setStatusBarColor(
            this, ContextCompat.getColor(
                this, android.R.color.transparent
            )
        )
        val bundle = Bundle()
        intent
        // A missing extra falls back to position 0 with the comment panel hidden; a missing list
        // stays null and goes into the bundle as null.
        val position = intent.getIntExtra("vlog_position", 0)
        val showComment = intent.getBooleanExtra("vlog_show_comment", false)
        val videoList = intent.getParcelableArrayListExtra<Parcelable>("vlog_video_list")
        LogUtils.e(
            this.localClassName,
            "position=" + position + "  videoList.size=" + videoList?.size + " showComment=" + showComment
        )
        bundle.putInt("vlog_position", position)
        bundle.putParcelableArrayList("vlog_video_list", videoList)
        bundle.putBoolean("vlog_show_comment", showComment)
        val fragment = VlogPlayerFragmentV1()
        fragment.arguments = bundle

        FragmentUtils.add(
            supportFragmentManager,
            fragment as Fragment,
            R.id.fl_video_play_root
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after super, so UmHelper sees each result this activity receives as well as the
        // default handling.
        UmHelper.handleActivityResult(this, requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

}
