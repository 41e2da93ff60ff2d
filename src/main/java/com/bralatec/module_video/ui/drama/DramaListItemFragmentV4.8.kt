package com.bralatec.module_video.ui.drama

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.LruCache
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_common.common.Fragments
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.ui.comment.RollingMessageRvHelper2
import com.bralatec.lib_common.utils.ScreenUtils
import com.bralatec.lib_player.controller.VideoListController
import com.bralatec.lib_player.player.VideoView
import com.bralatec.lib_player.ui.PlayerCompleteViewV2
import com.bralatec.lib_player.ui.PlayerErrorView
import com.bralatec.lib_player.ui.PlayerVodControlView
import com.bralatec.lib_player.util.VideoViewUtil
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaItemWithAdAdapterV2
import com.bralatec.module_video.databinding.VideoFragmentDramaSeriesItemV4Binding
import com.bralatec.module_video.databinding.VideoLayoutItemCollectDramaBinding
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.ui.helper.DramaOrFilmParentContainer
import com.bralatec.module_video.vm.DramaItemWithAdListViewModel
import com.bralatec.module_video.widget.ContextVideoView

class DramaListItemFragmentV4 : BaseFragment<VideoFragmentDramaSeriesItemV4Binding, DramaItemWithAdListViewModel>(), FragmentUtils.OnBackClickListener, AssistantViewHostContainer, DramaOrFilmChild {

    private var mController: VideoListController? = null
    private var mAdapter: DramaItemWithAdAdapterV2? = null

    internal var mVideoView: ContextVideoView? = null
    private val mRollingMessageHelper = RollingMessageRvHelper2()
    /** 滚动评论View */
    private var mRollingCommentContainer: ViewGroup? = null
    /** 评论监听器 */
    private var mOnStateChangeListenerForComments: VideoView.OnStateChangeListener? = null
    private var mCacheViewLines: LruCache<String, List<VideoLinesEntity>>? = null
    /** 列表不分类剧集的分类 ID (包含广告) */
    private var categoryId: String? = ""

    private var mCurPos = -1

    private var mErrorView: PlayerErrorView? = null
    private var mCompleteView: PlayerCompleteViewV2? = null
    private var mVodControlView: PlayerVodControlView? = null
    private var mPauseItem: DramaWithAdvertiseEntity? = null
    /** 正在播放的数据项 */
    private var mCurrentPlayingItem: DramaWithAdvertiseEntity? = null

    private lateinit var mCollectViewBinding: VideoLayoutItemCollectDramaBinding

    private fun requestVideoRollingComments(itemPos: Int, item: DramaWithAdvertiseEntity) {
        stopRollingMessage()
        if (!isResumed) {
            return
        }
        // Only advertisement items go on to load rolling comments; for any other item the comments
        // are stopped and left stopped.
        if (!item.isAdvertisement) {
            return
        }
        // Detach the previous item's comment listener before handling the new item.
        if (mOnStateChangeListenerForComments != null && mVideoView != null) {
            mVideoView!!.removeOnStateChangeListener(mOnStateChangeListenerForComments!!)
        }

        val itemId = retrieveItemId(item)
        val rollingComments = mRollingMessageHelper.retrieveComments(itemId)
        if (rollingComments != null) {
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    if (!isResumed) {
                        return
                    }

                    // The user may have scrolled during the 200 ms delay, so comments play only if
                    // this item is still the current one.
                    if (itemPos != mCurPos) {
                        return
                    }

                    tryPlayRollingComments()
                }
            }, 200)
        } else {
            // Observers are cleared first so repeated requests never stack several observers on
            // the same LiveData.
            viewModel.rollingComments.removeObservers(viewLifecycleOwner)
            viewModel.rollingComments.observe(viewLifecycleOwner) { tuple ->
                if (mCurrentPlayingItem != null && mCurPos >= 0) {
                    if (tuple.second != null) {
                        mRollingMessageHelper.cacheComments(tuple.first, tuple.second)
                    } else {
                        // A null result is cached as an empty list so the next request for the
                        // same item hits the cache instead of loading again.
                        mRollingMessageHelper.cacheComments(tuple.first, mutableListOf())
                    }

                    // Stale responses for an item that is no longer playing only fill the cache.
                    if (tuple.first == retrieveItemId(mCurrentPlayingItem!!)) {
                        tryPlayRollingComments()
                    }
                }
            }

            if (item.isAdvertisement) {
                val itemIdString = item.advertisement?.id ?: ""
                viewModel.loadRollingComment(itemIdString, "COURSE", itemId)
            } else {
                val itemIdString = item.drama!!.idString ?: ""
                viewModel.loadRollingComment(itemIdString, "SNIPPET", itemId)
            }
        }
    }

    /** 优先取数据项自身的 ID，否则取广告或剧集的 ID */
    private fun retrieveItemId(item: DramaWithAdvertiseEntity): String {
        if (!TextUtils.isEmpty(item.idString)) {
            return item.idString
        }
        return if (item.isAdvertisement) {
            item.advertisement?.id ?: ""
        } else {
            item.drama!!.idString ?: ""
        }
    }

    private fun loadVideoLines(itemId: String) {
        // An empty id cannot be looked up or requested.
        if (TextUtils.isEmpty(itemId)) {
            return
        }
        // A null cache behaves like a miss and falls through to a load.
        val vodLinesInCache = mCacheViewLines?.get(itemId)
        if (vodLinesInCache != null) {
            if (mVideoView != null) {
                mVideoView!!.setVideoLines(vodLinesInCache)
            }
            // A cached empty list hides the lines switch button.
            mVodControlView?.showLinesSwitchButton(vodLinesInCache.isNotEmpty())
        } else {
            LogUtils.e("DramaListItemFragmentV3", "请求台词 id=$itemId")
            viewModel.loadVideoLines(categoryId, itemId)
        }
    }

    private fun releaseVideoView() {
        if (mVideoView != null) {
            mVideoView!!.release()
            if (mVideoView!!.isFullScreen) {
                mVideoView!!.stopFullScreen()
            }
        }
        if (requireActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        // -1 marks that nothing is playing, which makes pending rolling-comment callbacks bail
        // out.
        mCurPos = -1
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setEmptyView() {
        if (!mAdapter!!.hasEmptyView()) {
            val view = LayoutInflater.from(getContext())
                    .inflate(R.layout.video_layout_drama_empty,binding.rvVideoDramaSeriesItem, false)
            // Full screen height so the swipe area covers the page.
            view.layoutParams.height = ScreenUtils.screenHeight(getContext())
            view.setOnTouchListener(object : View.OnTouchListener {
                var lastY = 0f

                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    if (!isResumed) {
                        return false
                    }
                    if (event.action == MotionEvent.ACTION_UP
                            || event.action == MotionEvent.ACTION_CANCEL) {
                        lastY = 0f
                    }
                    // 0f means no previous point; it is reset on UP/CANCEL so each gesture starts
                    // fresh.
                    if (lastY == 0f) {
                        lastY = event.y
                    } else {
                        val curY = event.y
                        // A finger moving up (y decreasing) asks the parent to open fullscreen.
                        if (curY < lastY) {
                            val parent = parentFragment
                            if (parent is DramaParentFragment) {
                                parent.openFullscreen()
                            }
                        }
                        lastY = curY
                    }
                    // Every event is consumed while resumed so the empty view owns the whole
                    // gesture.
                    return true
                }
            })
            mAdapter!!.setEmptyView(view)
        }
    }

    private fun trackPlayerStart() {
        if (mCurrentPlayingItem == null) {
            return
        }
        if (!mCurrentPlayingItem!!.isAdvertisement) {
            var videoId = mCurrentPlayingItem?.drama?.video?.id ?: ""
            if (!TextUtils.isEmpty(videoId)) {
                // No event is started when the video id is empty; the item is only logged.
                StatManager.getInstance(Utils.getApp()).trackEventStart("BB-3")
            } else {
                Log.e("DramaListItemFragmentV3", "trackPlayStart videoId is empty for $mCurrentPlayingItem")
            }
        } else {
            var videoId = mCurrentPlayingItem?.advertisement?.courseAd?.video?.id ?: ""
            if (!TextUtils.isEmpty(videoId)) {
                StatManager.getInstance(Utils.getApp()).trackEventStart("AAA-5-3")
            } else {
                Log.e("DramaListItemFragmentV3", "trackPlayStart videoId is empty for $mCurrentPlayingItem")
            }
        }
    }

    private fun trackPlayerEnd() {
        if (mCurrentPlayingItem == null) {
            return
        }
        if (!mCurrentPlayingItem!!.isAdvertisement) {
            val videoId: String = mCurrentPlayingItem?.drama?.video?.id ?: ""
            if (!TextUtils.isEmpty(videoId)) {
                // Must use the same event id as trackPlayerStart so start and end pair up.
                StatManager.getInstance(Utils.getApp()).trackEventEnd("BB-3", true, "", "SNIPPET", videoId, true)
            } else {
                Log.e("DramaListItemFragmentV3", "trackPlayEnd videoId is empty for $mCurrentPlayingItem")
            }
        } else {
            val videoId: String = mCurrentPlayingItem?.advertisement?.courseAd?.video?.id ?: ""
            if (!TextUtils.isEmpty(videoId)) {
                StatManager.getInstance(Utils.getApp()).trackEventEnd("AAA-5-3", true, "", "COURSE", videoId, true)
            } else {
                Log.e("DramaListItemFragmentV3", "trackPlayEnd videoId is empty for $mCurrentPlayingItem")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reapply the shared expand state, which may have changed while this fragment was paused.
        if (collectionIsExpandedStateLoaded) {
            updateExpandViewStatus(mCollectViewBinding, collectionIsExpanded, false, false)
        }

        val rvList= binding?.rvVideoDramaSeriesItem
        if (rvList != null && mAdapter != null) {
            // Autoplay runs 500 ms later on the list's queue, after onResume returns.
            rvList.postDelayed({
                autoPlayVideo(rvList,true)
            }, 500)
        }
    }

    override fun onPause() {
        super.onPause()

        // Releasing resets mCurPos but not mCurrentPlayingItem, so the end event below still knows
        // what was playing.
        releaseVideoView()
        pauseRollingMessage()
        if (mCurrentPlayingItem != null) {
            trackPlayerEnd()
        }
    }

    override fun onBackClick(): Boolean {
        val parent = parentFragment
        if (parent is DramaParentFragment) {
            // Back is consumed only if the parent closed fullscreen; false lets it propagate.
            return parent.closeFullscreen()
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val parent = parentFragment
        val container = parent as? DramaOrFilmParentContainer
        if (container != null) {
            container.registerChild(this as Fragments.ChildFragment, true)
        }
        // The adapter data must be saved before mAdapter is nulled below.
        viewModel.saveDramaData(categoryId, mAdapter?.data)

        mController?.removeAllDissociateComponents()
        mController?.removeAllControlComponent()
        mAdapter = null
        mVideoView?.clearOnStateChangeListeners()
        mVideoView?.removeAllViews()
        // Detach from the old hierarchy so the views can be attached to a new one.
        VideoViewUtil.removeViewFormParent(mVideoView)
        VideoViewUtil.removeViewFormParent(mRollingCommentContainer)

        mErrorView = null
        mCompleteView = null
        mVodControlView = null
        mPauseItem = null
    }

    override fun getScrollingRecyclerView(): RecyclerView? {
        return if (binding == null) null else binding.rvVideoDramaSeriesItem
    }

    override fun dispatchVideoCollectionVisibilityChanged(visible: Boolean, from: Any?) {
        // Skip updates that this fragment sent itself.
        if (from != this) {
            updateExpandViewStatus(mCollectViewBinding, visible, false, false)
        }
    }

    override fun getChildId(): Any {
        // A null category is reported as an empty id.
        return categoryId ?: ""
    }

    private fun populateAdInfo(parent: ViewGroup, item: DramaWithAdvertiseEntity) {}

    override fun getChildIndex(): Int {
        return -1
    }

    companion object {
        /**
         * These are shared by every instance, so the collection expand state survives view
         * recreation and carries across categories.
         */
        private  var collectionIsExpanded = false
        private  var collectionIsExpandedStateLoaded = false

        /**
         * @param cateId 列表不分类剧集的分类 ID (包含广告) 可以为空
         */
        fun newInstance(cateId: String = "", cateName: String = ""): DramaListItemFragmentV4 {
            val v = DramaListItemFragmentV4()
            val bundle = Bundle().also{
                // The "_id_" and "_name_" keys hold the category; both default to empty strings.
                it.putString("_id_", cateId)
                it.putString("_name_", cateName)
            }
            v.arguments = bundle

            return v
        }
    }

}
