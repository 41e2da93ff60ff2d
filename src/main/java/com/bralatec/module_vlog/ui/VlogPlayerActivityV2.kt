/*
 * Player activity that works out which vlogs to show and then hosts VlogPlayerFragmentV2 with
 * them. It takes the list from the vlog_video_list extra as a parcelable list first, then as a
 * serializable one. Failing that it uses a single vlog_item, and last it looks the vlog up on the
 * server by vlog_id while a loading state shows. Each of these routes ends in addFragment, which
 * switches to page content and passes the list, the start index and the intent flags to the
 * fragment.
 */
package com.bralatec.module_vlog.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.bralatec.lib_base.bean.dynamic.MomentVlogWrapperEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.share.UmHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VlogVideoPlayActivityBinding
import com.bralatec.module_vlog.vm.BaseVlogViewModel

/**
 * desc：视频播放界面
 */
public class VlogPlayerActivityV2 : BaseStateActivity<VlogVideoPlayActivityBinding, BaseVlogViewModel>() {

    override fun layoutId(): Int {
        return R.layout.vlog_video_play_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)
        intent
        val videoItem = ArrayList<VLogMediaInterface>()
        // Senders that put the list in as Serializable leave this null, so those lists are read in
        // the else branch.
        var videoList = intent.getParcelableArrayListExtra<Parcelable>("vlog_video_list")
        if (videoList != null) {
            videoItem.addAll(videoList as ArrayList<VLogMediaInterface>)
        } else {
            var ser = intent.getSerializableExtra("vlog_video_list")
            if (ser != null) {
                // as? gives null when the serializable value is not an ArrayList, and videoItem
                // then stays empty.
                videoList = ser as? ArrayList<Parcelable>
                if (videoList != null) {
                    videoItem.addAll(videoList as ArrayList<VLogMediaInterface>)
                }
            }
        }

        val id = intent.getStringExtra("vlog_id")
        if (videoItem.isEmpty()) {
            // 如果列表是空的，判断一下vlog是否有传过来
            val video = intent.getSerializableExtra("vlog_item") as VLogMediaInterface?
            if (video == null) {
                if (id != null) {
                    //去服务器拿一下item
                    loadVlogDetail(id)
                } else {
                    // With nothing to show and no id, the fragment is still added, with no list in
                    // its bundle and position -1.
                    addFragment(null, -1)
                }
            } else {
                LogUtils.e("VlogPlayerActivityV2", "视频有，直接播放不用更加id查询")
                videoItem.add(video)
                addFragment(videoItem, 0)
            }
        } else {
            LogUtils.e("VlogPlayerActivityV2", "视频有，直接播放不用更加id查询")
            // Playback starts at the entry whose id matches vlog_id; findPosition gives 0 when no
            // entry matches.
            addFragment(videoItem, findPosition(videoItem, id))
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        UmHelper.handleActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Scans the list in order for the first entry whose id() equals id. A null or empty id, or no
     * match, gives 0. For example, ids [a, b, c] with id b gives 1, and with id z gives 0.
     */
    private fun findPosition(videoItem: ArrayList<VLogMediaInterface>, id: String?): Int {
        if (TextUtils.isEmpty(id)) {
            return 0
        }

        val size = videoItem.size
        for (i in 0 until size) {
            if (videoItem[i].id() == id) {
                return i
            }
        }
        return 0
    }

    private fun addFragment(videoItem: ArrayList<VLogMediaInterface>?, position: Int) {
        // This replaces the loading state that loadVlogDetail may have shown before the fragment
        // is added.
        showPageContent()
        val showComment = intent.getBooleanExtra("vlog_show_comment", false)
        val viewSingleUsers = intent.getBooleanExtra("vlog_view_single_users", false)
        val lookUuid = intent.getStringExtra("vlog_owner_id")
        val openKeyBoard = intent.getBooleanExtra("vlog_open_keyboard", false)
        LogUtils.e(TAG, "activity获取的是否打开键盘：$openKeyBoard")

        val bundle = Bundle()
        // The list key is left out when there is no list, as in the position -1 case.
        if (videoItem != null) {
            bundle.putSerializable("vlog_video_list", videoItem)
        }
        bundle.putInt("vlog_position", position)
        bundle.putBoolean("vlog_show_comment", showComment)
        bundle.putBoolean("vlog_view_single_users", viewSingleUsers)
        // The entry type is passed through as it is and may be null.
        bundle.putString("vlog_video_entry_type", intent.getStringExtra("vlog_video_entry_type"))
        bundle.putString("vlog_owner_id", lookUuid)
        bundle.putBoolean("vlog_open_keyboard", openKeyBoard)
        val fragment = VlogPlayerFragmentV2()
        fragment.arguments = bundle

        FragmentUtils.add(
            supportFragmentManager,
            fragment as Fragment,
            R.id.fl_video_play_root
        )
    }

    /**
     * Fetches a single vlog by its id. The observer is registered before the load starts. In the
     * result tuple the second element is the success flag, the fifth is the error and forth holds
     * the moment.
     */
    private fun loadVlogDetail(id: String) {
        showPageLoading(null, false, false)
        viewModel.observeLoadVlogDetail(id, this) {
            val success = it.second!!
            if (!success) {
                val error = it.fifth
                // A business data-null error is shown as a notice that the moment was deleted, and
                // any other error goes through ErrorHandler. In both cases the activity then
                // finishes.
                if (error != null && error.isBusinessDataNullError()) {
                    ToastUtil.showCenter("该动态已删除")
                } else {
                    ErrorHandler.showErrorMessage(error)
                }
                finishAsync()
                return@observeLoadVlogDetail
            }

            // The fetched moment is wrapped as the only entry in the list, so playback starts at
            // index 0.
            val momentVlogWrapperEntity = MomentVlogWrapperEntity(it.forth.moment)
            val result = ArrayList<VLogMediaInterface>().apply { add(momentVlogWrapperEntity) }
            addFragment(result, 0)
        }
        viewModel.loadVlogDetail(true, false, id)
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    // 类型 12 的悬浮窗不在本页面显示
    override fun shouldDisplayFloatingViewNow(type: Int): Boolean {
        return if (12 == type) {
            false
        } else super.shouldDisplayFloatingViewNow(type)
    }

    companion object {
        var TAG = "VlogPlayerActivityV2"
    }

}
