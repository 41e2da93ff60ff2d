/*
 * Runs the home screen: a paged, pull-to-refresh list of mixed home items under a header that
 * holds a study banner and shortcut icons, plus one shared video player that is moved into
 * whichever row's player container is fully on screen. Results from HomeViewModel LiveData
 * (banners, home pages, like results, subtitle lines) feed the header and the adapter, while
 * debounced adapter callbacks route taps to navigation, chat, follow or film-room helpers.
 * Playback state is shared by mVideoView, mCurPos, mLastPos and mCurrentPlayingItem: startPlay
 * sets them, the state listener and releaseVideoView reset mCurPos, and trackPlayerStart/End
 * report statistics for mCurrentPlayingItem. Subtitle lines are cached per video id in a small LRU
 * cache.
 */
package com.bralatec.module_main.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.media.CommonVideoEntity
import com.bralatec.lib_base.bean.media.DramaEntity
import com.bralatec.lib_base.bean.media.FilmEntity
import com.bralatec.lib_base.bean.media.FilmOrSnippetEntity
import com.bralatec.lib_base.bean.media.MediaKeyWordEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.statistic.ExposureEntity
import com.bralatec.lib_base.bean.study.StudyBannerEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.bean.user.UserEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.pojo.toTxVideo
import com.bralatec.lib_base.event.LinesLikeEventHelper
import com.bralatec.lib_base.event.OnFollowCallback
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.dialog.promotion.ContextVipDialog
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.router.RouterMain
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.router.RouterVideo
import com.bralatec.lib_common.router.RouterFilmAndRoom
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.utils.ContextVipHelper
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.lib_common.utils.isVisual
import com.bralatec.lib_common.utils.setExposureTag
import com.bralatec.lib_player.controller.IPlayerControlComponent
import com.bralatec.lib_player.controller.VideoListController
import com.bralatec.lib_player.player.TxPlayerFactory
import com.bralatec.lib_player.player.VideoView
import com.bralatec.lib_player.ui.PlayerCompleteViewV2
import com.bralatec.lib_player.ui.PlayerErrorView
import com.bralatec.lib_player.ui.PlayerPrepareView
import com.bralatec.lib_player.ui.PlayerVodControlView
import com.bralatec.lib_player.util.VideoViewUtil
import com.bralatec.module_main.R
import com.bralatec.module_main.databinding.MainFragmentHomeV3Binding
import com.bralatec.module_main.databinding.MainLayoutHomeHeaderBinding
import com.bralatec.module_main.ui.adapter.HomeAdapter
import com.bralatec.module_main.vm.HomeViewModel
import com.bralatec.module_study.adapter.GuideBannerAdapter
import com.bralatec.module_study.constants.BannerConstants
import com.bralatec.module_study.helper.StudyStaticsHelper
import com.bralatec.module_study.helper.UrlUtil
import com.bralatec.module_video.service.SharedRoomProvider
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper
import com.bralatec.module_video.widget.ContextVideoView
import com.bralatec.module_video.widget.player.ContextVipControlView
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.bralatec.module_video.R as VideoR

class HomeFragmentV3 : BaseFragment<MainFragmentHomeV3Binding, HomeViewModel>() {
    /**
     * Built on first access, which happens in initHomeList when it becomes the RecyclerView
     * adapter. The first listener handles row actions such as film, drama, user and news taps; the
     * second handles the video bottom layout's word pronunciation and item clicks.
     */
    private val mAdapter: HomeAdapter by lazy {
        HomeAdapter(object : HomeAdapter.OnActionListener {
            override fun navigateFilmDetailScreen(film: UserRelatedFilmDetailEntity) {
                // Each row action returns without doing anything when checkIfTooFast("", 1000)
                // reports true, so a burst of taps leads to at most one navigation.
                if (AntiShakeHelper.newInstance().checkIfTooFast("", 1000)) {
                    return
                }
                RouterFilmAndRoom.navigateFilmDetailScreen(film.id, film)
            }

            override fun onWatchFilm(film: UserRelatedFilmDetailEntity) {
                if (AntiShakeHelper.newInstance().checkIfTooFast("", 1000)) {
                    return
                }
                openRoomOrAddPlaylistFilm(film)
            }

            override fun playDrama(position: Int, drama: DramaEntity) {
                // The row position is passed plus one, and that value is what startPlay compares
                // with mCurPos and uses to find the row's player views; true makes startPlay call
                // start at once. The subtitle lines for the drama's video are then taken from the
                // cache or requested.
                startPlay(position + 1, drama.video!! as CommonVideoEntity, drama, true)
                loadVideoLines(drama.video?.id ?: "")
            }

            override fun navigateDramaDetailScreen(drama: DramaEntity) {
                if (AntiShakeHelper.newInstance().checkIfTooFast("", 1000)) {
                    return
                }
                RouterMain.navigateSceneHomeForTab(false, 12)
                // this@HomeFragmentV3 selects the fragment's own private
                // navigateDramaDetailScreen, not the listener method of the same name, so this
                // call does not recurse.
                this@HomeFragmentV3.navigateDramaDetailScreen(drama.id)
            }

            override fun sayHi(user: UserProfileEntity) {
                if (AntiShakeHelper.newInstance().checkIfTooFast("", 1000)) {
                    return
                }
                // isFollowedByMeNullable is a nullable Boolean with three outcomes: true opens the
                // find-mate screen and then a chat, false runs the VIP-limited like check, and
                // null does nothing.
                if (user.isFollowedByMeNullable() == true) {
                    startSingleChat(user as UserEntity?, byFindMate = true)
                } else if (user.isFollowedByMeNullable() == false) {
                    checkAndMarkLike(user)
                }
            }

            override fun navigateNews(news: NewsDetailEntity) {
                if (AntiShakeHelper.newInstance().checkIfTooFast("", 1000)) {
                    return
                }
                checkAndNavigateNews(news)
            }

            override fun onFollow(followUserId: String?) {
                if (AntiShakeHelper.newInstance().checkIfTooFast("", 1000)) {
                    return
                }
                if (followUserId != null) {
                    followUser(followUserId)
                }
            }

            override fun navigateChat(user: UserEntity) {
                if (AntiShakeHelper.newInstance().checkIfTooFast("", 1000)) {
                    return
                }
                startSingleChat(user)
            }

            override fun navigateUserCenterScreen(user: String?) {
                if (AntiShakeHelper.newInstance().checkIfTooFast("", 1000)) {
                    return
                }
                RouterUserCenter.navigateUserCenterScreen(user, -1L, null)
            }

            override fun navigateFindChatMate(user: UserProfileEntity) {
                if (AntiShakeHelper.newInstance().checkIfTooFast("", 1000)) {
                    return
                }
                val args = Bundle()
                // The whole profile is passed as a Serializable under "arg_entity" for the
                // find-mate screen.
                args.putSerializable("arg_entity", user)
                RouteCenter.navigate("/chatmate/find", args)
            }
        },
            object : VideoItemBottomLayoutHelper.OnItemClickListener {
                override fun onPlayVoice(word: MediaKeyWordEntity) {
                    EnglishWordVoiceHelper.playVoice(word.name, "US",
                        object : EnglishWordVoiceHelper.VoiceCallback {
                            // A new callback, and so a new flag, is created for each playVoice
                            // call, so overlapping pronunciations keep separate records of whether
                            // they paused the video.
                            private var pausedByVoice = false

                            override fun onPlayStart() {
                                // Video playback pauses while the word is spoken. It resumes after
                                // the voice only if the voice paused it and it is still paused.
                                if (mVideoView?.isPlaying() == true) {
                                    mVideoView!!.pause(false)
                                    pausedByVoice = true
                                }
                            }

                            override fun onPlayFinish() {
                                if (pausedByVoice && mVideoView?.isPaused == true) {
                                    mVideoView!!.resume(false)
                                }
                                // Cleared after every finish so a later finish of the same
                                // callback cannot resume a video the user paused.
                                pausedByVoice = false
                            }
                        }, null)
                }

                override fun onItemClick(tab: Int, entity: FilmOrSnippetEntity) {
                    if (AntiShakeHelper.newInstance().checkIfTooFast("", 1000)) {
                        return
                    }
                    // The two type checks are independent; an entity that is neither a FilmEntity
                    // nor a DramaEntity is ignored.
                    if (entity is FilmEntity) {
                        openRoomOrAddPlaylistFilm(entity)
                    }

                    if (entity is DramaEntity) {
                        // currentTab values 0, 1 and 2 map to the same sub index; any other value,
                        // negative ones included, falls back to 0. The detail screen is opened on
                        // tab index 2.
                        val subChildIndex = when (entity.currentTab) {
                            0 -> 0
                            1 -> 1
                            2 -> 2
                            else -> 0
                        }
                        navigateDramaDetailScreen(entity.id, 2, subChildIndex)
                    }
                }
            })
    }

    override fun layoutId() = R.layout.main_fragment_home_v3

    /**
     * The list and header are set up before loadData so that banner and page results observed
     * later can reach headerViewBinding and the adapter. The lines cache is created last, so every
     * access to it uses a safe call.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initHomeList()
        loadData()
        initVideoView()
        mCacheViewLines = LruCache(10)
    }

    override fun initViewObservable() {
        viewModel.bannerSuccess.observe(this) {
            // initBanner runs on every banner emission, so each refresh gives the banner a new
            // adapter built from the new list.
            initBanner(it)
        }

        viewModel.homeSuccess.observe(this) {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            // A first value of 0 is treated as a first page: existing rows are dropped before the
            // new ones are appended, so a refresh replaces the list instead of adding to it.
            if (it.first == 0) {
                mAdapter.data.clear()
            }

            if (it?.second?.isNotEmpty() == true) {
                // mPage advances only for a non-empty page. Example: after a refresh mPage is 0; a
                // non-empty reply sets it to 1 and the next load-more requests page 1, while an
                // empty reply leaves it at 0 so page 0 is requested again.
                mPage++
            }
            mAdapter.data.addAll(it?.second!!)
            mAdapter.notifyDataSetChanged()
        }

        viewModel.homeFail.observe(this) {
            // On failure only the refresh header or load-more footer is closed; rows and mPage are
            // left unchanged, so the next load-more retries the same page.
            binding.smartRefreshLayout.closeHeaderOrFooter()
        }

        viewModel.markLikeSuccess.observe(this) {
            // The third value must be a RelationUserEntity; its greeting becomes the first message
            // of the chat opened in markLikeSuccess.
            markLikeSuccess(it.first, (it.third as RelationUserEntity).greeting)
        }

        // For each row whose snippet's user id equals the event's id as a string, both the
        // snippet's follow flag and the user's followNullable are updated and the row is redrawn
        // with payload 0. Entries of a row's userList are updated in place without a notify call,
        // so they show the change on the next bind.
        UserFollowEventHelper.observeUserFollowEvent(viewLifecycleOwner, object : OnFollowCallback {
            override fun onFollow(userId: Long, followed: Boolean) {
                mAdapter.data.forEachIndexed { index, it ->
                    if (it?.snippet?.user?.id == userId.toString()) {
                        it?.snippet?.follow = followed
                        it?.snippet?.user?.followNullable = followed
                        mAdapter.notifyItemChangedCompat(index, 0)
                    }

                    it.userList?.takeIf { list -> list.isNotEmpty() }?.forEach {
                        if (it.id == userId.toString()) {
                            it.followNullable = followed
                        }
                    }
                }
            }
        })

        VideoItemBottomLayoutHelper.observeItemChange(this) {
            // Rows are matched by equality against the changed object, checked against both the
            // snippet and the film, and each match is redrawn with payload 0.
            mAdapter.data.forEachIndexed { index, item ->
                if (item.snippet == it || item.film == it) {
                    mAdapter.notifyItemChangedCompat(index, 0)
                }
            }
        }

        WordMarkHelper.observeWordBookChangeEvent(this) {
            // A word book change reloads the list from page 0, which replaces every row.
            loadFacadeHome(true)
        }

        LinesLikeEventHelper.observeLineLikeEvent(viewLifecycleOwner, false) {
            // Only SNIPPET likes are handled. A matching snippet's liked-subtitle status is reset
            // to 0 and its lines cleared before the row is redrawn.
            if (it.subject == "SNIPPET") {
                mAdapter.data.forEachIndexed { index, item ->
                    if (item?.snippet != null && item.snippet?.id == it.subjectId) {
                        item.snippet?.likeSubtitleLoadStatus = 0
                        item.snippet?.likeSubtitleLines = null

                        mAdapter.notifyItemChangedCompat(index, 0)
                    }
                }
            }
        }

        viewModel.linesSuccess.observe(viewLifecycleOwner) {
            val videoId = it.first
            val lines = it.second
            // Every reply is cached, even for a video that is no longer playing. It is applied to
            // the player only when it belongs to the current item's video, so a late reply for an
            // earlier video cannot replace the current lines.
            mCacheViewLines?.put(videoId, lines)
            if (mCurrentPlayingItem?.video?.id != null && videoId == mCurrentPlayingItem?.video?.id) {
                mVideoView?.setVideoLines(lines)
                mVodControlView?.showLinesSwitchButton(lines.isNotEmpty())
            }
        }

        LiveEventBus.get<Any>("context_vip_card_order_payment_finish").observe(this) {
            // After a VIP card payment, the player restriction and the time-limit display are
            // lifted only if the drama limit no longer applies.
            if (!ContextVipHelper.isDramaLimit()) {
                mVideoView?.setRestricted(false)
                mContextVipControl?.showTimeLimit(false)
            }
        }
    }

    /**
     * Set in onPause and checked in onResume, so the banner restarts only after this fragment
     * stopped it.
     */
    private var bannerStopped = false
    /**
     * Keyed by video id and holding at most 10 lists, as sized in initView; it stays null until
     * initView runs.
     */
    private var mCacheViewLines: LruCache<String, List<VideoLinesEntity>>? = null

    private fun initVideoView() {
        // One player is built on the application context and reused for every row; startPlay moves
        // it between row containers instead of creating new players.
        mVideoView = ContextVideoView(Utils.getApp())
        mVideoView?.let {
            it.setScreenScaleType(6)
            it.setPlayerOptions(TxPlayerFactory.PlayerOptions(0))
            it.setOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
                // Holds the previous play state, so trackPlayerStart runs only when state 3 is
                // entered and not again on a repeated state 3.
                var lastPlayStatus = 0

                override fun onPlayStateChanged(playState: Int) {
                    // State 0 detaches the player from its row and moves the position into
                    // mLastPos, then sets mCurPos to -1. Without the reset, a later startPlay for
                    // the same row would take the same-position shortcut and never reattach the
                    // player.
                    if (playState == 0) {
                        VideoViewUtil.removeViewFormParent(mVideoView)
                        mLastPos = mCurPos
                        mCurPos = -1
                    }

                    // Statistics are tracked only while an item is set: state 3 begins an event,
                    // and states -1, 4 and 5 end it. lastPlayStatus is updated only inside this
                    // branch.
                    if (mCurrentPlayingItem != null) {
                        when (playState) {
                            -1 -> {
                                trackPlayerEnd()
                            }

                            3 -> {
                                if (lastPlayStatus != 3) {
                                    trackPlayerStart()
                                }
                            }

                            4, 5 -> {
                                trackPlayerEnd()
                            }
                        }
                        lastPlayStatus = playState
                    }
                }

                override fun onPlayerStateChanged(playerState: Int) {
                    super.onPlayerStateChanged(playerState)
                }
            })
        }
        mController = VideoListController(requireContext())
        mController?.let { c ->
            c.setDisplayProgress(false)
            // A tap opens the drama detail for the snippet at mCurPos, which is used directly as
            // the adapter position. Any exception from the lookup or the navigation is caught and
            // the tap is ignored.
            c.setOnSingleTapUp {
                if (mCurPos > -1) {
                    try {
                        val item: DramaEntity? = if (mAdapter.data.isNotEmpty()) {
                            mAdapter.getItemCompat(mCurPos)?.snippet
                        } else null
                        if (item == null) {
                            return@setOnSingleTapUp
                        }
                        // This check uses a 200 ms window, shorter than the 1000 ms used by the
                        // row actions.
                        if (AntiShakeHelper.newInstance().checkIfTooFast(200)) {
                            return@setOnSingleTapUp
                        }
                        navigateDramaDetailScreen(item.id)
                    } catch (e: Exception) {

                    }
                }
            }

            c.setGestureEnabled(false)

            // Control components are added in this order: an error view with a fixed message, the
            // completion view, the VOD control with its center button hidden, and then the VIP
            // time-limit control.
            mErrorView = PlayerErrorView(requireActivity())
            mErrorView?.let {
                it.findViewById<TextView>(VideoR.id.message).text = "视频出错了哦，请联系客服处理"
                c.addControlComponent(it)
            }
            mCompleteView = PlayerCompleteViewV2(requireContext())
            mCompleteView?.let {
                it.setCompleteViewCallback(
                    object : PlayerCompleteViewV2.CompleteViewCallback {
                        override fun onVideoFinished() {
                            if (!isUiActive()) {
                                return
                            }
                        }

                        override fun onAutoPlayNext() {
                            if (!isUiActive()) {
                                return
                            }
                        }

                        override fun onReplayClick(): Boolean {
                            return false
                        }
                    })
                c.addControlComponent(it)
            }

            mVodControlView = PlayerVodControlView(requireContext())
            mVodControlView?.let {
                it.setCenterButtonVisibility(false)
                c.addControlComponent(it)
            }
            c.addControlComponent(createContextVipControl())
        }

        // The controller is attached only after all its components are added. The apply block
        // freezes and disables gestures, turns off orientation handling and keeps the control view
        // shown, so playback stays inline in the list.
        mVideoView?.setVideoModule("drama_item_or_detail")
        mVideoView?.setVideoController(mController)
        mController?.apply {
            setFreezeGesture(true)
            setGestureEnabled(false)
            setEnableOrientation(false)
            showControlViewAlways()
        }
    }

    private var mContextVipControl: ContextVipControlView? = null

    /**
     * Returns the existing VIP control if one was made; otherwise it creates one, stores it in
     * mContextVipControl and wires its listeners, so repeated calls share a single control.
     */
    private fun createContextVipControl() = mContextVipControl.let {
        if (it != null) return@let it
        val control = ContextVipControlView(context)
        mContextVipControl = control
        control.setOnCountDownListener(object : ContextVipControlView.OnCountDownListener {
            override fun onCountDown(time: Long) {

            }

            override fun onComplete() {
                // When the countdown ends, the player is restricted if the drama limit still
                // applies.
                mVideoView?.setRestricted(ContextVipHelper.isDramaLimit())
            }
        })
        // Play time is reported under "SNIPPET" with the current item's id, or an empty string
        // when the id is null, together with the duration; nothing is sent when no item is
        // playing.
        control.setOnPlayTimeListener { currentPlayTime, duration ->
            mCurrentPlayingItem?.let { item ->
                ContextVipHelper.uploadVideoProcess("SNIPPET",
                    item.id ?: "", duration)
            }
        }
        control.setOnContextVipCallback(object : ContextVipControlView.OnContextVipCallback {
            override fun navigateVipPage() {
                RouterUserCenter.navigateContextVipPage(3)
            }

            // The control reads the restriction from the video view and treats a missing view as
            // not restricted.
            override fun isRestricted() = mVideoView?.isRestricted() ?: false

        })
        control
    }

    private fun initHomeList() {
        // Pull-to-refresh runs the full loadData: banner, page 0 and the VIP limit fetch.
        // Load-more requests only the next page, using mPage.
        binding.smartRefreshLayout.setOnRefreshListener {
            loadData()
        }

        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadFacadeHome(false)
        }

        binding.rvHome.layoutManager = LinearLayoutManager(binding.rvHome.context)
        binding.rvHome.adapter = mAdapter

        // header
        headerViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.main_layout_home_header,
            binding.rvHome,
            false)

        // The header is inflated with rvHome as its parent only for layout params (attach is
        // false); the adapter then adds it as a header view.
        mAdapter.addHeaderView(headerViewBinding.root)
        // Turns off clipping on the header container so that header children may draw outside
        // their own bounds.
        mAdapter.headerLayout?.clipChildren = false

        binding.rvHome.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Autoplay is tried only when scrolling comes to rest, the UI is active and the
                // fragment is resumed; the scroll offsets in onScrolled are not used.
                if (!isUiActive(true) || !isResumed) {
                    return
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })

        initListener()
    }

    private var mLightStatusBar = true

    private lateinit var headerViewBinding: MainLayoutHomeHeaderBinding

    private fun initListener() {
        // The five header icons share one global 600 ms debounce, and the when matches the clicked
        // view by identity against each binding view.
        ClickUtils.applyGlobalDebouncing(
            arrayOf(headerViewBinding.ivSearch, headerViewBinding.ivDrama,
                headerViewBinding.ivFilm, headerViewBinding.ivSquare, headerViewBinding.ivVlog),
            600) {
            when (it) {
                headerViewBinding.ivSearch -> {
                    RouteCenter.navigate("/search/home")
                }

                headerViewBinding.ivDrama -> {
                    RouterMain.navigateSceneHomeForTab(false, 12)
                }

                headerViewBinding.ivFilm -> {
                    RouterMain.navigateSceneHomeForTab(false, 14)
                }

                headerViewBinding.ivSquare -> {
                    RouterMain.navigateSceneHomeForTab(false, 16)
                }

                headerViewBinding.ivVlog -> {
                    RouterMain.navigateSceneHomeForTab(false, 13)
                }
            }
        }
    }

    private fun initBanner(banners: List<StudyBannerEntity>) {
        // The banner is tagged for exposure statistics and given its indicator before its adapter
        // is set.
        headerViewBinding.banner.setExposureTag(ExposureEntity(101))

        headerViewBinding.banner.setIndicator(CircleIndicator(context))

        headerViewBinding.banner.setAdapter(GuideBannerAdapter(banners))
        headerViewBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Exposure is counted only while the fragment is resumed and the banner is on
                // screen. The banner is read from the adapter shown now: on a refresh, setAdapter
                // selects the new first page before this call's listener replaces the last one.
                if (isResumed && headerViewBinding.banner.isVisual()) {
                    val banner = headerViewBinding.banner.adapter.getData(position) as StudyBannerEntity
                    StudyStaticsHelper.trackBannerExposeEventV2("", banner.id, banner.jumpPath)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // A click with an empty jumpPath, or one whose parsed base URL is null, does nothing.
        // Otherwise the base URL picks one destination, and each branch that navigates also sends
        // a click event naming that destination.
        headerViewBinding.banner.setOnBannerListener { data, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnBannerListener

            val banner = data as StudyBannerEntity
            if (!TextUtils.isEmpty(banner.jumpPath)) {
                val urlInfo = UrlUtil.parse(banner.jumpPath)
                if (urlInfo.baseUrl == null) {
                    return@setOnBannerListener
                }

                // A course link opens the course detail only when the parameters contain an id;
                // without one, nothing happens and no click event is sent.
                if (urlInfo.baseUrl == BannerConstants.COURSE_DETAIL_PREFIX && urlInfo.params != null) {
                    val courseId = urlInfo.params["id"]
                    if (courseId != null) {
                        RouterStudy.navigateCourseDetailPage(courseId,
                            53,
                            true)

                        // 课程
                        StudyStaticsHelper.trackBannerClickEventV2("COURSE", banner.id,
                            banner.jumpPath)
                    }

                } else if (urlInfo.baseUrl == BannerConstants.ROOM_DETAIL_PREFIX && urlInfo.params != null) {

                } else if (urlInfo.baseUrl == BannerConstants.POINTS_SHOP) {
                    // The points shop is opened on tab 2 with FLAG_ACTIVITY_CLEAR_TOP.
                    val b = Bundle()
                    b.putInt("_tab_", 2)
                    RouteCenter.navigate("/user/points/exchanger-home",
                        b,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    StudyStaticsHelper.trackBannerClickEventV2("PointsShop", banner.id,
                        banner.jumpPath)

                } else if (urlInfo.baseUrl == BannerConstants.REFUND_FEE) {
                    RouterMain.navigateMainScreenForTab(false,
                        3,
                        34)

                    StudyStaticsHelper.trackBannerClickEventV2("RefundFee", banner.id,
                        banner.jumpPath)

                } else if (urlInfo.baseUrl == BannerConstants.STUDY_MAKE_MONEY || (urlInfo.baseUrl == BannerConstants.STUDY && urlInfo.params != null && urlInfo.params["segmentRouterIndex"] == "2")) {
                    // Reached for the make-money base URL, and for the study base URL only when
                    // segmentRouterIndex equals the string "2".
                    RouteCenter.navigate("/study/study-challenge-activity")

                    StudyStaticsHelper.trackBannerClickEventV2("StudyChallenge", banner.id,
                        banner.jumpPath)

                } else if (urlInfo.baseUrl.startsWith("http")) {
                    // 学习计划
                    if (urlInfo.baseUrl.contains(BannerConstants.STUDY_PLAN_BANNER_PREFIX)) {
                        val b = Bundle()
                        // userId and platform are appended as query parameters, after '&' when the
                        // path already has a query. The return below keeps the generic web branch
                        // from opening a second page.
                        b.putString("url",
                            banner.jumpPath + (if (banner.jumpPath?.contains("?") == true) "&" else "?") + "userId=" + UserManager.getInstance().userId + "&platform=1")
                        b.putBoolean("hide_title", true)
                        b.putBoolean("transparent_status_bar", true)

                        RouteCenter.navigate("/main/webview_x5", b)
                        StudyStaticsHelper.trackBannerClickEventV2("StudyPlan", banner.id,
                            banner.jumpPath)
                        return@setOnBannerListener
                    }


                    // Any other base URL starting with http opens its jumpPath unchanged in the
                    // web view.
                    val b = Bundle()
                    b.putString("url", banner.jumpPath)
                    RouteCenter.navigate("/main/webview_x5", b)
                    StudyStaticsHelper.trackBannerClickEventV2("Url", banner.id, banner.jumpPath)

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The banner loop restarts only when onPause stopped it, and the flag is cleared so it
        // does not restart twice.
        if (bannerStopped) {
            headerViewBinding.banner.isAutoLoop(true)
            headerViewBinding.banner.start()
            bannerStopped = false
        }

        // Re-applies the stored status bar text color, because another screen may have changed it
        // while this one was hidden.
        resetStatusBarTextColor(mLightStatusBar)

        // Autoplay runs 500 ms after resume on the list's handler, and isUiActive is checked again
        // when it runs; the safe calls let this line skip it when no list is available.
        binding?.rvHome?.postDelayed({
            autoPlayVideo(true)
        }, 500)
    }

    /**
     * Pausing stops the banner, ends the statistics event if a video is playing and releases the
     * player. Because release sets mCurPos to -1, the autoplay posted in onResume reattaches the
     * player.
     */
    override fun onPause() {
        super.onPause()
        bannerStopped = true
        headerViewBinding.banner.stop()
        headerViewBinding.banner.isAutoLoop(false)
        if (mCurrentPlayingItem != null) {
            if (mVideoView?.isPlaying() == true) {
                trackPlayerEnd()
            }
        }

        releaseVideoView()
    }

    override fun onDestroyView() {
        // The indicator is removed and the banner destroyed before super.onDestroyView tears down
        // the view.
        headerViewBinding.banner.removeIndicator()
        headerViewBinding.banner.destroy()
        super.onDestroyView()
    }

    private fun loadData() {
        // 配置banner
        viewModel.getStudyBanner(0, 11)

        loadFacadeHome(true)

        // The VIP limits are fetched only when they are not yet available; the result is read
        // later by the isXxxLimit checks.
        if (!ContextVipHelper.isAvailable()) {
            ContextVipHelper.fetchVipLimit()
        }
    }

    private var mPage = 0

    /**
     * A refresh resets mPage to 0 before the request; load-more sends the current mPage, and the
     * other arguments are always the same.
     */
    private fun loadFacadeHome(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 0
        }

        viewModel.loadFacadeHome(mPage, 2, 1, 6, 2)
    }

    private fun followUser(followUserId: String) {
        // toLong throws NumberFormatException for an id that is not numeric.
        viewModel.followUser(followUserId.toLong())
    }

    private fun checkAndMarkLike(entity: UserProfileEntity) {
        // When the chat-mate limit applies and the remaining times are zero or less, the VIP
        // dialog is shown; otherwise markLike is sent, and its success arrives through
        // markLikeSuccess.
        if (ContextVipHelper.isChatMateLimit() && ContextVipHelper.getChatMateTimes() <= 0) {
            showContextVipDialog("寻找语伴的免费次数已用完，开通会员享更多")
        } else {
            viewModel.markLike(entity, true)
        }
    }

    private fun markLikeSuccess(it: UserProfileEntity, greeting: String) {
        // One CHAT_MATE use is deducted, a chat is opened through the find-mate path with the
        // server greeting, and follow and relation events are posted with true, so this fragment's
        // own follow observer also updates matching rows.
        ContextVipHelper.subPoints("CHAT_MATE", "", 1)

        startSingleChat(it as UserEntity, greeting, true)

        UserFollowEventHelper.postUserFollowEvent(it.userIdString, it.rongYunId, true)
        UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(it.userIdString,
            it.rongYunId,
            true,
            null,
            null)
    }

    /**
     * 已登录则打开电影房间，否则先登录
     */
    private fun openRoomOrAddPlaylistFilm(film: UserRelatedFilmDetailEntity) {
        // activity!! throws if the fragment is not attached. Visitors and logged-out users are
        // sent to the login flow and no room is opened.
        val activity = activity!! as AppCompatActivity

        if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged) {
            if (activity is Activity) {
                LoginManager.loadLoginManager()
                    .checkOneKeyAndLoginV2(activity as AppCompatActivity, true)
            }
            return
        }

        SharedRoomProvider.createSharedRoomHelper(this,
            viewLifecycleOwner).openFilmRoomIfNecessary(film)
    }

    private fun checkAndNavigateNews(news: NewsDetailEntity) {
        // The same limit rule as for chat mates: a dialog when the news limit applies and no times
        // are left, otherwise navigation.
        if (ContextVipHelper.isNewsLimit() && ContextVipHelper.getNewsTimes() <= 0) {
            showContextVipDialog("外文资讯的免费次数已用完，开通会员享更多")
        } else {
            // The news list is opened before the details page; a null news id is sent as an empty
            // string.
            RouteCenter.navigate("/study/news-list")

            val args = Bundle()
            args.putString("arg_id",
                news.id ?: "")
            RouteCenter.navigate("/study/news-details", args)
        }
    }

    private fun startSingleChat(
        entity: UserEntity?,
        greeting: String = "",
        byFindMate: Boolean = false,
    ) {
        // For find-mate chats the find-mate screen is opened before the chat.
        if (byFindMate) {
            RouteCenter.navigate("/chatmate/find")
        }

        val user = CommonImHelper.convertImUser(entity)
        CommonImHelper.startSingleChat(user, greeting)
    }

    private fun resetStatusBarTextColor(lightStatusBar: Boolean) {
        // The value is stored so that onResume can apply it again.
        mLightStatusBar = lightStatusBar
        StatusBarUtil.setStatusBarTextColor(activity?.window, lightStatusBar)
    }

    private fun showContextVipDialog(message: String) {
        ContextVipDialog.newInstance(message)
            .show(childFragmentManager, "ContextVipDialog")
    }

    /**
     * Playback state shared by startPlay, releaseVideoView, the state listener and the statistics
     * methods. mCurPos is -1 when no row holds the player; mLastPos starts at -1 and is written
     * only when the state listener receives state 0.
     */
    private var mCurrentPlayingItem: DramaEntity? = null
    private var mVideoView: ContextVideoView? = null
    private var mCompleteView: PlayerCompleteViewV2? = null
    private var mVodControlView: PlayerVodControlView? = null
    private var mErrorView: PlayerErrorView? = null
    private var mController: VideoListController? = null
    private var mCurPos = -1
    private var mLastPos = mCurPos

    /**
     * Walks the attached list children in order, reading each child's Int tag as its adapter
     * position. The first child whose player container is fully visible and whose item has a
     * snippet gets the player, with autoPlay false so start is not called here. If no child
     * qualifies, a running statistics event is ended and the player released.
     */
    private fun autoPlayVideo(ignoreCompletelyVisible: Boolean = false) {
        if (!isUiActive(true)) {
            return
        }

        // 当前界面可见的itemView
        val firstPlayablePosition = 0
        val firstLastVisibilePosition = binding.rvHome.childCount

        val mRectTmp = Rect()
        var executed = false

        for (visibleViewIndex in firstPlayablePosition..firstLastVisibilePosition) {
            val rootItemView = binding.rvHome.getChildAt(visibleViewIndex)
            if (rootItemView == null) {
                continue
            }

            val tag = rootItemView.tag?.let {
                // A tag that is missing or not an Int becomes Int.MIN_VALUE, and that child is
                // skipped.
                it as? Int ?: Int.MIN_VALUE
            } ?: Int.MIN_VALUE

            if (tag == Int.MIN_VALUE) {
                continue
            }

            val position = mAdapter.getDataPositionCompat(tag)

            val playerContainer = mAdapter.getViewByPosition(tag,
                VideoR.id.cv_video_drama_series) as? View

            // 不能播放
            if (playerContainer == null) {
                continue
            }

            // Example: a container 300 px tall with its top 40 px scrolled off gives a visible
            // rect with top 40, so it is skipped; only a rect with top 0 and bottom 300 passes.
            playerContainer!!.getLocalVisibleRect(mRectTmp)
            val height = playerContainer!!.height

            // 不能完全可见
            if (mRectTmp.top != 0 || mRectTmp.bottom != height) {
                continue
            }

            // Stops the walk when the data position is past the end of the data list.
            if (position >= mAdapter.data.size) break

            val lastItem = mAdapter.getItemCompat(tag).snippet
            if (lastItem == null) {
                continue
            }

            // When the same item is already current, its statistics event is ended first;
            // startPlay then takes its same-position path if the row is unchanged.
            if (mCurrentPlayingItem != null && mCurrentPlayingItem == lastItem) {
                trackPlayerEnd()
            }

            startPlay(tag, lastItem.video!! as CommonVideoEntity, lastItem, false)
            loadVideoLines(lastItem.video?.id ?: "")
            executed = true
            break
        }

        if (!executed && mCurrentPlayingItem != null && mVideoView?.isPlaying() == true) {
            trackPlayerEnd()
        }

        if (!executed) {
            releaseVideoView()
        }
    }

    /**
     * An empty id does nothing. On a cache hit the lines are applied at once and the switch button
     * is shown only for a non-empty list; on a miss, the view model is asked and the reply arrives
     * through the linesSuccess observer.
     */
    private fun loadVideoLines(videoId: String) {
        if (TextUtils.isEmpty(videoId)) {
            return
        }

        val cache = mCacheViewLines?.get(videoId)
        if (cache != null) {
            mVideoView?.setVideoLines(cache)
            mVodControlView?.showLinesSwitchButton(cache.isNotEmpty())

        } else {
            viewModel.loadVideoLines(videoId)
        }
    }

    /**
     * Does nothing while the fragment is not resumed. For a new position it releases the previous
     * player, sets the current item and the VIP time limit, loads the video info, moves the
     * prepare view and the player into the row and records the position. mCurPos is set only when
     * the adapter has data, so with an empty list the item is set but mCurPos stays -1.
     */
    private fun startPlay(
        pos: Int,
        videoData: CommonVideoEntity,
        item: DramaEntity?,
        autoPlay: Boolean,
    ) {
        if (!isResumed) {
            return
        }
        // 不需要重新播放同一个
        if (mCurPos == pos) {
            // For the same position, a stopped video is started again only when autoPlay is true.
            if (autoPlay && mVideoView?.isPlaying() == false) {
                mVideoView?.start()
            }
            return
        }
        // 释放之前的播放
        if (mCurPos != -1) {
            releaseVideoView()
        }

        mCurrentPlayingItem = item

        if (ContextVipHelper.isDramaLimit()) {
            mVideoView?.setRestricted(false)
            mContextVipControl?.showTimeLimit(true)
            mContextVipControl?.setTimeLimit(ContextVipHelper.getDramaDuration())
        } else {
            mContextVipControl?.showTimeLimit(false)
            mVideoView?.setRestricted(false)
        }

        mVideoView?.setVideoInfo(videoData.toTxVideo())
        // The playing token is built from the video's id string, so each video gets a distinct
        // drama-list token.
        mController?.setPlayingToken(Tuple2(true, "drama-list-${videoData.idString}"))

        // 将播放器挂到当前条目
        if (mAdapter.data.size > 0) {
            // The previous row's prepare view is removed before the new row's is added, so the
            // controller holds at most one of them from this code.
            mController?.removeControlComponent(PlayerPrepareView::class.java, false)

            mAdapter.getViewByPosition(pos, VideoR.id.prepare_view)?.let {
                if (it is PlayerPrepareView) {
                    mController!!.addControlComponent(it as IPlayerControlComponent, true)
                }
            }
            VideoViewUtil.removeViewFormParent(mVideoView)


            (mAdapter.getViewByPosition(pos, VideoR.id.cv_video_drama_series) as? ViewGroup)?.let {
                // The player is inserted at index 0, so it is drawn beneath the container's other
                // children.
                it.addView(mVideoView, 0)
            }
            if (autoPlay) {
                mVideoView!!.start()
            }
            mCurPos = pos
        }
    }

    /**
     * Releases the player, leaves full screen and forces portrait, then sets mCurPos to -1.
     * mCurrentPlayingItem is kept, so later statistics calls still refer to the last item.
     */
    private fun releaseVideoView() {
        mVideoView?.release()
        if (mVideoView?.isFullScreen() == true) {
            mVideoView?.stopFullScreen()
        }
        if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
    }

    private fun trackPlayerStart() {
        // Both statistics methods return when no item is set and report nothing for an empty video
        // id.
        val item = mCurrentPlayingItem ?: return
        val videoId = item.video?.id ?: ""

        if (!TextUtils.isEmpty(videoId)) {
            StatManager.getInstance(Utils.getApp()).trackEventStart("BB-3")
        }
    }

    private fun trackPlayerEnd() {
        val item = mCurrentPlayingItem ?: return
        val videoId = item.video?.id ?: ""

        if (!TextUtils.isEmpty(videoId)) {
            // Ends the "BB-3" event with the SNIPPET subject and the video id, matching the key
            // used in trackPlayerStart.
            StatManager.getInstance(Utils.getApp())
                .trackEventEnd("BB-3",
                    true,
                    "",
                    "SNIPPET",
                    videoId,
                    true)
        }
    }

    companion object {
        private const val TEST_SCENE_HOME = true
    }

    /**
     * Each call first opens the scene home on tab 12 and then the drama detail; the tab and sub
     * indexes default to 0.
     */
    private fun navigateDramaDetailScreen(
        videoId: String,
        tabIndex: Int = 0,
        subChildIndex: Int = 0,
    ) {
        RouterMain.navigateSceneHomeForTab(false, 12)
        RouterVideo.navigateDramaDetailScreen(videoId, tabIndex, subChildIndex)
    }
}
