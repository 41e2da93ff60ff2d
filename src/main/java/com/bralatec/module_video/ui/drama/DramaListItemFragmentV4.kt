/*
 * Shows one category's list of dramas mixed with course advertisements, with a collection header
 * on top, and plays inline video in the item card the user taps or scrolls to. A single
 * ContextVideoView is moved between item cards by startPlay and startPlayCourse. mCurPos records
 * which view position holds it, and releaseVideoView puts it back to -1. Data reaches the page
 * through DramaItemWithAdListViewModel observers keyed by categoryId. When the drama list comes
 * back empty or fails, the page swaps to a second list fed by the recommendation observer, and
 * both adapters get the same click, follow, statistic and cart handling. The expanded flag of the
 * collection header lives in companion state shared by every instance, while rolling comments,
 * video lines and play tracking all follow mCurrentPlayingItem.
 */
package com.bralatec.module_video.ui.drama

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Rect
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
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.bean.media.CommonVideoEntity
import com.bralatec.lib_base.bean.media.DramaEntity
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.bean.media.FilmOrSnippetEntity
import com.bralatec.lib_base.bean.media.MediaKeyWordEntity
import com.bralatec.lib_base.bean.share.SerializableShareData
import com.bralatec.lib_base.bean.share.ShareType
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.data.pojo.TxVideoEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.pojo.toTxVideo
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.event.LinesLikeEventHelper
import com.bralatec.lib_base.event.OnFollowCallback
import com.bralatec.lib_base.event.StatisticEventHelper
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.event.business.CommonEvent
import com.bralatec.lib_base.event.business.CourseFavEvent
import com.bralatec.lib_base.event.business.LinesLikeEvent
import com.bralatec.lib_base.event.entity.CourseCartEventObj
import com.bralatec.lib_base.event.entity.WalletChangedEventObj
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.FixedNetworkUtils
import com.bralatec.lib_base.util.KeyboardUtils
import com.bralatec.lib_common.common.Fragments
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.router.RouterVideo
import com.bralatec.lib_common.share.dialog.ShareDialogFragment
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.ui.comment.RollingMessageRvHelper2
import com.bralatec.lib_common.utils.ContextVipHelper
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.lib_common.utils.ScreenUtils
import com.bralatec.lib_common.utils.ToastUtil
import com.bralatec.lib_common.widget.BlinkTextView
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
import com.bralatec.module_video.adapter.ItemDramaCollectionAdapter
import com.bralatec.module_video.databinding.VideoFragmentDramaSeriesItemV4Binding
import com.bralatec.module_video.databinding.VideoLayoutItemCollectDramaBinding
import com.bralatec.module_video.ui.collection.VideoCollectionActivity
import com.bralatec.module_video.ui.helper.CourseItemBottomLayoutHelper
import com.bralatec.module_video.ui.helper.DramaHeaderExpandHelper
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.ui.helper.DramaOrFilmParentContainer
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper
import com.bralatec.module_video.vm.DramaItemWithAdListViewModel
import com.bralatec.module_video.widget.ContextVideoView
import com.bralatec.module_video.widget.player.ContextVipControlView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * One page of the drama list: it plays the tapped item, routes the other taps, and tracks whether
 * the collection header is expanded.
 *
 * Category list page that shows dramas mixed with ad entries, and switches to a
 * recommended-snippet panel when the list stays empty.
 */
class DramaListItemFragmentV4 : BaseFragment<VideoFragmentDramaSeriesItemV4Binding, DramaItemWithAdListViewModel>()
        , FragmentUtils.OnBackClickListener, AssistantViewHostContainer, DramaOrFilmChild {

    /**
     * Read from the arguments in initParam, and an empty string when absent. Almost every
     * view-model call and observer below is keyed by it, so it is the only thing that tells this
     * page's list, load state and video lines apart from those of sibling pages using the same
     * view model.
     */
    private var categoryId : String = ""
    private var categoryName : String = ""

    /**
     * The one player for the whole page, built in initVideoView on the application context rather
     * than the activity. startPlay and startPlayCourse detach it from wherever it is and add it at
     * index 0 of the target card, so it draws beneath the card's other children. It is internal
     * rather than private, so other code in the module can reach it.
     */
    internal var mVideoView: ContextVideoView? = null
    /**
     * The complete, error and VOD control views are added to mController in initVideoView.
     * onDestroyView removes all control components and then nulls these three references;
     * mContextVipControl is kept.
     */
    private var mCompleteView: PlayerCompleteViewV2? = null
    private var mErrorView: PlayerErrorView? = null
    private var mVodControlView: com.bralatec.lib_player.ui.PlayerVodControlView? = null
    /**
     * Built once by createContextVipControl and reused, since that method returns the existing
     * instance on later calls. startPlay switches its time limit on or off per item.
     */
    private var mContextVipControl: ContextVipControlView? = null
    private var mController: VideoListController? = null

    /**
     * The last state listener that tryPlayRollingComments registered while the player was not yet
     * ready. requestVideoRollingComments removes it before starting a new request, so a listener
     * for an older item cannot populate comments for the new one.
     */
    private var mOnStateChangeListenerForComments: VideoView.OnStateChangeListener? = null

    /**
     * LoadSir wrapper injected around binding.recyclerView, the recommendation list. Loading,
     * error and content states shown through it cover that list, not the main drama list.
     */
    private var mLoadService: LoadService<Any>? = null

    /**
     * Adapter of the main drama list, created in initView and set to null in onDestroyView.
     * Handlers reached after the view is gone see null through the ?. calls.
     */
    private var mAdapter: DramaItemWithAdAdapterV2? = null

    /**
     * Adapter of the recommendation list inside searchSnippetRecommendParent. It uses the same
     * item type, click listeners and event updates as mAdapter. Unlike mAdapter, it is not nulled
     * in onDestroyView.
     */
    private var mRecommendAdapter: DramaItemWithAdAdapterV2? = null

    /**
     * Video lines keyed by video id, created in initData with room for ten entries. loadVideoLines
     * checks it before asking the view model, and the video-lines observer fills it, so replaying
     * a recently seen video applies its lines without a request.
     */
    private var mCacheViewLines: LruCache<String, List<VideoLinesEntity>>? = null

    /**
     * View position (header included) of the card now holding mVideoView, or -1 when none does.
     * startPlay and startPlayCourse compare against it to skip reattaching to the same card.
     * releaseVideoView and the STATE_IDLE branch of the state listener reset it to -1.
     */
    private var mCurPos = -1
    /**
     * Gets the old mCurPos when the player goes idle. refresh and several empty-state branches set
     * it back to -1. The drama observer tests it for -1 to decide whether a first page of data
     * needs the delayed scroll check.
     */
    private var mLastPos = -1

    /**
     * Item that was playing when pauseRollingMessage ran, normally from onPause. autoPlayVideo,
     * called from onResume with canResume true, resumes the paused comments only when it lands on
     * this same item. Resume, stop and tryPlay all clear it.
     */
    private var mPauseItem : DramaWithAdvertiseEntity? = null

    //rolling 消息
    private var mRollingCommentContainer: ViewGroup? = null
    /**
     * Per-item cache of rolling comments, keyed by retrieveItemId. requestVideoRollingComments
     * treats a null lookup as not yet loaded, and stores an empty list when a response carries
     * none, so revisiting that item does not request again.
     */
    private val mRollingMessageHelper = RollingMessageRvHelper2()
    /**
     * Scroller returned by RollingMessageRvHelper2.populateComments for the current item.
     * stopRollingMessage stops and nulls it; pause and resume only suspend it.
     */
    private var mCurrentRolling: RollingMessageRvHelper2.ItemRolling? = null
    /**
     * Entity bound to the player by the last startPlay or startPlayCourse. Tracking, video-lines
     * matching, rolling comments and the view-model callbacks all compare against it.
     * releaseVideoView does not clear it, so it can still name an item after the player has been
     * released.
     */
    private var mCurrentPlayingItem : DramaWithAdvertiseEntity? = null

    /**
     * Binding of the collection header, inflated by initCollectLayout during initView. onResume
     * and dispatchVideoCollectionVisibilityChanged read it, so they depend on initView having run
     * for this instance.
     */
    private lateinit var mCollectViewBinding: VideoLayoutItemCollectDramaBinding
    /**
     * Expand layout built from the header binding. updateExpandViewStatus rebuilds it whenever its
     * header view is not the one in the binding it is handed.
     */
    private var mHeaderExpandLayout: DramaHeaderExpandHelper.ExpandLayout? = null

    /**
     * Horizontal adapter for the collected items in the header. It is created on first use and
     * lives as long as the fragment instance, so a rebuilt view reuses it until
     * updateDramaCollectionData replaces its contents.
     */
    private val mCollectionAdapter: ItemDramaCollectionAdapter by lazy {
        ItemDramaCollectionAdapter()
    }

    override fun layoutId(): Int = R.layout.video_fragment_drama_series_item_v4

    /**
     * Arguments are written by newInstance. A missing bundle or key leaves both strings empty
     * rather than null.
     */
    override fun initParam() {
        categoryId = arguments?.getString(KEY_ID) ?: ""
        categoryName = arguments?.getString(KEY_NAME) ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    
    /**
     * Hands the parent fragment's ViewModelStore to the base class, so this page shares one view
     * model with everything else that uses that store. Returns null when there is no parent
     * fragment.
     */
    override fun getModelStore(): ViewModelStore? {
        return parentFragment?.viewModelStore
    }

    /**
     * hostHash and collectionIsExpandedStateLoaded belong to the companion object and are shared
     * by every instance. When this page is created under a different activity instance than the
     * last one recorded, the loaded flag is cleared. The next collection result then sets the
     * expanded state from whether it is empty. Pages created under the same activity keep the
     * state.
     */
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
    ): View? {
        // Registers with a DramaOrFilmParentContainer parent only after the base class has built
        // the view; the matching call in onDestroyView passes true instead of false.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        (parentFragment as? DramaOrFilmParentContainer)?.registerChild(this, false)
        return rootView
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both lists lose their layout padding unless the context's simple class name contains
        // MainActivity. Because the test is a substring match on the name, any activity whose
        // class name includes that text keeps the padding.
        if (!requireContext().javaClass.simpleName.contains("MainActivity")) {
            binding.rvVideoDramaSeriesItem.setPadding(0, 0, 0 ,0)
            binding.recyclerView.setPadding(0, 0, 0 ,0)
        }

        mAdapter = DramaItemWithAdAdapterV2()

        binding.rvVideoDramaSeriesItem.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }

        // Seeds the adapter with the list that onDestroyView handed to saveDramaData for this
        // category, so a rebuilt view shows its old items at once. The data is appended straight
        // into the backing list with no notify call, before the first layout pass reads it.
        viewModel.getDramaCacheData(categoryId)?.let { videoBeanList ->
            if (mAdapter != null) {
                mAdapter!!.data?.addAll(videoBeanList)
            }
        }

        // With restored data, the main list is shown and the recommendation panel hidden.
        // Otherwise the layout's initial visibility stands until an observer decides.
        mAdapter?.run {
            val adapterData = data
            if(adapterData != null && adapterData.isNotEmpty()) {
                binding.rvVideoDramaSeriesItem.visibility = View.VISIBLE
                binding.searchSnippetRecommendParent.visibility = View.GONE
            }
        }

        // Must follow the creation of mAdapter, because it adds the collection header to it. That
        // header shifts data items' view positions, which is why later code converts indices with
        // getViewPositionCompat and getDataPositionCompat.
        initCollectLayout()

        // The recommendation list, not the main list, is what LoadSir wraps.
        mLoadService = LoadSirHelper.inject(binding.recyclerView)

        mRecommendAdapter = DramaItemWithAdAdapterV2()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mRecommendAdapter
        }

        binding.refreshSlideLayout.refreshLayout = binding.refreshDrama

        // Pull-to-refresh does not reload the category list. It resets the slide layout and ends
        // the refresh animation after 500 ms. If the main list is showing, it also swaps to the
        // recommendation panel and requests recommendations. When the panel is already up, only
        // the first two steps happen.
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

        // Paging of the main list comes from the adapter's loadMoreModule below, not from the
        // refresh layout, so the layout's own load-more is off.
        binding.refreshDrama.setEnableLoadMore(false)
        binding.refreshDrama.setEnableRefresh(true)

        binding.rvVideoDramaSeriesItem.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {

            override fun onChildViewAttachedToWindow(view: View) {}

            // When the card holding the player is detached while scrolling away, the player is
            // released. In full screen it is left alone, so playback continues even though its
            // card has left the list.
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

        // Same release rule for cards of the recommendation list.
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

        // Both callbacks return early unless the UI is active and the fragment resumed. Every
        // scroll step clears the complete view's auto-play-next. A downward content scroll (dy >
        // 0) while KeyboardUtils reports a touch in progress calls openFullscreen on a
        // DramaParentFragment parent.
        binding.rvVideoDramaSeriesItem.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isUiActive(true) || !isResumed) {
                    return
                }
                //滑动过程中一直在清空
                mCompleteView?.setAutoPlayNext(false)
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
                // When scrolling settles, autoPlayVideo stages the player on the first fully
                // visible card of this list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView)
                }
            }
        })

        // Mirrors the main list's listener for the recommendation list.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isUiActive(true) || !isResumed) {
                    return
                }
                //滑动过程中一直在清空
                mCompleteView?.setAutoPlayNext(false)
                // Unlike the main list, there is no touch check here, so any downward scroll of
                // this list, including a programmatic one, calls openFullscreen.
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
                    R.id.tv_study_btn -> {}
                    R.id.tv_praise_btn -> {}
                    R.id.tv_comment_count -> {}
                    R.id.tv_share_btn -> {}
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
        // Both adapters get the class property onItemChildClickListener, defined further down,
        // through this. That property holds the routing for each child view id.
        mAdapter!!.setOnItemChildClickListener(this.onItemChildClickListener)
        mRecommendAdapter!!.setOnItemChildClickListener(this.onItemChildClickListener)

        // Whole-item taps are ignored when the UI is inactive, the position is negative, or the
        // tap falls inside the anti-shake window. Otherwise advertisements open the course detail
        // page for their id and dramas open the drama detail screen.
        val onItemClickListener =
            OnItemClickListener { adapter, view, position ->
                if (!isUiActive() || position < 0) {
                    return@OnItemClickListener
                }
                val dramaWithAd = adapter.getItem(position) as DramaWithAdvertiseEntity
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@OnItemClickListener
                }
                if (dramaWithAd.isAdvertisement()) {
                    RouterStudy.navigateCourseDetailPage(dramaWithAd.advertisement!!.id, 3, true)
                } else {
                    RouterVideo.navigateDramaDetailScreen(dramaWithAd.drama!!.id)
                }
            }
        // One listener serves both lists; it reads the item from whichever adapter raised the
        // click.
        mAdapter!!.setOnItemClickListener(onItemClickListener)
        mRecommendAdapter!!.setOnItemClickListener(onItemClickListener)

        //Bottom part
        val bottomItemClickListener = object : VideoItemBottomLayoutHelper.OnItemClickListener {
            override fun onItemClick(tab: Int, entity: FilmOrSnippetEntity) {
                // currentTab 0, 1 and 2 pass through unchanged and any other value becomes 0. For
                // example, currentTab 5 opens the detail screen with follow type 0.
                val followType = when(entity.currentTab){
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> 0
                }
                RouterVideo.navigateDramaDetailScreen(entity.id, 2, followType)
            }

            override fun onPlayVoice(word: MediaKeyWordEntity) {
                // The video pauses while the word is spoken and resumes when the voice completes,
                // but only if the voice was what paused it.
                EnglishWordVoiceHelper.playVoice(
                    word.name,
                    "US",
                    object : EnglishWordVoiceHelper.VoiceCallback {
                        // The flag belongs to this callback object, so each playVoice call tracks
                        // on its own whether it was the one that paused the video.
                        private var pausedByVoice = false

                        override fun onPlayStart() {
                            if (mVideoView?.isPlaying() == true) {
                                mVideoView?.pause()
                                pausedByVoice = true
                            }
                        }

                        override fun onPlayFinish() {
                            if (pausedByVoice) {
                                mVideoView?.resume()
                            }
                            pausedByVoice = false
                        }
                    },
                    null
                )
            }
        }
        mAdapter!!.setOnBottomItemClickListener(bottomItemClickListener)
        mRecommendAdapter!!.setOnBottomItemClickListener(bottomItemClickListener)

        // Setting isEnableLoadMoreIfNotFullPage to false stops a short first page from triggering
        // load-more by itself. The listener requests the next page only when isLoading returns
        // false for this category, and shows loadMoreEnd instead once isFinishLoadMore reports the
        // end.
        mAdapter!!.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mAdapter!!.loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            if(viewModel.isLoading(categoryId) == false) {
                if(viewModel.isFinishLoadMore(categoryId)) {
                    mAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    viewModel.getDramas(categoryId, false)
                }
            }
        })

        // Runs after the adapters exist, because the controller's single-tap handler reads
        // mAdapter and mRecommendAdapter.
        initVideoView()
    }

    private fun loadSnippetList() {
        viewModel.getSnippetList(categoryId)
    }

    private fun getSearchRecommend() {
        viewModel.getRecommendedSnippet(categoryId, true)
    }

    /**
     * 处理用户点击事件
     * 当用户点击特定视图元素时，根据视图的ID和当前列表项的内容，执行相应的操作
     *
     */
    private val onItemChildClickListener =
        OnItemChildClickListener { adapter, itemView, i ->

            if (isUiActive() && i >= 0) {
                // Every branch below works on this cast entity. The isUiActive and i >= 0 guard
                // above keeps the handler from running after the view is gone or with a negative
                // index.
                val item = adapter.getItem(i) as DramaWithAdvertiseEntity

                when (itemView.id) {
                    // Tapping the prepare overlay is the one path here that passes autoPlay true,
                    // so start() is called. getViewPositionCompat turns data index i into the view
                    // position that startPlay, mCurPos and getViewByPosition use; with the header
                    // present the two numbers differ.
                    R.id.view_video_prepare_start_play_hint, R.id.prepare_view -> {
                        if (isResumed) {
                            val viewPositionCompat =
                                (adapter as DramaItemWithAdAdapterV2).getViewPositionCompat(i)

                            if (item.isAdvertisement()) {
                                startPlayCourse(
                                    viewPositionCompat,
                                    item.advertisement!!,
                                    item,
                                    true
                                )
                                // For an advertisement, rolling comments are requested and the
                                // lines-switch button is hidden.
                                requestVideoRollingComments(viewPositionCompat, item)
                                mVodControlView?.showLinesSwitchButton(false)
                            } else {
                                startPlay(
                                    viewPositionCompat,
                                    item.drama?.video!!,
                                    item,
                                    true
                                )
                                //加载多清晰度
                                loadVideoLines(item.drama?.video?.id ?: "")
                                // For a drama this only stops any running rolling comments,
                                // because requestVideoRollingComments returns right after
                                // stopRollingMessage for non-advertisement items.
                                requestVideoRollingComments(viewPositionCompat, item)
                            }
                        }
                    }

                    // Visitors and logged-out users are sent to login and nothing else happens.
                    // Logged-in users open the uploader's user center for a drama. For an
                    // advertisement they open the home page of the first teacher, but only when
                    // that entry exists and is non-null; an advertisement with no teachers does
                    // nothing.
                    R.id.tv_video_drama_name, R.id.iv_video_drama_series_avatar -> {
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) { //快速点击判断
                            var canGoNext = true
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                                canGoNext = false
                            }
                            if (!canGoNext) {
                                return@OnItemChildClickListener
                            }
                            if (!item.isAdvertisement()) {
                                RouterUserCenter.navigateUserCenterScreen(item.drama?.user?.id, -1L, null)
                            } else {
                                item.advertisement?.let {
                                    if (it.teachers != null && it.teachers!!.size > 0 && it.teachers!![0] != null) {
                                        val bundle = Bundle()
                                        bundle.putString(
                                            "arg_id",
                                            it.teachers!![0]?.id
                                        )
                                        RouteCenter.navigate(
                                            "/study/teacher-home",
                                            bundle
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // For a drama with a user, the user is converted to an IM user, the drama's
                    // follow flag is copied onto it, and a single chat opens. A drama without a
                    // user does nothing. An advertisement opens its course detail page.
                    R.id.iv_video_drama_series_hi -> {
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) { //快速点击判断
                            var canGoNext = true
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                                canGoNext = false
                            }
                            if (!canGoNext) {
                                return@OnItemChildClickListener
                            }
                            if (!item.isAdvertisement()) {
                                if (item.drama!!.user != null) {
                                    val imUser: ImUserEntity =
                                        CommonImHelper.convertImUser(item.drama!!.user)
                                    imUser.setFollowNullable(item.drama!!.follow)
                                    CommonImHelper.startSingleChat(imUser)
                                }
                            } else {
                                RouterStudy.navigateCourseDetailPage(item.advertisement!!.id, 3, true)
                            }
                        }
                    }

                    // Same login gate as above. For a drama the uploader's id is parsed with
                    // toLong, so it must be numeric text: other text throws, and a missing id
                    // passes null to followUser. An advertisement opens its course detail page
                    // instead.
                    R.id.iv_video_drama_series_follow -> {
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) { //快速点击判断
                            var canGoNext = true
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                                canGoNext = false
                            }
                            if (!canGoNext) {
                                return@OnItemChildClickListener
                            }
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                            } else {
                                if (!item.isAdvertisement()) {
                                    viewModel.followUser(item.drama?.user?.id?.toLong())
                                } else {
                                    RouterStudy.navigateCourseDetailPage(item.advertisement!!.id, 3, true)
                                }
                            }
                        }
                    }

                    // A drama is wrapped as SNIPPET share data and passed as a parcelable to the
                    // dialog built from the route's postcard. An advertisement is passed as a
                    // serializable raw object under a different key. Either dialog is shown on
                    // childFragmentManager, tagged with its class's simple name.
                    R.id.ll_video_drama_share -> {
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                            var canGoNext = true
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                                canGoNext = false
                            }
                            if (!canGoNext) {
                                return@OnItemChildClickListener
                            }

                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                            } else {
                                if (!item.isAdvertisement()) {
                                    val shareData =
                                        SerializableShareData(
                                            ShareType.SNIPPET,
                                            item.drama
                                        )

                                    val fragmentDialog = RouteCenter.getPostcard(
                                        "/share/share-dialog"
                                    )
                                        .withParcelable(
                                            "key_share_serializable",
                                            shareData
                                        )
                                        .navigation() as DialogFragment

                                    fragmentDialog.show(
                                        childFragmentManager,
                                        fragmentDialog::class.simpleName
                                    )
                                } else {
                                    val fragmentDialog = RouteCenter.navigate(
                                        "/share/share-dialog", Bundle()
                                            .apply {
                                                putSerializable(
                                                    "key_share_raw_obj",
                                                    item.advertisement
                                                )
                                            }
                                    ) as ShareDialogFragment?
                                    fragmentDialog!!.show(
                                        childFragmentManager,
                                        fragmentDialog::class.simpleName
                                    )
                                }
                            }
                        }
                    }

                    // Needs no login: a drama opens its detail screen and an advertisement its
                    // course detail page.
                    R.id.tv_summary -> {//跳转短剧详情
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) { //快速点击判断
                            if (!item.isAdvertisement()) {
                                RouterVideo.navigateDramaDetailScreen(item.drama!!.id)
                            } else {
                                RouterStudy.navigateCourseDetailPage(item.advertisement!!.id, 3, true)
                            }
                        }
                    }

                    // Behind the login gate, a drama opens its detail screen with an extra
                    // argument of 3, and an advertisement opens its course detail page.
                    R.id.ll_video_drama_comment -> {
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) { //快速点击判断
                            var canGoNext = true
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                                canGoNext = false
                            }
                            if (!canGoNext) {
                                return@OnItemChildClickListener
                            }
                            if (!item.isAdvertisement()) {
                                RouterVideo.navigateDramaDetailScreen(
                                    item.drama!!.id,
                                    3
                                )
                            } else {
                                RouterStudy.navigateCourseDetailPage(item.advertisement!!.id, 3, true)
                            }
                        }
                    }

                    // Uses a 1000 ms anti-shake window, not the default. A drama goes to
                    // starVideoDrama with its data index i. An advertisement is refused when the
                    // course is already bought. It is also refused when the course is open and not
                    // yet in the cart, so an open course already in the cart can still go to
                    // addOrRemoveCourseToCart.
                    R.id.llCollect, R.id.ll_video_drama_like -> {
                        //点赞
                        if (!AntiShakeHelper.newInstance().checkIfTooFast(null, 1000)) { //快速点击判断
                            var canGoNext = true
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                                canGoNext = false
                            }
                            if (!canGoNext) {
                                return@OnItemChildClickListener
                            }

                            LogUtils.e(
                                "DramaListItemFragmentV3",
                                "item.subject=${item.subject}"
                            )
                            if (!item.isAdvertisement()) {
                                LogUtils.e(
                                    "DramaListItemFragmentV3",
                                    "非课程广告，likeVideo 接口调用"
                                )
                                viewModel.starVideoDrama(item.drama!!, i)
                            } else {
                                LogUtils.e(
                                    "DramaListItemFragmentV3",
                                    "课程广告，addOrRemoveCourseToCart 接口调用"
                                )
                                //如果已付款也做提示
                                if (item.advertisement!!.isApply) {
                                    ToastUtil.showCenter("您已购买该课程")
                                    return@OnItemChildClickListener
                                }

                                if (item.advertisement!!.isOpen && !item.advertisement!!.isInCourseCart) {//公开课不能做添加心愿单操作
                                    ToastUtil.showCenter("公开课不能添加心愿单")
                                    return@OnItemChildClickListener
                                }

                                viewModel.addOrRemoveCourseToCart(item.advertisement!!, i)
                            }
                        }
                    }

                    else -> {}
                }
            }
            return@OnItemChildClickListener
        }

    /**
     * 通知视频收集视图状态变化
     *
     * 此函数用于通知父容器更新视频收集视图的可见性状态。它检查当前片段的父容器是否实现了特定的接口，
     * 并在条件满足时提供状态更新。
     */
    private fun notifyExpandViewStatusChanged() {
        // Passes the shared flag and this page as the source.
        // dispatchVideoCollectionVisibilityChanged below ignores calls whose source is this page,
        // so the page that made the change is not updated a second time.
        val collectionStatus = collectionIsExpanded
        val parentFragment = parentFragment

        if (parentFragment is DramaOrFilmParentContainer) {
            parentFragment.notifyVideoCollectionVisibilityChanged(collectionStatus, this)
        }
    }

    /**
     * What a null toExpand does is decided by DramaHeaderExpandHelper; the header click passes
     * null with animation. With updateStatus false, a page can show a state, as onResume and
     * dispatchVideoCollectionVisibilityChanged do, without writing the shared flag. When
     * updateStatus is true, the helper must return non-null, since the result is unwrapped with
     * !!.
     */
    private fun updateExpandViewStatus(
        binding: VideoLayoutItemCollectDramaBinding?,
        toExpand: Boolean? = null,
        doAnimation: Boolean = false,
        updateStatus: Boolean = true
    ) {
        if (binding == null) {
            return
        }

        // The expand layout is built from the binding passed in and reused until a call passes a
        // different binding, as after the view is recreated.
        if (mHeaderExpandLayout?.expandHeaderLayout() !== binding.layoutActionExpandOrCollapse) {
            // An identity check (!==): a rebuilt view brings a new header view, so the cached
            // layout is replaced instead of driving views that are no longer shown.
            mHeaderExpandLayout = DramaHeaderExpandHelper.getExpandLayout(binding)
        }

        val expanded =
            DramaHeaderExpandHelper.updateExpandViewStatus(
                mHeaderExpandLayout,
                toExpand,
                doAnimation
            )

        // Writes the companion-level flag, so every instance sees the new state, and each
        // reapplies it in its own onResume.
        if (updateStatus) {
            collectionIsExpanded = expanded!!
        }
    }

    private fun initCollectLayout() {
        // Inflated against the main list with attachToRoot false, so it gets layout params that
        // fit that list without being added to it; the adapter adds it as a header.
        mCollectViewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.video_layout_item_collect_drama,
                binding.rvVideoDramaSeriesItem,
                false
        )

        mAdapter!!.addHeaderView(
                mCollectViewBinding.root
        )

        // Applies the current shared state without animation and hides the container until the
        // first collection result arrives.
        initDramaCollectionView()

        // Toggles with animation, writes the shared flag, then tells the parent container so
        // sibling pages can follow.
        mCollectViewBinding.layoutActionExpandOrCollapse.setOnClickListener {
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                updateExpandViewStatus(mCollectViewBinding, null, true)
                notifyExpandViewStatusChanged()
            }
        }

        // Opens VideoCollectionActivity with the launch argument 1.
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

        // position indexes mCollectionAdapter. The entity's document.snippet must be non-null, or
        // the !! throws.
        mCollectionAdapter.setOnItemClickListener { _, _, position ->
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                val collectEntity = mCollectionAdapter.getItem(position)
                RouterVideo.navigateDramaDetailScreen(collectEntity.document?.snippet!!.id)
            }
        }
    }

    private fun initDramaCollectionView() {
        updateExpandViewStatus(mCollectViewBinding, collectionIsExpanded, false)
        mCollectViewBinding.layoutContainer.visibility = View.GONE
    }

    /**
     * Replaces the header list wholesale. The first result after the loaded flag was cleared
     * decides the shared state: a non-empty list expands the header and an empty one collapses it.
     * The flag is then set, so later results leave the user's choice alone. The container is
     * always made visible, with the empty layout shown for an empty list and the list shown
     * otherwise.
     */
    private fun updateDramaCollectionData(data: List<DynamicCollectEntity>) {
        mCollectionAdapter.data.clear()
        mCollectionAdapter.data.addAll(data)
        mCollectionAdapter.notifyDataSetChanged()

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

    /**
     * Requests the category list with true as the second argument and resets mLastPos to -1, so
     * the drama observer runs its delayed first-page check again. It also reloads the collection
     * header. Nothing happens once the view is gone or the UI is inactive.
     */
    private fun refresh() {
        if (binding != null && isUiActive()) {
            viewModel.getSnippetList(categoryId, true)
            mLastPos = -1
            getLikeLinesVideo()
        }
    }

    /**
     * Requests SNIPPET items with arguments 0 and 6. The header is filled from
     * viewModel.userLikeLinesVideoSuccess, which initViewObservable routes to
     * onDramaCollectionLoaded.
     */
    private fun getLikeLinesVideo() {
        viewModel.getLikeLinesVideo(categoryId, "SNIPPET", 0, 6)
    }

    override fun initData() {
        super.initData()
        // LruCache with the default sizeOf counts entries, so this keeps up to ten videos' lines
        // and evicts the least recently used.
        mCacheViewLines = LruCache(10)
    }

    // Starts playback of the first fully visible item in the list
    private fun autoPlayVideo(itemList: RecyclerView?, canResume: Boolean = false) {
        // Returns when there is no list or the UI is inactive. A list with no adapter also returns
        // through the elvis below.
        if (itemList == null) return
        if (!isUiActive(true)) return

        val adapter = itemList.adapter as DramaItemWithAdAdapterV2? ?: return
        val childCount = itemList.childCount
        val globalVisibleRect = Rect()
        for (i in 0 until childCount) {
            // Children are walked in layout order, and each child's Int tag is taken as its view
            // position; children without one are skipped. The first child whose card's local
            // visible rect runs from 0 to its full height wins. For example, a 600 px card whose
            // rect is 0..600 qualifies, while 0..450 or 80..600 does not. The player is staged
            // there and the loop returns, so later children are never checked.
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
                        if (globalVisibleRect.top == 0 && globalVisibleRect.bottom == totalHeight) {
                            // Guards against a view position whose data index lies past the end of
                            // the data.
                            if (videoRealPositionCompat < adapter.data.size) {
                                val item = adapter.getItemCompat(viewPosition) as DramaWithAdvertiseEntity
                                // When the chosen item is already the current one, its play
                                // tracking ends here. startPlay then returns early because mCurPos
                                // already equals this position.
                                mCurrentPlayingItem?.let {
                                    if (mCurrentPlayingItem == item) {
                                        trackPlayerEnd()
                                    }
                                }
                                if (item.isAdvertisement()) {
                                    val advEntity = item.advertisement!!
                                    // autoPlay is false, so the player is attached to the card but
                                    // start() is not called on this path.
                                    startPlayCourse(viewPosition, advEntity, item, false)
                                    // canResume is true only from onResume. Returning to the same
                                    // item whose comments were paused resumes them; any other case
                                    // stops them and requests again.
                                    if (canResume && isRollingMessagePaused() && mPauseItem == item) {
                                        resumeRollingMessage()
                                    } else {
                                        requestVideoRollingComments(viewPosition, item)
                                    }

                                    mVodControlView?.showLinesSwitchButton(false)
                                } else {
                                    val video = item.drama?.video!!
                                    startPlay(viewPosition, video, item, false)
                                    loadVideoLines(video.id ?: "")

                                    if (canResume && isRollingMessagePaused() && mPauseItem == item) {
                                        resumeRollingMessage()
                                    } else {
                                        requestVideoRollingComments(viewPosition, item)
                                    }
                                }
                            }

                            return
                        }
                    }
                }
            }
        }
    }

    override fun initViewObservable() {

        // Scans only the main list for the first COURSE item whose advertisement id matches the
        // event's course. It copies the like count and like flag, redraws that row with payload 0,
        // and stops.
        LiveEventBus.get(CourseFavEvent.KEY_CHANGE_FAV_COURSE, CourseFavEvent::class.java)
            .observe(viewLifecycleOwner) {
                val adapter = mAdapter
                if (adapter == null) {
                    return@observe
                }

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
                            mAdapter!!.notifyItemChangedCompat(i, 0)
                            break
                        }
                    }
                }
            }

        // Compares each drama's user id with the event's id as a string, so 42L matches "42".
        // Every matching item in both lists gets the new follow flag on the drama and its user,
        // not just the first.
        UserFollowEventHelper.observeUserFollowEvent(viewLifecycleOwner, object : OnFollowCallback {

            override fun onFollow(userId: Long, follow: Boolean) {
                mAdapter?.let { adapter ->
                    for ((i, entity) in adapter.data.withIndex()) {
                        if (entity.isAdvertisement()) {
                            continue
                        }
                        if (entity.drama!!.user.id == userId.toString()) {
                            entity.drama!!.follow = follow
                            entity.drama!!.user?.setFollowNullable(follow)
                            mAdapter!!.notifyItemChangedCompat(i, 0)
                        }
                    }
                }

                mRecommendAdapter?.let { adapter ->
                    for ((i, entity) in adapter.data.withIndex()) {
                        if (entity.isAdvertisement()) {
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

        // In the main list, advertisements are matched against their advertisement and dramas
        // against their drama. Every matching row copies the event and redraws with payload 0.
        StatisticEventHelper.observeStatisticEvent(viewLifecycleOwner) {
            mAdapter?.let { adapter ->
                adapter.data?.let { data ->
                    data.forEachIndexed { index, dramaWithAdvertiseEntity ->

                        if (dramaWithAdvertiseEntity.isAdvertisement()) {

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

            // In the recommendation list, continue after a drama match skips the advertisement
            // test for that row.
            mRecommendAdapter?.let { adapter ->
                for ((i, entity) in adapter.data.withIndex()) {
                    if (!entity.isAdvertisement() && it.isMatchTargetEntity(entity.drama)) {
                        it.copyEventToEntity(entity.drama)
                        mRecommendAdapter?.notifyItemChangedCompat(i, 0)
                        continue
                    }
                    if (entity.isAdvertisement() && entity.advertisement != null && it.isMatchTargetEntity(entity.advertisement!!)) {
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
                    // Any successful result shows the main list and hides the recommendation
                    // panel.
                    binding.rvVideoDramaSeriesItem.setVisibility(View.VISIBLE)
                    binding.searchSnippetRecommendParent.setVisibility(View.GONE)
                    // An empty page ends paging with loadMoreEnd(true); a non-empty page lets
                    // load-more fire again.
                    if (it.data!!.isEmpty()) {
                        mAdapter!!.loadMoreModule.loadMoreEnd(true)
                    } else {
                        mAdapter!!.loadMoreModule.loadMoreComplete()
                    }
                    // A refresh result replaces the list and ends the refresh animation; any other
                    // result is appended.
                    if (it.isRefresh) {
                        mAdapter!!.setList(it.data)
                        binding.refreshDrama.finishRefresh()
                    } else {
                        mAdapter!!.addData(it.data!!)
                    }

                    // Runs only for a non-empty result while mLastPos is -1, as after refresh.
                    // After 500 ms it looks up the view one past the last visible position. If
                    // that view exists but is not visible, the list scrolls to it. For example,
                    // with position 3 last visible, position 4 is checked.
                    if (mLastPos == -1 && it.data != null && it.data!!.isNotEmpty()) {
                        binding.refreshDrama.postDelayed({

                            val layoutManager = binding.rvVideoDramaSeriesItem.layoutManager as LinearLayoutManager

                            val lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1

                            val lastItemView = layoutManager.findViewByPosition(lastVisibleItem)

                            if (lastItemView != null) {

                                if (!lastItemView.isVisible) {

                                    Log.e("init","  $lastVisibleItem")

                                    binding.rvVideoDramaSeriesItem.scrollToPosition(lastVisibleItem)


                                }

                            }

                        }, 500)
                    } else {
                        // Reached when mLastPos is not -1 or the result is empty. Only an empty
                        // adapter acts: online, it swaps to the recommendation panel, requests
                        // recommendations and shows loading; offline, it shows a LoadSir error
                        // with a retry button.
                        if (mAdapter!!.data.size <= 0) {
                            if (FixedNetworkUtils.isNetworkAvailable()) {
                                binding.rvVideoDramaSeriesItem.setVisibility(View.GONE)
                                binding.searchSnippetRecommendParent.setVisibility(View.VISIBLE)
                                this.viewModel.getRecommendedSnippet(categoryId, true)
                                LoadSirHelper.showLoading(mLoadService, R.color.white)
                                mLastPos = -1
                            } else {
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
                    // On failure, paging and refresh are ended first. With an empty adapter, an
                    // online device swaps to recommendations with a loading state, while an
                    // offline one keeps the main list and installs the drama empty view through
                    // setEmptyView.
                    mAdapter!!.loadMoreModule.loadMoreComplete()
                    binding.refreshDrama.finishRefresh()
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
            // Forwards the collection result to the header.
            onDramaCollectionLoaded(it)
        }

        // Observed with viewLifecycleOwner, so these registrations end with the view that made
        // them and a recreated view does not add a second set.
        LiveEventBus.get<Any>("context_vip_card_order_payment_finish").observe(viewLifecycleOwner) {
        }
        // A null or empty list shows the data-empty error. Its retry button starts autoRefresh,
        // which runs the pull-to-refresh listener above, only when the network is available, and
        // shows a toast otherwise.
        viewModel.getDramaListLiveData(categoryId).observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                LoadSirHelper.showError(mLoadService, resources.getString(R.string.common_data_empty), "重试", R.mipmap.common_layout_empty) { view ->
                    if (FixedNetworkUtils.isNetworkAvailable()) {
                        binding.refreshDrama.autoRefresh()
                    } else {
                        ToastUtil.getInstance().showToast("网络不给力，请检查网络链接")
                    }
                }
                return@observe
            }
            // Posted so the rows are laid out before getViewByPosition looks them up. The player
            // is staged without autoPlay on data index 0, which getViewPositionCompat converts to
            // a view position. An advertisement gets its rolling comments and has the lines button
            // hidden; a drama has its lines loaded.
            binding.rvVideoDramaSeriesItem.post {
                if (!isUiActive()) return@post
                var startIndex = 0
                val startItem = it[startIndex]
                mAdapter!!.getViewPositionCompat(startIndex).let { startPos ->
                    //是否是广告
                    if (!startItem.isAdvertisement()) {
                        //默认放在第一个的视频
                       startItem.drama?.video!!.let { video ->
                           startPlay(startPos, video, startItem, false)
                           loadVideoLines(video.id.toString())

                           requestVideoRollingComments(startPos, it[startIndex])
                       }


                    } else {
                        //第一个item是广告

                        //是广课程的话，执行广告逻辑
                        startItem.advertisement!!.let { ad ->
                            startPlayCourse(startPos, ad, startItem, false)
                        }

                        requestVideoRollingComments(startPos, it[startIndex])
                        //第一个item是广告，就隐藏线路切换按钮，不显示
                        mVodControlView?.showLinesSwitchButton(false)
                    }
                }
            }
        }

        AssistantListDataSource.getInstance().recommendDataListLiveData.observe(viewLifecycleOwner) { result ->
            LogUtils.e("DramaListItemFragmentV3", "推荐数据监听到了-->")
                // A successful result shows LoadSir content and the recommendation panel. An empty
                // page ends paging. A refresh result replaces the list and any other result
                // appends, followed by a full notifyDataSetChanged.
                if (result.isSuccess) {
                    LoadSirHelper.showContent(mLoadService)
                    LogUtils.e("DramaListItemFragmentV3", "推荐数据监听到了-->成功获取了")
                    binding.rvVideoDramaSeriesItem.visibility = View.GONE
                    binding.searchSnippetRecommendParent.visibility = View.VISIBLE
                    val res = result.data ?: emptyList()
                    if (res == null || res.isEmpty()) {
                        LogUtils.e("DramaListItemFragmentV3", "空的集合数据")
                        mRecommendAdapter!!.loadMoreModule.loadMoreEnd(true)
                    } else {
                        mRecommendAdapter!!.loadMoreModule.loadMoreComplete()
                    }
                    if (result.isRefresh) {
                        LogUtils.e("DramaListItemFragmentV3", "mRecommendAdapter 集合数据setList data.size=" + res!!.size)
                        mRecommendAdapter!!.setList(res)
                    } else {
                        LogUtils.e("DramaListItemFragmentV3", "mRecommendAdapter 集合数据 addData")
                        mRecommendAdapter!!.addData(res!!)
                    }
                    mRecommendAdapter!!.notifyDataSetChanged()
                    // The empty-state messages run only when mLastPos is not -1 or this page was
                    // empty, and then only if the adapter still has no rows. Online shows one
                    // message with retry and resets mLastPos to -1; offline shows the network
                    // error with retry.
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
                    // On failure, paging is completed. An empty recommendation list shows the
                    // data-empty error with retry and resets mLastPos to -1.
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

        // Every response is cached by video id, but it is applied only when it matches the current
        // item's video. For example, lines for video A that arrive after the user moved to video B
        // are cached for later and B's player is left alone.
        viewModel.getVideoLinesWithIDAndCategoryIdLiveData().observe(viewLifecycleOwner) { pair: Pair<String, List<VideoLinesEntity>> ->
            val videoId = pair.first
            val videoLine = pair.second
            LogUtils.e("DramaListItemFragmentV3", "observerVideoLinesWithIDAndCategoryId 视频字幕更新")
            mCacheViewLines?.put(videoId, videoLine)
            if (mCurrentPlayingItem != null && mCurrentPlayingItem?.drama?.video != null && mCurrentPlayingItem?.drama?.video?.id != null && mCurrentPlayingItem!!.drama!!.video!!.id == videoId) {
                mVideoView?.setVideoLines(videoLine)
                mVodControlView?.showLinesSwitchButton(videoLine.isNotEmpty())
            }
        }

        // Only action 104 events with an OrderPaymentExtraArgs payload act here. Their course ids
        // are marked out of the cart (isAdd false) and as applied.
        CommonEventHelper.observeWalletChanged(viewLifecycleOwner, {
            //订单支付完成
            if (it.eventObject != null && (it.eventObject as WalletChangedEventObj).action == 104) {
                val walletChangedEventObj = it.eventObject as WalletChangedEventObj
                val courseIds = (walletChangedEventObj.extraArgs as? WalletChangedEventObj.OrderPaymentExtraArgs)?.courseIds

                observableCourseCartChanged(courseIds, false)

                //应用课程
                observableCourseApply(courseIds)
            }
        })

        //加课程展示
        CommonEventHelper.observeCourseCartChanged(viewLifecycleOwner, {
            // Events whose courseAdded is null are ignored.
            val courseIds = it.eventObject.changedCourseIds
            val isAdd = it.eventObject.courseAdded
            if (isAdd != null)
                observableCourseCartChanged(courseIds, isAdd)
    }, false, false, false, true)

        // Matches by reference (===) against each row's advertisement, so only rows holding that
        // exact object are redrawn, in both lists.
        CourseItemBottomLayoutHelper.observeItemChange(viewLifecycleOwner, { entity ->
            mAdapter?.data?.forEachIndexed { index, advertise ->
                if (advertise.advertisement === entity) {
                    mAdapter?.notifyItemChangedCompat(index, 0)
                }
            }

            mRecommendAdapter!!.data.forEachIndexed { index, advertise ->
                if (advertise.advertisement === entity) {
                    mRecommendAdapter?.notifyItemChangedCompat(index, 0)
                }
            }
        })

        // Same reference match against each row's drama.
        VideoItemBottomLayoutHelper.observeItemChange(viewLifecycleOwner, { entity ->
            mAdapter?.data?.forEachIndexed { index, advertise ->
                if (advertise.drama === entity) {
                    mAdapter?.notifyItemChangedCompat(index, 0)
                }
            }
            mRecommendAdapter!!.data.forEachIndexed { index, advertise ->
                if (advertise.drama === entity) {
                    mRecommendAdapter?.notifyItemChangedCompat(index, 0)
                }
            }
        })

        LiveEventBus.get(Constants.MESSAGE_WORD_BOOK_APPLIED, WordsBookEntity::class.java)
            .observe(viewLifecycleOwner, {
                // A word-book change reloads the list and the collection header through refresh.
                refresh()
            })


        //台词喜欢/取消喜欢事件通知
        LiveEventBus.get(Constants.EVENT_VIDEO_LINE_LIKED, LinesLikeEvent::class.java)
            .observe(viewLifecycleOwner, { result ->
                if (result.subject == "SNIPPET") {
                    // For SNIPPET events, the collection header is reloaded. Every row in both
                    // lists whose drama id matches has its liked-subtitle status set to 0 and its
                    // lines cleared before it is redrawn.
                    getLikeLinesVideo()

                    mAdapter?.data?.forEachIndexed{ pos, advertise ->
                        if (advertise.drama != null && advertise.drama!!.id == result.subjectId){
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

    private fun onDramaCollectionLoaded(tuple: Tuple2<*, *>) {
        // The second element is cast without a check. Its elements must really be
        // DynamicCollectEntity, or the failure appears only when updateDramaCollectionData or the
        // adapter reads them.
        @Suppress("UNCHECKED_CAST")
        updateDramaCollectionData(tuple.second as List<Nothing>)
    }

    private fun onContextVipChanged() {
        if (!ContextVipHelper.isDramaLimit()) {
            mVideoView?.setRestricted(false)
            mContextVipControl?.showTimeLimit(false)
        }
    }

    /**
     * No ids, or an empty list, does nothing. In the main list, a row changes only when its cart
     * flag differs from isAdd, so a repeated add event leaves a cartCount of 5 at 5.
     * courseStatistic must be non-null for a changing row, since the count goes through !!.
     */
    private fun observableCourseCartChanged(courseIds: List<String>?, isAdd: Boolean) {
        if (courseIds.isNullOrEmpty()) {
            return
        }
        for (courseId in courseIds) {
            mAdapter?.data?.forEachIndexed { index, item ->
                if (item.isAdvertisement() && courseId == item.advertisement?.id) {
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
            mRecommendAdapter!!.data.forEachIndexed { index, item ->
                if (item.isAdvertisement() && courseId == item.advertisement?.id) {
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
     * Marks matching advertisements in both lists as applied without redrawing them. The like
     * handler reads isApply on the next tap.
     */
    private fun observableCourseApply(courseIds: List<String>?) {
        if (courseIds.isNullOrEmpty()) {
            return
        }
        for (courseId in courseIds) {
            mAdapter?.data?.forEachIndexed { _, item ->
                if (item.isAdvertisement() && courseId == item.advertisement?.id) {
                    item.advertisement?.setApply(true)
                }
            }
            mRecommendAdapter!!.data.forEachIndexed { _, item ->
                if (item.isAdvertisement() && courseId == item.advertisement?.id) {
                    item.advertisement?.setApply(true)
                }
            }
        }
    }

    /**
     * Starts a load only when the main list is empty. The refresh animation plays on its own (no
     * refresh callback), and refresh runs 400 ms later.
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
        // Built on the application context, not the activity. onDestroyView detaches it, and a
        // later initView replaces it with a new instance.
        mVideoView = ContextVideoView(Utils.getApp() as Context)

        mVideoView?.let {
            // Scale type 6 and player options 0 are passed through to the player classes as given.
            it.setScreenScaleType(6)
            it.setPlayerOptions(TxPlayerFactory.PlayerOptions(0))
            it.setOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
                var lastPlayStatus = 0

                // STATE_IDLE detaches the player from its card and moves mCurPos into mLastPos
                // before clearing it. Tracking starts only on a move into PLAYING from another
                // state, such as PAUSED, and ends on pause, completion or error. lastPlayStatus is
                // not updated while there is no current item.
                override fun onPlayStateChanged(playState: Int) {
                    if (playState == VideoView.STATE_IDLE) {
                        VideoViewUtil.removeViewFormParent(mVideoView)
                        mLastPos = mCurPos
                        mCurPos = -1
                    }

                    if (mCurrentPlayingItem == null) {
                        return
                    }

                    when (playState) {
                        VideoView.STATE_PLAYING -> {
                            if (lastPlayStatus != VideoView.STATE_PLAYING) {
                                trackPlayerStart()
                            }
                        }

                        VideoView.STATE_PAUSED, VideoView.STATE_PLAYBACK_COMPLETED -> {
                            trackPlayerEnd()
                        }

                        VideoView.STATE_ERROR -> {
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
                // mCurPos is a view position, which getItemCompat also takes. The main adapter is
                // used when it has data and the recommendation adapter otherwise. A 200 ms
                // anti-shake window applies, then advertisements open course detail and dramas
                // open drama detail. Any exception thrown inside is caught and ignored.
                setOnSingleTapUp {
                    if (mCurPos > -1) {
                        try {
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

                            if (item!!.isAdvertisement()) {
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

            // Built on the activity, with its message text replaced before it joins the
            // controller.
            mErrorView = PlayerErrorView(requireActivity() as Context)
            mErrorView!!.findViewById<TextView>(R.id.message).text = "视频出错了哦，请联系客服处理"
            mController!!.addControlComponent(mErrorView)
            mCompleteView = PlayerCompleteViewV2(requireContext())
            // Both finish callbacks return early when the UI is inactive.
            mCompleteView!!.setCompleteViewCallback(object : PlayerCompleteViewV2.CompleteViewCallback {
                override fun onVideoFinished() {
                    if (!isUiActive()) {
                        return
                    }
                }

                override fun onReplayClick(): Boolean {
                    return false
                }

                override fun onAutoPlayNext() {
                    if (!isUiActive()) {
                        return
                    }
                }
            })
            mController!!.addControlComponent(mCompleteView)
            mVodControlView = PlayerVodControlView(requireContext())
            mVodControlView!!.setCenterButtonVisibility(false)
            mController!!.addControlComponent(mVodControlView)
            // createContextVipControl returns the existing instance if there is one, so a rebuilt
            // view attaches the same control to the new controller.
            mController!!.addControlComponent(createContextVipControl())

            mVideoView!!.setVideoModule("drama_item_or_detail")
            mVideoView!!.setVideoController(mController)
            // Gestures are frozen and off and orientation changes are off, while the control view
            // stays shown at all times.
            mController!!.apply {
                setFreezeGesture(true)
                setGestureEnabled(false)
                setEnableOrientation(false)
                showControlViewAlways()
            }

            // Inflated with no parent, so it gets layout params only when startPlayCourse adds it
            // to a card. The ad bar and statistics views inside it stay hidden.
            mRollingCommentContainer = LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_rolling_comment_container, null) as ViewGroup
            mRollingCommentContainer!!.findViewById<View>(R.id.layout_ad_bar).visibility = View.GONE
            mRollingCommentContainer!!.findViewById<View>(R.id.tv_ad_statics).visibility = View.GONE
        }
    }

    private fun findCurrentPrepareView(): PlayerPrepareView? {
        val videoView = mVideoView ?: return null
        var findRecyclerView = videoView.findRecyclerView()
        val itemView = findRecyclerView?.findContainingItemView(videoView)
        if (itemView == null) {
            return null
        }
        val videoPlayer = itemView.findViewById<View>(R.id.prepare_view)
        return if (videoPlayer is PlayerPrepareView) videoPlayer else null
    }

    private fun createContextVipControl(): IPlayerControlComponent {
        // Callbacks are attached only on first creation. isRestricted reflects the current player,
        // and when the countdown completes the restriction is set from
        // ContextVipHelper.isDramaLimit().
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
                    mVideoView?.setRestricted(ContextVipHelper.isDramaLimit())
                }
            })

            mContextVipControl!!.setOnPlayTimeListener { _, _ ->
            }
        }
        return mContextVipControl!!
    }

    // Progress callback of the context VIP control: uploads the progress of non-advertisement items
    private fun onContextVipProgress(current: Long, progress: Long) {
        val playingItem = mCurrentPlayingItem
        if (playingItem != null && !playingItem.isAdvertisement()) {
            val drama: DramaEntity? = mCurrentPlayingItem!!.drama
            ContextVipHelper.uploadVideoProcess("SNIPPET", drama?.id ?: "", progress)
        }
    }

    /**
     * Does nothing unless resumed. For the same view position it only calls start() when autoPlay
     * is set and the player is not already playing. Otherwise, for example moving from position 3
     * to 5, it releases the old player (mCurPos becomes -1), binds the item and video, and
     * attaches the player to card 5, so mCurPos becomes 5.
     */
    private fun startPlay(position: Int, video: CommonVideoEntity, item: DramaWithAdvertiseEntity, autoPlay: Boolean) {
        if (!isResumed) {
            return
        }

        if (mCurPos == position) {
            if (autoPlay && mVideoView != null) {
                if (!mVideoView!!.isPlaying) {
                    mVideoView?.start()
                }
            }

            return
        }

        if (mCurPos != -1) {
            releaseVideoView()
        }

        mCurrentPlayingItem = item
        // Either way the player starts unrestricted. Under the drama limit, the VIP control shows
        // a countdown of getDramaDuration instead.
        if (ContextVipHelper.isDramaLimit()) {
            mVideoView?.setRestricted(false)
            mContextVipControl?.showTimeLimit(true)
            mContextVipControl?.setTimeLimit(ContextVipHelper.getDramaDuration())
        } else {
            mContextVipControl?.showTimeLimit(false)
            mVideoView?.setRestricted(false)
        }
        mVideoView?.setVideoInfo(video.toTxVideo())
        // The token pairs true with a drama-list id; startPlayCourse uses false and a course-list
        // id. How these are read is up to the controller.
        mController?.setPlayingToken(Tuple2(true, "drama-list-${video.getIdString()}"))

        //处理播放器
        if (mAdapter != null && mAdapter!!.data.size > 0) {
            // Positions refer to the main list whenever it has data; the recommendation list is
            // used only when the main list is empty. The previous card's prepare view leaves the
            // controller before this card's joins it.
            mController?.removeControlComponent(PlayerPrepareView::class.java, false)
            // 将控制器添加到mVideoView中，ControlComponent即为播放界面
            val prepareView = mAdapter!!.getViewByPosition(position, R.id.prepare_view)
            if (prepareView is PlayerPrepareView) {
                mController!!.addControlComponent(prepareView, true)
            }

            VideoViewUtil.removeViewFormParent(mVideoView)
            val playerContainer = mAdapter!!.getViewByPosition(position, R.id.cv_video_drama_series)

            val finalContainer = if (playerContainer is ViewGroup) {
                playerContainer
            } else {
                null
            }
            // Index 0 puts the player beneath the card's other children. mCurPos is updated even
            // when no container was found.
            finalContainer?.addView(mVideoView, 0)

            if (autoPlay) {
                mVideoView!!.start()
            }

            mCurPos = position
        } else if (mRecommendAdapter != null && mRecommendAdapter!!.data.size > 0) {
            mController?.removeControlComponent(PlayerPrepareView::class.java, false)
            // 将控制器添加到mVideoView中，ControlComponent即为播放界面
            val prepareView = mRecommendAdapter!!.getViewByPosition(position, R.id.prepare_view)
            if (prepareView is PlayerPrepareView) {
                mController!!.addControlComponent(prepareView, true)
            }

            VideoViewUtil.removeViewFormParent(mVideoView)
            val playerContainer = mRecommendAdapter!!.getViewByPosition(position, R.id.cv_video_drama_series)

            // Here the container must be a CardView, while the main-list branch accepts any
            // ViewGroup.
            val finalContainer = if (playerContainer is CardView) {
                playerContainer
            } else {
                null
            }
            finalContainer?.addView(mVideoView, 0)

            if (autoPlay) {
                mVideoView!!.start()
            }

            mCurPos = position
        }
    }

    /**
     * Same guards and release as startPlay, but the time limit is always off. The video comes from
     * courseAd.video when present; otherwise an empty TxVideoEntity is set and the gap is logged.
     */
    private fun startPlayCourse(
        position: Int,
        video: SimpleAdvertiseCourseEntity,
        item: DramaWithAdvertiseEntity,
        autoPlay: Boolean
    ) {
        if (!isResumed) {
            return
        }

        if (mCurPos == position) {
            if (autoPlay && mVideoView != null) {
                if (!mVideoView!!.isPlaying) {
                    mVideoView?.start()
                }
            }

            return
        }

        if (mCurPos != -1) {
            releaseVideoView()
        }

        mCurrentPlayingItem = item
        mContextVipControl?.showTimeLimit(false)

        mVideoView?.setRestricted(false)

        if (video.courseAd != null) {
            if (video.courseAd.video != null) {
                val metaVideo = video.courseAd.video
                val txVideoEntity = TxVideoEntity(metaVideo.fileId, metaVideo.getpSign(), metaVideo.videoUrl, metaVideo.token)
                mVideoView?.setVideoInfo(txVideoEntity)
            } else {
                val videoInfo = TxVideoEntity("", "", "", "")
                LogUtils.e("DramaListItemFragmentV3", "video.courseAd.video is null")
                mVideoView?.setVideoInfo(videoInfo)
            }
        } else {
            val videoInfo = TxVideoEntity("", "", "", "")
            mVideoView?.setVideoInfo(videoInfo)
            LogUtils.e("DramaListItemFragmentV3", " video.courseAd is null")
        }
        mController?.setPlayingToken(Tuple2(false, "course-list-${video.getIdString()}"))

        // The rolling comment container goes onto the card first and the player is inserted at
        // index 0, so the comments draw above the video. Unlike startPlay, the previous prepare
        // view is not removed from the controller before the new one is added.
        if (mAdapter != null && mAdapter!!.data.size > 0) {
            // 将控制器添加到mVideoView中，ControlComponent即为播放界面
            val prepareView = mAdapter!!.getViewByPosition(position, R.id.prepare_view)
            if (prepareView is PlayerPrepareView) {
                mController!!.addControlComponent(prepareView, true)
            }

            VideoViewUtil.removeViewFormParent(mVideoView)
            val playerContainer = mAdapter!!.getViewByPosition(position, R.id.cv_video_drama_series)

            val finalContainer = if (playerContainer is CardView) {
                playerContainer
            } else {
                null
            }

            VideoViewUtil.removeViewFormParent(mRollingCommentContainer)
            finalContainer?.addView(mRollingCommentContainer)
            populateAdInfo(mRollingCommentContainer!!  , item)

            finalContainer?.addView(mVideoView, 0)

            if (autoPlay) {
                mVideoView!!.start()
            }

            mCurPos = position
        } else if (mRecommendAdapter != null && mRecommendAdapter!!.data.size > 0) {
            // 将控制器添加到mVideoView中，ControlComponent即为播放界面
            val prepareView = mRecommendAdapter!!.getViewByPosition(position, R.id.prepare_view)
            if (prepareView is PlayerPrepareView) {
                mController!!.addControlComponent(prepareView, true)
            }

            VideoViewUtil.removeViewFormParent(mVideoView)
            val playerContainer = mRecommendAdapter!!.getViewByPosition(position, R.id.cv_video_drama_series)

            val finalContainer = if (playerContainer is CardView) {
                playerContainer
            } else {
                null
            }

            VideoViewUtil.removeViewFormParent(mRollingCommentContainer)
            finalContainer?.addView(mRollingCommentContainer)
            populateAdInfo(mRollingCommentContainer!! ,item )

            finalContainer?.addView(mVideoView, 0)

            if (autoPlay) {
                mVideoView!!.start()
            }

            mCurPos = position
        }
    }

    /**
     * False when there is no scroller or it has stopped; otherwise reports whether it is paused.
     */
    private fun isRollingMessagePaused(): Boolean {
        val rolling = mCurrentRolling
        if (rolling == null) {
            return false
        } else {
            return if (rolling.isStopped()) {
                false
            } else {
                mCurrentRolling!!.isPaused()
            }
        }
    }

    private fun resumeRollingMessage() {
        mPauseItem = null
        mCurrentRolling?.resumeAutoScroll()
        mRollingCommentContainer?.findViewById<BlinkTextView>(R.id.tv_bink_text)?.resume()
    }

    private fun pauseRollingMessage() {
        // Remembers the item so autoPlayVideo can tell, on resume, whether it returned to the same
        // one.
        mPauseItem = mCurrentPlayingItem
        mCurrentRolling?.pauseAutoScroll()
        mRollingCommentContainer?.findViewById<BlinkTextView>(R.id.tv_bink_text)?.pause()
    }

    private fun stopRollingMessage() {
        mPauseItem = null
        mCurrentRolling?.stopAll()
        mCurrentRolling = null
    }

    /**
     * Stops any previous scroller first. If the player is already in a ready state, comments
     * populate at once. Otherwise a one-shot listener waits for one, and removes itself without
     * populating if the current item changes or mCurPos drops below 0 in the meantime.
     */
    private fun tryPlayRollingComments() {
        mPauseItem = null
        mCurrentRolling?.stopAll()

        val messageView = mRollingCommentContainer?.findViewById<RecyclerView>(R.id.rv_message_container)

        if (messageView != null && mCurrentPlayingItem != null) {
            if (mVideoView != null) {
                val currentPlayState = mVideoView!!.getCurrentPlayState()
                when (currentPlayState) {
                    VideoView.STATE_PREPARED, VideoView.STATE_PLAYING, VideoView.STATE_PAUSED, VideoView.STATE_PLAYBACK_COMPLETED, VideoView.STATE_BUFFERING, VideoView.STATE_BUFFERED -> {
                        populateCommentsIfNecessary(messageView, mCurrentPlayingItem!!)
                    }
                    else -> {
                        // Wait until the player reaches one of the states above for the same item
                        val tmp = mCurrentPlayingItem
                        mOnStateChangeListenerForComments = object : VideoView.OnStateChangeListener {
                            override fun onPlayerStateChanged(playerState: Int) {
                            }

                            override fun onPlayStateChanged(playState: Int) {
                                if (mCurrentPlayingItem == tmp && mCurPos >= 0) {
                                    when (playState) {
                                        VideoView.STATE_PREPARED, VideoView.STATE_PLAYING, VideoView.STATE_PAUSED, VideoView.STATE_PLAYBACK_COMPLETED, VideoView.STATE_BUFFERING, VideoView.STATE_BUFFERED -> {
                                            populateCommentsIfNecessary(messageView, mCurrentPlayingItem!!)
                                            mVideoView?.removeOnStateChangeListener(this)
                                        }
                                    }
                                } else {
                                    mVideoView?.removeOnStateChangeListener(this)
                                }
                            }
                        }

                        mVideoView!!.addOnStateChangeListener(mOnStateChangeListenerForComments!!)
                    }
                }
            }
        }
    }

    private fun populateCommentsIfNecessary(messageView: RecyclerView, item: DramaWithAdvertiseEntity) {
        // The list stays hidden unless the cache has an entry for the item. An empty cached list
        // is still shown, just with nothing to scroll.
        messageView.visibility = View.GONE
        val itemId = retrieveItemId(item)
        val comments = mRollingMessageHelper.retrieveComments(itemId)

        if (comments != null) {
            messageView.visibility = View.VISIBLE

            mCurrentRolling = RollingMessageRvHelper2.populateComments(messageView, comments, true)
        }
    }

    /**
     * Always stops the current comments, then continues only while resumed and for advertisement
     * items. A cached entry plays after 200 ms, but only if the page is still resumed and the
     * player is still at itemPos. Otherwise the observer is replaced, so only one is attached, and
     * the response is cached by its id and played only if that id is the current item's.
     */
    private fun requestVideoRollingComments(itemPos: Int, item: DramaWithAdvertiseEntity) {
        stopRollingMessage()
        if (!isResumed) {
            return
        }
        if (!item.isAdvertisement()) {
            return
        }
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

                    if (itemPos != mCurPos) {
                        return
                    }

                    tryPlayRollingComments()
                }
            }, 200)
        } else {
            viewModel.rollingComments.removeObservers(viewLifecycleOwner)
            viewModel.rollingComments.observe(viewLifecycleOwner) { tuple ->
                if (mCurrentPlayingItem != null && mCurPos >= 0) {
                    if (tuple.second != null) {
                        mRollingMessageHelper.cacheComments(tuple.first, tuple.second)
                    } else {
                        mRollingMessageHelper.cacheComments(tuple.first, mutableListOf())
                    }

                    if (tuple.first == retrieveItemId(mCurrentPlayingItem!!)) {
                        tryPlayRollingComments()
                    }
                }
            }

            if (item.isAdvertisement()) {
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
        // TextUtils.isEmpty treats null and "" alike, so either falls through to the advertisement
        // or drama id, and an empty string results when neither has one.
        if (!TextUtils.isEmpty(item.idString)) {
            return item.idString
        }
        return if (item.isAdvertisement()) {
            item.advertisement?.id ?: ""
        } else {
            item.drama!!.idString ?: ""
        }
    }

    /**
     * An empty id does nothing. A cache hit applies the lines and shows the switch button only for
     * a non-empty list; a miss asks the view model, and the answer arrives through the video-lines
     * observer.
     */
    private fun loadVideoLines(itemId: String) {
        if (TextUtils.isEmpty(itemId)) {
            return
        }
        val vodLinesInCache = mCacheViewLines?.get(itemId)
        if (vodLinesInCache != null) {
            if (mVideoView != null) {
                mVideoView!!.setVideoLines(vodLinesInCache)
            }
            mVodControlView?.showLinesSwitchButton(vodLinesInCache.isNotEmpty())
        } else {
            LogUtils.e("DramaListItemFragmentV3", "请求台词 id=$itemId")
            viewModel.loadVideoLines(categoryId, itemId)
        }
    }

    /**
     * Releases the player, leaves full screen if needed, forces portrait orientation if the
     * activity is in any other, and clears mCurPos. It does not detach the player from its card.
     */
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
        mCurPos = -1
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setEmptyView() {
        if (!mAdapter!!.hasEmptyView()) {
            val view = LayoutInflater.from(getContext())
                    .inflate(R.layout.video_layout_drama_empty,binding.rvVideoDramaSeriesItem, false)
            view.layoutParams.height = ScreenUtils.screenHeight(getContext())
            view.setOnTouchListener(object : View.OnTouchListener {
                var lastY = 0f

                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    if (!isResumed) {
                        return false
                    }
                    // On UP or CANCEL lastY is zeroed and then, being zero, immediately set to
                    // that event's y. The next gesture's first event is therefore compared with
                    // where the previous one ended. A y of exactly 0 is read as no previous
                    // sample.
                    if (event.action == MotionEvent.ACTION_UP
                            || event.action == MotionEvent.ACTION_CANCEL) {
                        lastY = 0f
                    }
                    if (lastY == 0f) {
                        lastY = event.y
                    } else {
                        val curY = event.y
                        if (curY < lastY) {
                            val parent = parentFragment
                            if (parent is DramaParentFragment) {
                                parent.openFullscreen()
                            }
                        }
                        lastY = curY
                    }
                    return true
                }
            })
            mAdapter!!.setEmptyView(view)
        }
    }

    /**
     * Starts a stat event chosen by item type, but only when the drama's video id, or the course
     * ad's video id, is non-empty; otherwise it logs.
     */
    private fun trackPlayerStart() {
        if (mCurrentPlayingItem == null) {
            return
        }
        if (!mCurrentPlayingItem!!.isAdvertisement()) {
            var videoId = mCurrentPlayingItem?.drama?.video?.id ?: ""
            if (!TextUtils.isEmpty(videoId)) {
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

    /**
     * Ends the matching event with the subject type and video id, under the same empty-id rule as
     * trackPlayerStart.
     */
    private fun trackPlayerEnd() {
        if (mCurrentPlayingItem == null) {
            return
        }
        if (!mCurrentPlayingItem!!.isAdvertisement()) {
            val videoId: String = mCurrentPlayingItem?.drama?.video?.id ?: ""
            if (!TextUtils.isEmpty(videoId)) {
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

        // Reapplies the shared expand state without writing it, so a change made on another page
        // shows here.
        if (collectionIsExpandedStateLoaded) {
            updateExpandViewStatus(mCollectViewBinding, collectionIsExpanded, false, false)
        }

        val rvList= binding?.rvVideoDramaSeriesItem
        if (rvList != null && mAdapter != null) {
            // After 500 ms, stages the player on the first fully visible card with canResume true,
            // so comments paused in onPause resume for the same item.
            rvList.postDelayed({
                autoPlayVideo(rvList,true)
            }, 500)
        }
    }

    override fun onPause() {
        super.onPause()

        // Releases the player first, then pauses the comments, remembering the item, and ends play
        // tracking.
        releaseVideoView()
        pauseRollingMessage()
        if (mCurrentPlayingItem != null) {
            trackPlayerEnd()
        }
    }

    /**
     * Back is consumed only if a DramaParentFragment parent's closeFullscreen says so.
     */
    override fun onBackClick(): Boolean {
        val parent = parentFragment
        if (parent is DramaParentFragment) {
            return parent.closeFullscreen()
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val parent = parentFragment
        val container = parent as? DramaOrFilmParentContainer
        if (container != null) {
            // Unregisters from the parent, passing true where onCreateView passed false. The list
            // is then saved for initView to restore.
            container.registerChild(this as DramaOrFilmChild, true)
        }
        viewModel.saveDramaData(categoryId, mAdapter?.data)

        // Strips the controller's components and the player's listeners and children, and detaches
        // the player and comment container. Those objects stay in their fields until initView
        // builds new ones.
        mController?.removeAllDissociateComponents()
        mController?.removeAllControlComponent()
        mAdapter = null
        mVideoView?.clearOnStateChangeListeners()
        mVideoView?.removeAllViews()
        VideoViewUtil.removeViewFormParent(mVideoView)
        VideoViewUtil.removeViewFormParent(mRollingCommentContainer)

        mErrorView = null
        mCompleteView = null
        mVodControlView = null
        mPauseItem = null
    }

    override fun getScrollingRecyclerView(): RecyclerView? {
        // Null once the base class has dropped the binding; otherwise the main list.
        return if (binding == null) null else binding.rvVideoDramaSeriesItem
    }

    override fun dispatchVideoCollectionVisibilityChanged(visible: Boolean, from: Any?) {
        // Follows another page's header change without writing the shared flag; calls that came
        // from this page are skipped.
        if (from != this) {
            updateExpandViewStatus(mCollectViewBinding, visible, false, false)
        }
    }

    override fun getChildId(): Any {
        // The category id identifies this child to its parent container.
        return categoryId ?: ""
    }

    private fun populateAdInfo(parent: ViewGroup, item: DramaWithAdvertiseEntity) {}

    override fun getChildIndex(): Int {
        return -1
    }

    companion object {

        private fun onRefreshRequested(fragment: DramaListItemFragmentV4, refreshLayout: RefreshLayout) {
            fragment.refresh()
        }

        private const val TAG = "DramaListItemFragmentV3"
        private const val KEY_ID = "_id_"
        private const val KEY_NAME = "_name_"

        private const val TEST_ALL = false
        private const val HIDE_COLLECTION_WHEN_EMPTY = false

        /**
         * Process-wide state: every instance reads and writes these three values, and they outlive
         * fragment and view recreation. onCreate resets the loaded flag when a different activity
         * hosts a page.
         */
        private var hostHash : Int = -1
        private var collectionIsExpanded : Boolean = false
        private var collectionIsExpandedStateLoaded : Boolean = false

        /**
         * Stores the id and name under the keys that initParam reads; both default to empty
         * strings.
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
