package com.bralatec.module_video.ui.drama

import android.os.Bundle
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FragmentUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.kingja.loadsir.core.LoadService
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.bean.media.FilmOrSnippetEntity
import com.bralatec.lib_base.bean.media.MediaKeyWordEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.KeyboardUtils
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.router.RouterVideo
import com.bralatec.lib_common.ui.comment.RollingMessageRvHelper2
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.lib_player.controller.VideoListController
import com.bralatec.lib_player.player.VideoView
import com.bralatec.lib_player.ui.PlayerCompleteViewV2
import com.bralatec.lib_player.ui.PlayerErrorView
import com.bralatec.lib_player.ui.PlayerVodControlView
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaItemWithAdAdapterV2
import com.bralatec.module_video.adapter.ItemDramaCollectionAdapter
import com.bralatec.module_video.databinding.VideoFragmentDramaSeriesItemV4Binding
import com.bralatec.module_video.databinding.VideoLayoutItemCollectDramaBinding
import com.bralatec.module_video.ui.helper.DramaHeaderExpandHelper
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.ui.helper.DramaOrFilmParentContainer
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper
import com.bralatec.module_video.vm.DramaItemWithAdListViewModel
import com.bralatec.module_video.widget.ContextVideoView
import com.bralatec.module_video.widget.player.ContextVipControlView

class DramaListItemFragmentV4 : BaseFragment<VideoFragmentDramaSeriesItemV4Binding, DramaItemWithAdListViewModel>()
        , FragmentUtils.OnBackClickListener, AssistantViewHostContainer, DramaOrFilmChild {

    private var categoryId : String = ""
    private var categoryName : String = ""

    private var mVideoView: ContextVideoView? = null
    private var mCompleteView: PlayerCompleteViewV2? = null
    private var mErrorView: PlayerErrorView? = null
    private var mVodControlView: com.bralatec.lib_player.ui.PlayerVodControlView? = null
    private var mContextVipControl: ContextVipControlView? = null
    private var mController: VideoListController? = null

    private var mOnStateChangeListenerForComments: VideoView.OnStateChangeListener? = null

    private var mLoadService: LoadService<Any>? = null

    private var mAdapter: DramaItemWithAdAdapterV2? = null

    private var mRecommendAdapter: DramaItemWithAdAdapterV2? = null

    private var mCacheViewLines: LruCache<String, List<VideoLinesEntity>>? = null

    private var mCurPos = -1
    private var mLastPos = -1

    private var mPauseItem : DramaWithAdvertiseEntity? = null

    //rolling 消息
    private var mRollingCommentContainer: ViewGroup? = null
    private val mRollingMessageHelper = RollingMessageRvHelper2()
    private var mCurrentRolling: RollingMessageRvHelper2.ItemRolling? = null
    private var mCurrentPlayingItem : DramaWithAdvertiseEntity? = null

    private var mCollectViewBinding: VideoLayoutItemCollectDramaBinding? = null
    private var mHeaderExpandLayout: DramaHeaderExpandHelper.ExpandLayout? = null

    private val mCollectionAdapter: ItemDramaCollectionAdapter by lazy {
        ItemDramaCollectionAdapter()
    }

    override fun layoutId(): Int = R.layout.video_fragment_drama_series_item_v4

    override fun initParam() {
        categoryId = arguments?.getString(KEY_ID) ?: ""
        categoryName = arguments?.getString(KEY_NAME) ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    
    /**
     * The ViewModel comes from the parent fragment's store, so every category page under one
     * parent shares one DramaItemWithAdListViewModel, and its per-category data is keyed by
     * categoryId.
     */
    override fun getModelStore(): ViewModelStore? {
        return parentFragment?.viewModelStore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset the loaded expand state when hosted by a different activity
        val activityHash = requireActivity().hashCode()
        if (activityHash != hostHash) {
            hostHash = activityHash
            collectionIsExpandedStateLoaded = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        (parentFragment as? DramaOrFilmParentContainer)?.registerChild(this, false)
        return rootView
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The check is on the context's class name. Outside a host whose name contains
        // "MainActivity", both lists drop their padding.
        if (!requireContext().javaClass.simpleName.contains("MainActivity")) {
            binding.rvVideoDramaSeriesItem.setPadding(0, 0, 0 ,0)
            binding.recyclerView.setPadding(0, 0, 0 ,0)
        }

        mAdapter = DramaItemWithAdAdapterV2()

        binding.rvVideoDramaSeriesItem.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }

        // Cached data from the shared ViewModel is shown at once. The main list replaces the
        // recommend section only when that cache is non-empty.
        viewModel.getDramaCacheData(categoryId)?.let { videoBeanList ->
            if (mAdapter != null) {
                mAdapter!!.data?.addAll(videoBeanList)
            }
        }

        mAdapter?.run {
            val adapterData = data
            if(adapterData != null && adapterData.isNotEmpty()) {
                binding.rvVideoDramaSeriesItem.visibility = View.VISIBLE
                binding.searchSnippetRecommendParent.visibility = View.GONE
            }
        }

        initCollectLayout()

        mLoadService = LoadSirHelper.inject(binding.recyclerView)

        mRecommendAdapter = DramaItemWithAdAdapterV2()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mRecommendAdapter
        }

        binding.refreshSlideLayout.setRefreshLayout(binding.refreshDrama)

        // Refresh never reloads the category list. It ends the spinner after 500 ms, and the first
        // time it switches from the main list to the recommend section and fetches
        // recommendations. Later refreshes only end the spinner.
        binding.refreshDrama.setOnRefreshListener(
            {
                binding.refreshSlideLayout.reset()
                binding.refreshDrama.finishRefresh(500)
                if (binding.rvVideoDramaSeriesItem.visibility == View.VISIBLE) {
                    binding.rvVideoDramaSeriesItem.visibility = View.GONE
                    binding.searchSnippetRecommendParent.visibility = View.VISIBLE
                    getSearchRecommend()
                }
            }
        )

        binding.refreshDrama.setEnableLoadMore(false)
        binding.refreshDrama.setEnableRefresh(true)

        binding.rvVideoDramaSeriesItem.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {

            override fun onChildViewAttachedToWindow(view: View) {}

            // The player view is kept as child 0 of the item's CardView. When that item scrolls
            // off screen the player is released, except in fullscreen, where leaving the list must
            // not stop playback.
            override fun onChildViewDetachedFromWindow(view: View) {
                val playerContainer: CardView? = view.findViewById(R.id.cv_video_drama_series)
                val curView = playerContainer?.getChildAt(0)
                if (curView != null && curView == mVideoView) {
                    if (mVideoView?.isFullScreen == false) {
                        releaseVideoView()
                    }
                }
            }
        })

        binding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            override fun onChildViewDetachedFromWindow(view: View) {
                val playerContainer: CardView? = view.findViewById(R.id.cv_video_drama_series)
                val curView = playerContainer?.getChildAt(0)
                if (curView != null && curView == mVideoView) {
                    if (mVideoView?.isFullScreen == false) {
                        releaseVideoView()
                    }
                }
            }
        })

        binding.rvVideoDramaSeriesItem.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pages that are hidden or not resumed ignore scroll events, so a page that is not
                // showing never auto-plays or opens fullscreen.
                if (!isUiActive(true) || !isResumed) {
                    return
                }
                //滑动过程中一直在清空
                mCompleteView?.setAutoPlayNext(false)
                // A downward scroll asks the parent to go fullscreen only while a finger is down,
                // so programmatic scrolls here do not trigger it.
                if (dy > 0 && KeyboardUtils.isInTouchStatus()) { //向下滑动
                    if (parentFragment is DramaParentFragment) {
                        (parentFragment as DramaParentFragment).openFullscreen()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!isUiActive(true) || !isResumed) {
                    return
                }
                // Auto-play is chosen only after scrolling settles, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView)
                }
            }
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isUiActive(true) || !isResumed) {
                    return
                }
                //滑动过程中一直在清空
                mCompleteView?.setAutoPlayNext(false)
                // Unlike the main list, this check has no touch-state condition, so any downward
                // scroll of the recommend list triggers fullscreen.
                if (dy > 0) { //向下滑动
                    if (parentFragment is DramaParentFragment) {
                        (parentFragment as DramaParentFragment).openFullscreen()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!isUiActive(true) || !isResumed) {
                    return
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView)
                }
            }
        })

        val onItemChildClickListener =
            OnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    // These child views consume the click and do nothing.
                    R.id.tv_study_btn -> {}
                    R.id.tv_praise_btn -> {}
                    R.id.tv_comment_count -> {}
                    R.id.tv_share_btn -> {}
                    // This toggles the single shared player, whichever row was tapped.
                    R.id.iv_play_state -> {
                        if (mVideoView != null) {
                            if (mVideoView!!.isPlaying) {
                                mVideoView!!.pause()
                            } else {
                                mVideoView!!.start()
                            }
                        }
                    }
                    else -> {}
                }
            }
        mAdapter!!.setOnItemChildClickListener(onItemChildClickListener)
        mRecommendAdapter!!.setOnItemChildClickListener(onItemChildClickListener)

        val onItemClickListener =
            OnItemClickListener { adapter, view, position ->
                if (!isUiActive() || position < 0) {
                    return@OnItemClickListener
                }
                val dramaWithAd = adapter.getItem(position) as DramaWithAdvertiseEntity
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@OnItemClickListener
                }
                // Ad rows must carry an advertisement and other rows a drama; a missing one throws
                // here.
                if (dramaWithAd.isAdvertisement) {
                    RouterStudy.navigateCourseDetailPage(dramaWithAd.advertisement!!.id, 3, true)
                } else {
                    RouterVideo.navigateDramaDetailScreen(dramaWithAd.drama!!.id)
                }
            }
        mAdapter!!.setOnItemClickListener(onItemClickListener)
        mRecommendAdapter!!.setOnItemClickListener(onItemClickListener)

        //Bottom part
        val bottomItemClickListener = object : VideoItemBottomLayoutHelper.OnItemClickListener {
            override fun onItemClick(tab: Int, entity: FilmOrSnippetEntity) {
                // Tabs 0, 1 and 2 pass through unchanged, and any other value becomes 0. For
                // example, a currentTab of 5 opens with followType 0.
                val followType = when(entity.currentTab){
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> 0
                }
                RouterVideo.navigateDramaDetailScreen(entity.id, 2, followType)
            }

            override fun onPlayVoice(word: MediaKeyWordEntity) {
                // The video pauses while the word is spoken and resumes when the voice completes.
                EnglishWordVoiceHelper.playVoice(
                    word.name,
                    "US",
                    object : EnglishWordVoiceHelper.VoiceCallback {
                        override fun onVoiceStart() {
                            mVideoView?.pause()
                        }

                        override fun onVoiceComplete() {
                            mVideoView?.resume()
                        }
                    },
                    null
                )
            }
        }
        mAdapter!!.setOnBottomItemClickListener(bottomItemClickListener)
        mRecommendAdapter!!.setOnBottomItemClickListener(bottomItemClickListener)

        // Load-more is not triggered when the first page does not fill the screen. Only the main
        // list pages.
        mAdapter!!.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mAdapter!!.loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            // Requests are skipped while one is in flight. Once the ViewModel reports no more
            // pages, the end-of-list footer is shown.
            if(viewModel.isLoading == false) {
                if(viewModel.isFinishLoadMore()) {
                    mAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    viewModel.getDramas(categoryId, false)
                }
            }
        })

        initVideoView()
    }

    companion object {
        private const val TAG = "DramaListItemFragmentV3"
        private const val KEY_ID = "_id_"
        private const val KEY_NAME = "_name_"

        private const val TEST_ALL = false
        private const val HIDE_COLLECTION_WHEN_EMPTY = false

        /**
         * These companion fields are static, so every instance in the process shares them, across
         * categories and across host activities.
         */
        private var hostHash : Int = -1
        private var collectionIsExpanded : Boolean = false
        private var collectionIsExpandedStateLoaded : Boolean = false

        /**
         * Both arguments default to an empty string, and initParam also falls back to an empty
         * string when they are missing.
         */
        fun newInstance(cateId: String = "", cateName: String = ""): DramaListItemFragmentV4 {
            return DramaListItemFragmentV4().apply {
                val bundle = Bundle()
                bundle.putString(KEY_ID, cateId)
                bundle.putString(KEY_NAME, cateName)
                arguments = bundle
            }
        }
    }
}
