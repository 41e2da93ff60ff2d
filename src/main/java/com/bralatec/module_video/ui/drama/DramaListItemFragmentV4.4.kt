package com.bralatec.module_video.ui.drama

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FragmentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.event.LinesLikeEventHelper
import com.bralatec.lib_base.event.OnFollowCallback
import com.bralatec.lib_base.event.StatisticEventHelper
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.event.business.CourseFavEvent
import com.bralatec.lib_base.util.FixedNetworkUtils
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaItemWithAdAdapterV2
import com.bralatec.module_video.databinding.VideoFragmentDramaSeriesItemV4Binding
import com.bralatec.module_video.ui.helper.CourseItemBottomLayoutHelper
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper
import com.bralatec.module_video.vm.DramaItemWithAdListViewModel

/**
 * Category list page that shows dramas mixed with ad entries, and switches to a
 * recommended-snippet panel when the list stays empty.
 */
class DramaListItemFragmentV4 : BaseFragment<VideoFragmentDramaSeriesItemV4Binding, DramaItemWithAdListViewModel>(), FragmentUtils.OnBackClickListener, AssistantViewHostContainer, DramaOrFilmChild {

    companion object {
        /**
         * Arguments are stored under "_id_" and "_name_", and both default to empty strings.
         */
        fun newInstance(cateId: String = "", cateName: String = ""): DramaListItemFragmentV4 {
            return DramaListItemFragmentV4().also {
                it.arguments = Bundle().also {
                    it.putString("_id_", cateId)
                    it.putString("_name_", cateName)
                }
            }
        }
    }

    private var mAdapter: DramaItemWithAdAdapterV2? = null
    private var mLoadService: LoadService<Any>? = null

    private var mRecommendAdapter: DramaItemWithAdAdapterV2? = null

    private var categoryId: String = ""
    /**
     * -1 means the delayed first-page scroll check has not been consumed. The empty-list fallbacks
     * set it back to -1.
     */
    private var mLastPos = -1

    override fun initViewObservable() {

        LiveEventBus.get(CourseFavEvent.KEY_CHANGE_FAV_COURSE, CourseFavEvent::class.java)
            .observe(viewLifecycleOwner) {
                val adapter = mAdapter
                if (adapter == null) {
                    return@observe
                }

                // Only course ad entries (subject "COURSE") whose advertisement id equals the
                // event's course id are updated. The loop stops at the first match, so at most one
                // row is rebound.
                for ((i, entity) in adapter.data.withIndex()) {
                    if (entity.subject != null && entity.subject == "COURSE" && it.getCourseEntity() != null) {
                        if (it.getCourseEntity()!!.id == entity.advertisement?.id) {
                             entity.advertisement?.courseStatistic.let {value->
                                 if(value!=null){
                                     value.likeCount = it.getCourseEntity()!!.courseStatistic.likeCount
                                 }
                            }

                            entity.advertisement?.let{value->
                               value.setLike(it.getCourseEntity()!!.isLike())
                            }
                            // Rebinds only the changed row instead of the whole list.
                            mAdapter!!.notifyItemChangedCompat(i, 0)
                            break
                        }
                    }
                }
            }

        UserFollowEventHelper.observeUserFollowEvent(viewLifecycleOwner, object : OnFollowCallback {

            override fun onFollow(userId: Long, follow: Boolean) {
                mAdapter?.let { adapter ->
                    for ((i, entity) in adapter.data.withIndex()) {
                        // Ad entries are skipped here because only non-ad entries are read through
                        // drama!!.
                        if (entity.isAdvertisement) {
                            continue
                        }
                        // The event carries a Long id while the entity holds a String, so the
                        // event id is converted before comparing. There is no break, so every
                        // drama by the same user is updated.
                        if (entity.drama!!.user.id == userId.toString()) {
                            entity.drama!!.follow = follow
                            entity.drama!!.user?.setFollowNullable(follow)
                            mAdapter!!.notifyItemChangedCompat(i, 0)
                        }
                    }
                }

                mRecommendAdapter?.let { adapter ->
                    for ((i, entity) in adapter.data.withIndex()) {
                        if (entity.isAdvertisement) {
                            continue
                        }
                        if (entity.drama!!.user.id == userId.toString()) {
                            entity.drama!!.follow = follow
                            entity.drama!!.user?.setFollowNullable(follow)
                            mRecommendAdapter!!.notifyItemChangedCompat(i, 0)
                        }
                    }
                }
            }
        })

        // Each event is copied into every matching entity in both adapters. Ads are matched on
        // their advertisement and other entries on their drama.
        StatisticEventHelper.observeStatisticEvent(viewLifecycleOwner) {
            mAdapter?.let { adapter ->
                adapter.data?.let { data ->
                    data.forEachIndexed { index, dramaWithAdvertiseEntity ->

                        if (dramaWithAdvertiseEntity.isAdvertisement) {

                            if (it.isMatchTargetEntity(dramaWithAdvertiseEntity.advertisement!!)) {

                                it.copyEventToEntity(dramaWithAdvertiseEntity.advertisement)

                                mAdapter?.notifyItemChangedCompat(index, 0)

                            }

                        } else {

                            if (it.isMatchTargetEntity(dramaWithAdvertiseEntity.drama)) {

                                it.copyEventToEntity(dramaWithAdvertiseEntity.drama)
                                mAdapter?.notifyItemChangedCompat(index, 0)
                            }

                        }

                    }
                }
            }

            mRecommendAdapter?.let { adapter ->
                for ((i, entity) in adapter.data.withIndex()) {
                    if (!entity.isAdvertisement && it.isMatchTargetEntity(entity.drama)) {
                        it.copyEventToEntity(entity.drama)
                        mRecommendAdapter?.notifyItemChangedCompat(i, 0)
                        // Skips the advertisement check for an entry that was already matched as a
                        // drama.
                        continue
                    }
                    if (entity.isAdvertisement && entity.advertisement != null && it.isMatchTargetEntity(entity.advertisement!!)) {
                        it.copyEventToEntity(entity.advertisement)
                        mRecommendAdapter?.notifyItemChangedCompat(i, 0)

                    }
                }
            }
        }


        viewModel.observeDramaData(
            categoryId,
            viewLifecycleOwner,
            action = {
                if (it.isSuccess) {
                    binding.rvVideoDramaSeriesItem.setVisibility(View.VISIBLE)
                    binding.searchSnippetRecommendParent.setVisibility(View.GONE)
                    // An empty page ends load-more with the footer hidden, because loadMoreEnd
                    // receives true. Any other page re-arms load-more.
                    if (it.data!!.isEmpty()) {
                        mAdapter!!.loadMoreModule.loadMoreEnd(true)
                    } else {
                        mAdapter!!.loadMoreModule.loadMoreComplete()
                    }
                    // A refresh replaces the list and stops the pull-to-refresh spinner. A later
                    // page is appended.
                    if (it.isRefresh) {
                        mAdapter!!.setList(it.data)
                        binding.refreshDrama.finishRefresh()
                    } else {
                        mAdapter!!.addData(it.data!!)
                    }

                    // Runs only while mLastPos is still -1 and the page has items.
                    if (mLastPos == -1 && it.data != null && it.data!!.isNotEmpty()) {
                        // The 500 ms delay lets the RecyclerView lay out the new data before
                        // positions are read.
                        binding.refreshDrama.postDelayed({

                            val layoutManager = binding.rvVideoDramaSeriesItem.layoutManager as LinearLayoutManager

                            // Targets the item right after the last visible one. If no item is
                            // visible, -1 + 1 gives position 0.
                            val lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1

                            val lastItemView = layoutManager.findViewByPosition(lastVisibleItem)

                            // findViewByPosition returns null for an item that has not been laid
                            // out, so the scroll happens only for an existing view that is not
                            // visible.
                            if (lastItemView != null) {

                                if (!lastItemView.isVisible) {

                                    Log.e("init","  $lastVisibleItem")

                                    binding.rvVideoDramaSeriesItem.scrollToPosition(lastVisibleItem)


                                }

                            }

                        }, 500)
                    } else {
                        // Reached when the delayed check is skipped. It acts only when the adapter
                        // holds no items at all.
                        if (mAdapter!!.data.size <= 0) {
                            if (FixedNetworkUtils.isNetworkAvailable()) {
                                binding.rvVideoDramaSeriesItem.setVisibility(View.GONE)
                                binding.searchSnippetRecommendParent.setVisibility(View.VISIBLE)
                                // With a network, an empty list is replaced by the recommended
                                // snippets, loaded for the same category with the loading overlay
                                // shown.
                                this.viewModel.getRecommendedSnippet(categoryId, true)
                                LoadSirHelper.showLoading(mLoadService, R.color.white)
                                mLastPos = -1
                            } else {
                                // Without a network, the list stays visible and the error state is
                                // shown. Its retry callback does nothing.
                                binding.rvVideoDramaSeriesItem.setVisibility(View.VISIBLE)
                                binding.searchSnippetRecommendParent.setVisibility(View.GONE)
                                LoadSirHelper.showError(
                                    mLoadService,
                                    "网络竟然崩溃了\n别紧张，试试刷新页面",
                                    "重试"
                                ) {
                                }
                            }

                        }
                    }

                } else {
                    // A failure still has to stop both the load-more and refresh indicators, or
                    // they keep spinning.
                    mAdapter!!.loadMoreModule.loadMoreComplete()
                    binding.refreshDrama.finishRefresh()
                    // An empty list after a failure takes the same network-dependent fallback as
                    // an empty success, but shows the empty view instead of the error view.
                    if (mAdapter!!.data.size <= 0) {
                        binding.rvVideoDramaSeriesItem.setVisibility(View.GONE)
                        binding.searchSnippetRecommendParent.setVisibility(View.VISIBLE)
                        if (FixedNetworkUtils.isNetworkAvailable()) {
                            binding.rvVideoDramaSeriesItem.setVisibility(View.GONE)
                            binding.searchSnippetRecommendParent.setVisibility(View.VISIBLE)
                            this.viewModel.getRecommendedSnippet(categoryId, true)
                            LoadSirHelper.showLoading(mLoadService, R.color.white)
                            mLastPos = -1
                        } else {
                            binding.rvVideoDramaSeriesItem.setVisibility(View.VISIBLE)
                            binding.searchSnippetRecommendParent.setVisibility(View.GONE)
                            setEmptyView()
                        }

                    }
                }
            }
        )

        viewModel.observeRecommendedDramaData(categoryId, viewLifecycleOwner, action = {
        })

        viewModel.observerVideoLines(categoryId, viewLifecycleOwner) {

        }

        CommonEventHelper.observeWalletChanged(viewLifecycleOwner, {
        }, true)

        CommonEventHelper.observeCourseCartChanged(
            viewLifecycleOwner,
            {
            },
            false,
            false,
            false,
            true
        )

        CourseItemBottomLayoutHelper.observeItemChange(viewLifecycleOwner) {
        }

        VideoItemBottomLayoutHelper.observeItemChange(viewLifecycleOwner) {
        }

        WordMarkHelper.observeWordBookChangeEvent(viewLifecycleOwner) {
        }

        LinesLikeEventHelper.observeLineLikeEvent(viewLifecycleOwner, false) {
        }

        viewModel.userLikeLinesVideoSuccess.observe(viewLifecycleOwner) {
        }

        // Observed with the fragment as owner, not viewLifecycleOwner, so this registration
        // follows the fragment's lifecycle rather than its view's.
        LiveEventBus.get("context_vip_card_order_payment_finish").observe(this) {
        }
    }

}
