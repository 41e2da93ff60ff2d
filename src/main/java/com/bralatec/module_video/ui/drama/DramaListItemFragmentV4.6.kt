package com.bralatec.module_video.ui.drama

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.router.RouterVideo
import com.bralatec.lib_common.utils.ContextVipHelper
import com.bralatec.lib_common.widget.findRecyclerView
import com.bralatec.lib_player.controller.IPlayerControlComponent
import com.bralatec.lib_player.controller.VideoListController
import com.bralatec.lib_player.player.TxPlayerFactory
import com.bralatec.lib_player.player.VideoView
import com.bralatec.lib_player.ui.PlayerCompleteViewV2
import com.bralatec.lib_player.ui.PlayerErrorView
import com.bralatec.lib_player.ui.PlayerPrepareView
import com.bralatec.lib_player.ui.PlayerVodControlView
import com.bralatec.lib_player.util.VideoViewUtil
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaItemWithAdAdapterV2
import com.bralatec.module_video.databinding.VideoFragmentDramaSeriesItemV4Binding
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.vm.DramaItemWithAdListViewModel
import com.bralatec.module_video.widget.ContextVideoView
import com.bralatec.module_video.widget.player.ContextVipControlView

class DramaListItemFragmentV4 : BaseFragment<VideoFragmentDramaSeriesItemV4Binding, DramaItemWithAdListViewModel>(), FragmentUtils.OnBackClickListener, AssistantViewHostContainer, DramaOrFilmChild {

    /**
     * list数据
     */
    private var mAdapter: DramaItemWithAdAdapterV2? = null

    /**
     * mCurPos is -1 while the player is detached from every item; mLastPos keeps the position it
     * held before.
     */
    private var mLastPos = -1
    private var mCurPos = -1
    private var mController: VideoListController? = null

    private var mRecommendAdapter: DramaItemWithAdAdapterV2? = null
    private var mCurrentPlayingItem: DramaWithAdvertiseEntity? = null

    // 视频播放器
    internal var mVideoView: ContextVideoView? = null

    // 错误界面
    private var mErrorView: PlayerErrorView? = null
    // 完成界面
    private var mCompleteView: PlayerCompleteViewV2? = null
    // 点播控制界面
    private var mVodControlView: PlayerVodControlView? = null

    private var mContextVipControl: ContextVipControlView? = null

    // 滚动评论容器
    private var mRollingCommentContainer: ViewGroup? = null

    /**
     * The unchecked cast passes whatever list the tuple holds; element types are not verified
     * here.
     */
    private fun onDramaCollectionLoaded(tuple: Tuple2<*, *>) {
        @Suppress("UNCHECKED_CAST")
        updateDramaCollectionData(tuple.second as List<Nothing>)
    }

    /**
     * Only lifts the restriction; while the limit still applies the current state is kept.
     */
    private fun onContextVipChanged() {
        if (!ContextVipHelper.isDramaLimit()) {
            mVideoView?.setRestricted(false)
            mContextVipControl?.showTimeLimit(false)
        }
    }

    private fun observableCourseCartChanged(courseIds: List<String>?, isAdd: Boolean) {
        if (courseIds.isNullOrEmpty()) {
            return
        }
        for (courseId in courseIds) {
            // Only advertisements with a matching id change, and the isInCourseCart check keeps a
            // repeated event from shifting cartCount twice in this list.
            mAdapter?.data?.forEachIndexed { index, item ->
                if (item.isAdvertisement && courseId == item.advertisement?.id) {
                    if (item.advertisement!!.isInCourseCart != isAdd) {
                        item.advertisement!!.isInCourseCart = isAdd
                        if (isAdd) {
                            item.advertisement!!.courseStatistic!!.cartCount++
                        } else {
                            item.advertisement!!.courseStatistic!!.cartCount--
                        }
                        mAdapter?.notifyItemChangedCompat(index, 0)
                    }
                }
            }
            // Requires mRecommendAdapter to be set; here the flag and count are updated on every
            // match, whatever the current flag is.
            mRecommendAdapter!!.data.forEachIndexed { index, item ->
                if (item.isAdvertisement && courseId == item.advertisement?.id) {
                    item.advertisement!!.isInCourseCart = isAdd
                    if (isAdd) {
                        item.advertisement!!.courseStatistic!!.cartCount++
                    } else {
                        item.advertisement!!.courseStatistic!!.cartCount--
                    }
                    mRecommendAdapter?.notifyItemChangedCompat(index, 0)
                }
            }
        }
    }

    /**
     * Marks matching advertisements as applied in both lists; null or empty input changes nothing.
     */
    private fun observableCourseApply(courseIds: List<String>?) {
        if (courseIds.isNullOrEmpty()) {
            return
        }
        for (courseId in courseIds) {
            mAdapter?.data?.forEachIndexed { _, item ->
                if (item.isAdvertisement && courseId == item.advertisement?.id) {
                    item.advertisement?.setApply(true)
                }
            }
            mRecommendAdapter!!.data.forEachIndexed { _, item ->
                if (item.isAdvertisement && courseId == item.advertisement?.id) {
                    item.advertisement?.setApply(true)
                }
            }
        }
    }

    /**
     * Only fills an empty list: the refresh animation starts at once and the load follows 400 ms
     * later; before an adapter exists nothing happens.
     */
    override fun lazyData() {
        if (mAdapter != null) {
            if (mAdapter!!.data.isEmpty()) {
                binding.refreshDrama.autoRefreshAnimationOnly()
                binding.refreshDrama.postDelayed({ refresh() }, 400L)
            }
        }
    }

    private fun initVideoView() {
        // Built on the application context, while the control views below use the fragment's
        // context.
        mVideoView = ContextVideoView(Utils.getApp() as Context)

        mVideoView?.let {
            it.setScreenScaleType(6)
            it.setPlayerOptions(TxPlayerFactory.PlayerOptions(0))
            it.setOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
                var lastPlayStatus = 0

                override fun onPlayStateChanged(playState: Int) {
                    // State 0 detaches the player from its list item and moves mCurPos into
                    // mLastPos, even when no item is tracked.
                    if (playState == 0) {
                        VideoViewUtil.removeViewFormParent(mVideoView)
                        mLastPos = mCurPos
                        mCurPos = -1
                    }

                    // Without a current item nothing is tracked, and lastPlayStatus keeps its
                    // earlier value.
                    if (mCurrentPlayingItem == null) {
                        return
                    }

                    when (playState) {
                        3 -> {
                            // Repeated reports of state 3 start tracking only once; a new start
                            // fires only after some other state has been recorded in between.
                            if (lastPlayStatus != 3) {
                                trackPlayerStart()
                            }
                        }

                        4, 5 -> {
                            trackPlayerEnd()
                        }

                        -1 -> {
                            trackPlayerEnd()
                        }
                    }

                    lastPlayStatus = playState
                }

                override fun onPlayerStateChanged(playerState: Int) {
                    super.onPlayerStateChanged(playerState)
                }
            })

            mController = VideoListController(requireContext())
            mController!!.apply {
                setDisplayProgress(false)
                setOnSingleTapUp {
                    if (mCurPos > -1) {
                        try {
                            // The main list takes precedence; mRecommendAdapter is read only when
                            // the main list is empty, and mCurPos indexes whichever list is used.
                            val item = if (mAdapter!!.data.isNotEmpty()){
                                mAdapter?.getItemCompat(mCurPos)
                            }else if (mRecommendAdapter!!.data.isNotEmpty()){
                                mRecommendAdapter?.getItemCompat(mCurPos) ?: return@setOnSingleTapUp
                            }else{
                                return@setOnSingleTapUp
                            }
                            if (AntiShakeHelper.newInstance().checkIfTooFast(200)) {
                                return@setOnSingleTapUp
                            }

                            // Advertisement items open the course page and others the drama page;
                            // any exception, including a null item or id, is swallowed so a tap
                            // never crashes.
                            if (item!!.isAdvertisement) {
                                RouterStudy.navigateCourseDetailPage(
                                    item.advertisement!!.id,
                                    3,
                                    true
                                )
                            } else {
                                RouterVideo.navigateDramaDetailScreen(
                                    item.drama!!.id
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            mController!!.setGestureEnabled(false)

            mErrorView = PlayerErrorView(requireActivity() as Context)
            mErrorView!!.findViewById<TextView>(R.id.message).text = "视频出错了哦，请联系客服处理"
            mController!!.addControlComponent(mErrorView)
            mCompleteView = PlayerCompleteViewV2(requireContext())
            mCompleteView!!.setCompleteViewCallback(object : PlayerCompleteViewV2.CompleteViewCallback {
                override fun onVideoFinished() {
                    if (!isUiActive) {
                        return
                    }
                }

                override fun onReplayClick(): Boolean {
                    return false
                }

                override fun onAutoPlayNext() {
                    if (!isUiActive) {
                        return
                    }
                }
            })
            mController!!.addControlComponent(mCompleteView)
            mVodControlView = PlayerVodControlView(requireContext())
            mVodControlView!!.setCenterButtonVisibility(false)
            mController!!.addControlComponent(mVodControlView)
            mController!!.addControlComponent(createContextVipControl())

            mVideoView!!.setVideoModule("drama_item_or_detail")
            mVideoView!!.setVideoController(mController)
            // Applied once the controller is attached to the video view; gestures are switched off
            // both before and after the attach.
            mController!!.apply {
                setFreezeGesture(true)
                setGestureEnabled(false)
                setEnableOrientation(false)
                showControlViewAlways()
            }

            // Inflated without a parent; its ad bar and statistics views stay hidden.
            mRollingCommentContainer = LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_rolling_comment_container, null) as ViewGroup
            mRollingCommentContainer!!.findViewById<View>(R.id.layout_ad_bar).visibility = View.GONE
            mRollingCommentContainer!!.findViewById<View>(R.id.tv_ad_statics).visibility = View.GONE
        }
    }

    /**
     * Returns the prepare view of the list item holding the player, or null when the player is not
     * inside a RecyclerView item or that item has no PlayerPrepareView.
     */
    private fun findCurrentPrepareView(): PlayerPrepareView? {
        val videoView = mVideoView ?: return null
        var findRecyclerView = findRecyclerView(videoView)
        val itemView = findRecyclerView?.findContainingItemView(videoView)
        if (itemView == null) {
            return null
        }
        val videoPlayer = itemView.findViewById<View>(R.id.prepare_view)
        return if (videoPlayer is PlayerPrepareView) videoPlayer else null
    }

    /**
     * Creates the VIP control once and returns the same instance on later calls; its restriction
     * check reads mVideoView, and is false while there is none.
     */
    private fun createContextVipControl(): IPlayerControlComponent {
        if (mContextVipControl == null) {
            mContextVipControl = ContextVipControlView(context)
            mContextVipControl!!.setOnContextVipCallback(object :
                ContextVipControlView.OnContextVipCallback {
                override fun navigateVipPage() {
                    RouterUserCenter.navigateContextVipPage(3)
                }

                override fun isRestricted(): Boolean {
                    return mVideoView?.isRestricted() ?: false
                }
            })
            mContextVipControl!!.setOnCountDownListener(object : ContextVipControlView.OnCountDownListener {
                override fun onCountDown(time: Long) {
                }

                override fun onComplete() {
                    // When the countdown ends, restriction is recomputed from
                    // ContextVipHelper.isDramaLimit().
                    mVideoView?.setRestricted(ContextVipHelper.isDramaLimit())
                }
            })

            mContextVipControl!!.setOnPlayTimeListener { _, _ ->
            }
        }
        return mContextVipControl!!
    }


}
