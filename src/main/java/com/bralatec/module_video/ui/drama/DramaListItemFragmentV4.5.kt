package com.bralatec.module_video.ui.drama

import android.util.LruCache
import android.view.View
import com.blankj.utilcode.util.FragmentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.bean.media.FilmOrSnippetEntity
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.event.business.CommonEvent
import com.bralatec.lib_base.event.business.LinesLikeEvent
import com.bralatec.lib_base.event.entity.CourseCartEventObj
import com.bralatec.lib_base.event.entity.WalletChangedEventObj
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.FixedNetworkUtils
import com.bralatec.lib_common.utils.ToastUtil
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.lib_player.ui.PlayerVodControlView
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaItemWithAdAdapterV2
import com.bralatec.module_video.databinding.VideoFragmentDramaSeriesItemV4Binding
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.vm.DramaItemWithAdListViewModel
import com.bralatec.module_video.widget.ContextVideoView

class DramaListItemFragmentV4 : BaseFragment<VideoFragmentDramaSeriesItemV4Binding, DramaItemWithAdListViewModel>(), FragmentUtils.OnBackClickListener, AssistantViewHostContainer, DramaOrFilmChild {

    private var mAdapter: DramaItemWithAdAdapterV2? = null
    private var mRecommendAdapter: DramaItemWithAdAdapterV2? = null

    private var mLoadService: LoadService<Any>? = null

    internal var mVideoView: ContextVideoView? = null

    private var mVodControlView: PlayerVodControlView? = null


    private var mCurrentPlayingItem: DramaWithAdvertiseEntity? = null

    /**
     * 本地缓存一个视频对应的所有线路数
     */
    private var mCacheViewLines: LruCache<String, List<VideoLinesEntity>>? = null

    private var mLastPos = -1

    override fun initViewObservable() {
        mViewModel.getDramaListLiveData().observe(this) {
            if (it.isNullOrEmpty()) {
                LoadSirHelper.showError(mLoadService, resources.getString(R.string.common_data_empty), "重试", R.mipmap.common_layout_empty) { view ->
                    if (FixedNetworkUtils.isNetworkAvailable()) {
                        // Retry refreshes only when the network is available; otherwise it shows a
                        // toast and leaves the error page in place.
                        binding.refreshDrama.autoRefresh()
                    } else {
                        ToastUtil.getInstance().showToast("网络不给力，请检查网络链接")
                    }
                }
                return@observe
            }
            // Posted to the list so it runs after the new data is laid out. The fragment may have
            // left the UI by then, so the callback stops if the UI is no longer active.
            binding.rvVideoDramaSeriesItem.post {
                if (!isUiActive()) return@post
                var startIndex = 0
                val startItem = it[startIndex]
                // startPos is the adapter's view position for data index 0, not the index itself;
                // startPlay and requestVideoRollingComments take that view position.
                mAdapter!!.getViewPositionCompat(startIndex).let { startPos ->
                    //是否是广告
                    if (!startItem.isAdvertisement) {
                        //默认放在第一个的视频
                       startItem.video!!.let { video ->
                           startPlay(startPos, video, startItem, false)
                           // Lines are requested by the video id as a string; the lines observer
                           // below matches the response against the playing item by that same id.
                           loadVideoLines(video.id.toString())

                           requestVideoRollingComments(startPos, it[startIndex])
                       }


                    } else {
                        //第一个item是广告

                        //是广课程的话，执行广告逻辑
                        startItem.advertisement!!.let { ad ->
                            startPlayCourse(startPos, ad, startItem, false)
                        }

                        // An advert as the first item still gets rolling comments, but no lines
                        // are loaded and the lines switch button is hidden.
                        requestVideoRollingComments(startPos, it[startIndex])
                        //第一个item是广告，就隐藏线路切换按钮，不显示
                        mVodControlView?.showLinesSwitchButton(false)
                    }
                }
            }
        }

        AssistantListDataSource.getInstance().recommendDataListLiveData.observe(this) { result ->
            LogUtils.e("DramaListItemFragmentV3", "推荐数据监听到了-->")
                if (result.isSuccess) {
                    LoadSirHelper.showContent(mLoadService)
                    LogUtils.e("DramaListItemFragmentV3", "推荐数据监听到了-->成功获取了")
                    // A successful recommend result swaps the drama list out for the recommend
                    // section.
                    binding.rvVideoDramaSeriesItem.visibility = View.GONE
                    binding.searchSnippetRecommendParent.visibility = View.VISIBLE
                    val res = result.data
                    if (res == null || res.isEmpty()) {
                        LogUtils.e("DramaListItemFragmentV3", "空的集合数据")
                        // An empty page ends load-more with the end view hidden; a non-empty page
                        // allows another load.
                        mRecommendAdapter!!.loadMoreModule.loadMoreEnd(true)
                    } else {
                        mRecommendAdapter!!.loadMoreModule.loadMoreComplete()
                    }
                    // A refresh replaces the recommend rows, otherwise the page is appended.
                    if (result.isRefresh) {
                        LogUtils.e("DramaListItemFragmentV3", "mRecommendAdapter 集合数据setList data.size=" + res!!.size)
                        mRecommendAdapter!!.setList(res)
                    } else {
                        LogUtils.e("DramaListItemFragmentV3", "mRecommendAdapter 集合数据 addData")
                        mRecommendAdapter!!.addData(res!!)
                    }
                    mRecommendAdapter!!.notifyDataSetChanged()
                    // The error page is considered only when mLastPos is set or this page came
                    // back empty, and shown only when the recommend adapter holds no rows at all.
                    // With the network up, mLastPos is reset to -1 afterwards.
                    if (mLastPos != -1 || res.isEmpty()){
                        if (mRecommendAdapter!!.data.size <= 0) {
                            LogUtils.e("DramaListItemFragmentV3", "推荐数据监听到了-->没有数据")
                            if (FixedNetworkUtils.isNetworkAvailable()) {
                                LoadSirHelper.showError(mLoadService, "资源正在更新，审核后恢复", "重试", R.mipmap.common_layout_empty) {
                                    if (FixedNetworkUtils.isNetworkAvailable()) {
                                        binding.refreshDrama.autoRefresh()
                                    } else {
                                        ToastUtil.getInstance().showToast("网络不给力，请检查网络链接")
                                    }
                                }
                                mLastPos = -1
                            } else {
                                LoadSirHelper.showError(mLoadService, "网络竟然崩溃了\n别紧张，试试刷新页面", "重试") {
                                    if (FixedNetworkUtils.isNetworkAvailable()) {
                                        binding.refreshDrama.autoRefresh()
                                    } else {
                                        ToastUtil.getInstance().showToast("网络不给力，请检查网络链接")
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // A failed load still completes load-more, so the footer does not stay
                    // spinning. The error page appears only if there are no rows.
                    mRecommendAdapter!!.loadMoreModule.loadMoreComplete()
                    LogUtils.e("DramaListItemFragmentV3", "推荐数据监听到了-->获取数据失败，底部也应该显示个空白的")
                    if (mRecommendAdapter!!.data.size <= 0) {
                        LoadSirHelper.showError(mLoadService, resources.getString(R.string.common_data_empty), "重试", R.mipmap.common_layout_empty
                        ) {
                            if (FixedNetworkUtils.isNetworkAvailable()) {
                                binding.refreshDrama.autoRefresh()
                            } else {
                                ToastUtil.getInstance().showToast("网络不给力，请检查网络链接")
                            }
                        }
                        mLastPos = -1
                    }
                }
        }

        mViewModel.getVideoLinesWithIDAndCategoryIdLiveData().observe(this) { pair: Pair<String, List<VideoLinesEntity>> ->
            val videoId = pair.first
            val videoLine = pair.second
            LogUtils.e("DramaListItemFragmentV3", "observerVideoLinesWithIDAndCategoryId 视频字幕更新")
            // Every response is cached, but it reaches the player only when its id matches the
            // item now playing. A late response for an earlier video therefore never replaces the
            // current video's lines.
            mCacheViewLines?.put(videoId, videoLine)
            if (mCurrentPlayingItem != null && mCurrentPlayingItem?.video != null && mCurrentPlayingItem?.video?.id != null && mCurrentPlayingItem!!.video!!.id == videoId) {
                mVideoView?.setVideoLines(videoLine)
                mVodControlView?.showLinesSwitchButton(videoLine.isNotEmpty())
            }
        }

        LiveEventBus.get(CommonEvent.EVENT_COMMON_EVENT, CommonEvent::class.java).observe(this, {
            //订单支付完成
            if (it.eventObject != null && (it.eventObject as WalletChangedEventObj).action == 104) {
                val walletChangedEventObj = it.eventObject as WalletChangedEventObj
                val courseIds = (walletChangedEventObj.extraArgs as? WalletChangedEventObj.OrderPaymentExtraArgs)?.courseIds

                // Course ids may be null when the extra args are not OrderPaymentExtraArgs.
                observableCourseCartChanged(courseIds, false)

                //应用课程
                observableCourseApply(courseIds)
            }
        })

        //加课程展示
        LiveEventBus.get(CourseCartEventObj::class.java).observe(this, {
            val courseIds = it.changedCourseIds
            val isAdd = it.courseAdded
            // Cart events that carry no courseAdded value are ignored.
            if (isAdd != null)
                observableCourseCartChanged(courseIds, isAdd)
    })

        LiveEventBus.get(SimpleAdvertiseCourseEntity::class.java).observe(this, { entity ->
            mAdapter?.data?.forEachIndexed { index, advertise ->
                if (advertise.advertisement === entity) {
                    // Payload 0 asks for a partial rebind of the row rather than a full rebind.
                    mAdapter?.notifyItemChangedCompat(index, 0)
                }
            }

            mRecommendAdapter!!.data.forEachIndexed { index, advertise ->
                if (advertise.advertisement === entity) {
                    mRecommendAdapter?.notifyItemChangedCompat(index, 0)
                }
            }
        })

        LiveEventBus.get(FilmOrSnippetEntity::class.java).observe(this, { entity ->
            mAdapter?.data?.forEachIndexed { index, advertise ->
                if (advertise.drama === entity) {
                    mAdapter?.notifyItemChangedCompat(index, 0)
                }
            }
            // Drama rows are also matched by identity, in both adapters.
            mRecommendAdapter!!.data.forEachIndexed { index, advertise ->
                if (advertise.drama === entity) {
                    mRecommendAdapter?.notifyItemChangedCompat(index, 0)
                }
            }
        })

        LiveEventBus.get(Constants.MESSAGE_WORD_BOOK_APPLIED, WordsBookEntity::class.java)
            .observe(this, {
                // Applying a word book reloads the whole list.
                refresh()
            })


        //台词喜欢/取消喜欢事件通知
        LiveEventBus.get(Constants.EVENT_VIDEO_LINE_LIKED, LinesLikeEvent::class.java)
            .observe(this, { result ->
                if (result.subject == "SNIPPET") {
                    // Only SNIPPET subjects are handled; other liked subjects are ignored.
                    getLikeLinesVideo()

                    mAdapter?.data?.forEachIndexed{ pos, advertise ->
                        if (advertise.drama != null && advertise.drama!!.id == result.subjectId){
                            // Status 0 with null lines clears the row's liked-subtitle state, so
                            // the rebind below shows it unloaded rather than the stale lines.
                            advertise.drama!!.likeSubtitleLoadStatus = 0
                            advertise.drama!!.likeSubtitleLines = null
                            mAdapter?.notifyItemChangedCompat(pos, 0)
                        }
                    }

                    mRecommendAdapter!!.data.forEachIndexed { pos, advertise ->
                        if (advertise.drama != null && advertise.drama!!.id == result.subjectId) {
                            advertise.drama!!.likeSubtitleLoadStatus = 0
                            advertise.drama!!.likeSubtitleLines = null
                            mRecommendAdapter?.notifyItemChangedCompat(pos, 0)
                        }
                    }
                }
            })

    }
}
