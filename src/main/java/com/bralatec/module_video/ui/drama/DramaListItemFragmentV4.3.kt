package com.bralatec.module_video.ui.drama

import android.graphics.Rect
import android.os.Bundle
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FragmentUtils
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.router.RouterVideo
import com.bralatec.lib_player.ui.PlayerVodControlView
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaItemWithAdAdapterV2
import com.bralatec.module_video.databinding.VideoFragmentDramaSeriesItemV4Binding
import com.bralatec.module_video.databinding.VideoLayoutItemCollectDramaBinding
import com.bralatec.module_video.ui.collection.VideoCollectionActivity
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.vm.DramaItemWithAdListViewModel

class DramaListItemFragmentV4 : BaseFragment<VideoFragmentDramaSeriesItemV4Binding, DramaItemWithAdListViewModel>(), FragmentUtils.OnBackClickListener, AssistantViewHostContainer, DramaOrFilmChild {

    companion object {

        /**
         * Kept in the companion object, so the expanded state is shared by every instance of this
         * fragment and lasts for the whole process, not per category.
         */
        private var collectionIsExpandedStateLoaded: Boolean = false
        
        private var collectionIsExpanded: Boolean = false

        @JvmStatic
        fun newInstance(cateId: String = "", cateName: String = ""): DramaListItemFragmentV4 {
            val args = Bundle()
            args.putString("_id_", cateId)
            args.putString("_name_", cateName)
            val fragment = DramaListItemFragmentV4()
            fragment.arguments = args
            return fragment
        }
    }

    private var categoryId: String = ""
    private var mAdapter: DramaItemWithAdAdapterV2? = null
    private lateinit var mCollectViewBinding: VideoLayoutItemCollectDramaBinding
    private var mVodControlView: PlayerVodControlView? = null
    private var mLastPos = -1

    private var mCacheViewLines: LruCache<String, List<VideoLinesEntity>>? = null

    private var mCurrentPlayingItem: DramaWithAdvertiseEntity? = null
    private var mPauseItem: DramaWithAdvertiseEntity? = null

    private fun initCollectLayout() {
        // Inflated against the list for layout params but not attached; the adapter adds it as a
        // header.
        mCollectViewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.video_layout_item_collect_drama,
                binding.rvVideoDramaSeriesItem,
                false
        )

        // mAdapter must be created before this runs.
        mAdapter!!.addHeaderView(
                mCollectViewBinding.root
        )

        initDramaCollectionView()

        mCollectViewBinding.layoutActionExpandOrCollapse.setOnClickListener {
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                updateExpandViewStatus(mCollectViewBinding, null, true)
                notifyExpandViewStatusChanged()
            }
        }

        mCollectViewBinding.tvCollectMore.setOnClickListener {
                if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                    startActivity(context?.let { VideoCollectionActivity.getLaunchIntent(it, 1) })
                }
            }

        mCollectViewBinding.rvCollectDrama.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mCollectionAdapter
        }

        mCollectViewBinding.rvCollectDrama.setupHorizontalWithSameDirectionParent()

        mCollectionAdapter.setOnItemClickListener { _, _, position ->
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                val collectEntity = mCollectionAdapter.getItem(position)
                RouterVideo.navigateDramaDetailScreen(collectEntity.document?.snippet!!.id)
            }
        }
    }

    private fun initDramaCollectionView() {
        updateExpandViewStatus(mCollectViewBinding, collectionIsExpanded, false)
        // Hidden until the first data arrives; updateDramaCollectionData makes it visible for both
        // empty and non-empty lists.
        mCollectViewBinding.layoutContainer.visibility = View.GONE
    }

    private fun updateDramaCollectionData(data: List<DynamicCollectEntity>) {
        // Replaces the whole list rather than appending.
        mCollectionAdapter.data.clear()
        mCollectionAdapter.data.addAll(data)
        mCollectionAdapter.notifyDataSetChanged()

        // Only the first load in the process picks the default: expanded when there are items,
        // collapsed when empty. Later loads keep whatever the user toggled.
        if (!collectionIsExpandedStateLoaded) {
            collectionIsExpanded = data.isNotEmpty()
            updateExpandViewStatus(mCollectViewBinding, collectionIsExpanded, false)
            collectionIsExpandedStateLoaded = true
        }

        if (data.isEmpty()) {
            mCollectViewBinding.layoutContainer.visibility = View.VISIBLE
            mCollectViewBinding.llEmptyLayout.visibility = View.VISIBLE
            mCollectViewBinding.rvCollectDrama.visibility = View.GONE
        } else {
            mCollectViewBinding.layoutContainer.visibility = View.VISIBLE
            mCollectViewBinding.llEmptyLayout.visibility = View.GONE
            mCollectViewBinding.rvCollectDrama.visibility = View.VISIBLE
        }
    }

    private fun refresh() {
        // With no binding or an inactive UI the refresh is dropped, not deferred.
        if (binding != null && isUiActive) {
            viewModel.getSnippetList(categoryId, true)
            mLastPos = -1
            getLikeLinesVideo()
        }
    }

    private fun getLikeLinesVideo() {
        viewModel.getLikeLinesVideo(categoryId, "SNIPPET", 0, 6)
    }

    override fun initData() {
        super.initData()
        // Keeps lines for at most 10 keys; the least recently used entry is evicted first.
        mCacheViewLines = LruCache(10)
    }

    // Starts playback of the first fully visible item in the list
    private fun autoPlayVideo(itemList: RecyclerView?, canResume: Boolean = false) {
        if (itemList == null) return
        if (!isUiActive(true)) return

        val adapter = itemList.adapter as DramaItemWithAdAdapterV2? ?: return
        val childCount = itemList.childCount
        val globalVisibleRect = Rect()
        for (i in 0 until childCount) {
            itemList.getChildAt(i)?.let { itemView ->
                val tag = itemView.tag
                (tag as? Int)?.let { viewPosition ->
                    val videoRealPositionCompat = adapter.getDataPositionCompat(viewPosition)
                    val coverView = adapter.getViewByPosition(viewPosition, R.id.cv_video_drama_series)

                    coverView?.let {
                        //将可以看全的区域设置到globalVisibleRect
                        it.getLocalVisibleRect(globalVisibleRect)
                        //view视图显示视频总高度
                        val totalHeight = it.height
                        // The cover counts as fully visible only when its visible rect starts at
                        // its top and reaches its full height; clipped items are skipped.
                        if (globalVisibleRect.top == 0 && globalVisibleRect.bottom == totalHeight) {
                            // Positions past the data size, such as header rows mapped beyond it,
                            // are not played.
                            if (videoRealPositionCompat < adapter.data.size) {
                                val item = adapter.getItemCompat(viewPosition) as DramaWithAdvertiseEntity
                                // Replaying the item already playing ends its tracking first, so
                                // one playback is not reported twice.
                                mCurrentPlayingItem?.let {
                                    if (mCurrentPlayingItem == item) {
                                        trackPlayerEnd()
                                    }
                                }
                                if (item.isAdvertisement) {
                                    val advEntity = item.advertisement!!
                                    startPlayCourse(viewPosition, advEntity, item, false)
                                    // Rolling comments resume only when resuming is allowed and
                                    // they were paused on this same item; otherwise they are
                                    // requested again.
                                    if (canResume && isRollingMessagePaused() && mPauseItem == item) {
                                        resumeRollingMessage()
                                    } else {
                                        requestVideoRollingComments(viewPosition, item)
                                    }

                                    // Ads have no line choices, so the switch button is hidden.
                                    mVodControlView?.showLinesSwitchButton(false)
                                } else {
                                    val video = item.video!!
                                    startPlay(viewPosition, video, item, false)
                                    // Lines are looked up by video id, with an empty id when the
                                    // video has none.
                                    loadVideoLines(video.id ?: "")

                                    if (canResume && isRollingMessagePaused() && mPauseItem == item) {
                                        resumeRollingMessage()
                                    } else {
                                        requestVideoRollingComments(viewPosition, item)
                                    }
                                }
                            }

                            // Stops after the first fully visible cover, so at most one item
                            // starts playing per call.
                            return
                        }
                    }
                }
            }
        }
    }
}
