/*
 * Shows one drama snippet on a detail screen, with a video player on top and four paged tabs
 * below: intro, line practice, key words and sentences, and comments. initParam reads the entity
 * or id from the intent. When only an id arrives, initView requests the detail and returns, and
 * snippedDetailNotifier later reruns initView and initData with the loaded item. The view model's
 * LiveData streams drive seeks, single-line ("one-shot") playback, episode-button state and like
 * status, while the DramaContainer overrides let child fragments register, query the player and
 * trigger reloads. mCurrentDramaItem is the shared state, and switchPlayerSource replaces it, then
 * reloads the episode's data before restarting playback.
 */
package com.bralatec.module_video.ui.drama

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.MyViewPager2

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.MyTabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.bean.share.ParcelableShareData
import com.bralatec.lib_base.bean.share.ShareType
import com.bralatec.lib_base.common.notes2.ui.NotesEditorDialog
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.VideoDetail
import com.bralatec.lib_base.data.pojo.toTxVideo
import com.bralatec.lib_base.event.business.CommonStatisticEvent
import com.bralatec.lib_base.event.business.WordDialogDisplayEvent
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.SingleClickListener
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.common.adapter.ViewPagerFmAdapter
import com.bralatec.lib_common.payment.utils.RewardHelper
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.share.UmHelper
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.ui.comment.CommonCommentFragment
import com.bralatec.lib_common.utils.ContextVipHelper
import com.bralatec.lib_common.utils.DisplayUtils
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_player.player.VideoView
import com.bralatec.lib_player.ui.PlayerCompleteViewV2
import com.bralatec.lib_player.ui.PlayerErrorView
import com.bralatec.lib_player.ui.PlayerGestureView
import com.bralatec.lib_player.ui.PlayerPrepareView
import com.bralatec.module_video.R
import com.bralatec.module_video.base.BasePlayerActivity
import com.bralatec.module_video.controller.StandardVideoController
import com.bralatec.module_video.databinding.VideoActivityDramaDetailBinding
import com.bralatec.module_video.service.SharedRoomProvider
import com.bralatec.module_video.vm.DramaDetailViewModel
import com.bralatec.module_video.widget.DramaDetailControlView
import com.bralatec.module_video.widget.DramaDetailControlViewV2
import com.bralatec.module_video.widget.PlayerTitleView
import com.bralatec.module_video.widget.player.ContextVipControlView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class DramaDetailActivity : BasePlayerActivity<VideoActivityDramaDetailBinding, DramaDetailViewModel>(), DramaContainer {

    /**
     * Id from the "id" extra, or empty when the extra is missing. If there is also no entity,
     * initView shows the parameter-error toast instead of loading anything.
     */
    private var mDramaVideoId: String = ""
    private lateinit var mVideoController: StandardVideoController
    /**
     * Null until the intent supplies an entity or the detail request returns. switchPlayerSource
     * replaces it on every accepted episode switch.
     */
    private var mCurrentDramaItem: DramaItemEntity? = null//当前播放的剧集
    private var mDramaDetailInfo: VideoDetail? = null
    /**
     * Starts at -1 so that the first configuration change, whatever its orientation, counts as an
     * orientation change in onConfigurationChanged.
     */
    private var mLastOrientation = -1
    /**
     * Tab shown first. The default 1 is the line-practice page. initView falls back to 1 when the
     * value is outside 0 until the page count, so 5 with four pages opens page 1.
     */
    private var mInitialChildIndex = 1
    /**
     * Forwarded unchanged to DramaWordsContainerFragment.newInstance. It defaults to 0 when the
     * extra is missing.
     */
    private var mSubChildIndex = 0
    /**
     * True between onResume and onPause. onPlayStateChanged reads it to pause a video that
     * finishes preparing while the screen is not in front.
     */
    private var mIsFront = false
    /**
     * Time of the last accepted switchPlayerSource call. A rejected call leaves it unchanged, so
     * the 1000 ms window is counted from the last switch that went through.
     */
    private var mSwitchTime = 0L
    /**
     * Used only by pauseOneShotPlay. It removes all its pending callbacks before posting a new
     * one, so at most one end-of-line task is queued.
     */
    private val mOneShotPlayHandler = Handler(Looper.getMainLooper())
    /**
     * Set each time pauseOneShotPlayV2 starts polling. The poll compares the elapsed time since
     * this moment against its timeout.
     */
    private var mOneShotTimeStartedAt = -1L
    /**
     * Written when a one-shot reaches its end point. No method in this class reads it back.
     */
    private var mBlockProgressAt = -1L
    /**
     * True while a single subtitle line is being played on its own. During that time the progress
     * listener stops pushing positions to syncVideoTimeFromPlayer.
     */
    private var mIsInOneshotPlaying = false
    /**
     * Line id of the running one-shot. A repeated request for the same line is treated as a
     * continuation, not a new start.
     */
    private var mIsOneshotPlayingLineId: String? = null
    /**
     * Whether the player was playing before the current one-shot began. It is kept across repeated
     * taps on the same line and reset to null when the one-shot ends or times out.
     */
    private var mIsPlayingStatusForOneshot: Boolean? = null
    /**
     * Subscription of the 100 ms position poll. It is disposed before every new poll, when the end
     * point is reached, on timeout, and in onPause when finishing.
     */
    private var mOneShotPlayTimerDisposable: Disposable? = null

    /**
     * Line-practice children that receive orientation, user-start and episode-play notifications.
     * The notify methods also add mLinesFragment here, and because this is a set, repeated adds do
     * not duplicate it.
     */
    private val mDramaLinesChildren: MutableSet<DramaLinesChildFragment> = mutableSetOf()
    /**
     * Filled and emptied through registerDramaSerialsChild. Nothing else in this class iterates
     * it.
     */
    private val mDramaSerialChildren: MutableSet<DramaSerialsChildFragment> = mutableSetOf()
    /**
     * Running comment total shown on the comments tab. commentNum either replaces it or adds to
     * it.
     */
    private var mCommentCount = 0
    private var mCommentFragment: CommonCommentFragment? = null
    private var mContextVipControl: ContextVipControlView? = null
    private var mLinesFragment: DramaLinesChildFragment? = null
    /**
     * Pages in fixed order: 0 intro, 1 lines, 2 words, 3 comments. The comment listener,
     * commentNum and createDetailTabView use index 3, so this order must match mFragmentTitle.
     */
    private val mFragment = ArrayList<Fragment>()

    //VOD播放器模式
    //标题栏
    private val mVodTitleView: PlayerTitleView by lazy(LazyThreadSafetyMode.NONE) {
        PlayerTitleView(this)
    }

    //播放前的封面
    private val mVodPrepareView: PlayerPrepareView by lazy(LazyThreadSafetyMode.NONE) {
        PlayerPrepareView(this)
    }

    //点播底部播放控制栏
    private val mVodControlView: DramaDetailControlViewV2 by lazy(LazyThreadSafetyMode.NONE) {
        DramaDetailControlViewV2(this)
    }

    //播放完成
    private val mVodCompleteView: PlayerCompleteViewV2 by lazy {
        PlayerCompleteViewV2(this)
    }

    override fun layoutId(): Int {
        return R.layout.video_activity_drama_detail
    }

    /**
     * Initialises the reward helper before the base class runs its setup, then makes the window
     * transparent. It pads the title container by the status-bar height so the title sits below
     * the status bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mRewardHelper.init(this, 1)
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentForWindow(this)
        binding.flVideoDetailTitle.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0)
        observeWordBookChangeEvent()
        StatManager.getInstance(applicationContext)
            .trackEvent("BB-2-1", true, "", "", "SNIPPET", mDramaVideoId)
    }

    override fun initParam() {
        // A missing extra becomes an empty string rather than null, which initView checks with
        // TextUtils.isEmpty.
        mDramaVideoId = intent?.getStringExtra("id") ?: ""

        val videoParcable = intent?.getParcelableExtra<Parcelable?>(VIDEO_INTO)

        /**
         * 有值代表由其他页面传入了剧集实体；
         * 只有id时在initView中根据id重新请求数据
         */
        mCurrentDramaItem = videoParcable as? DramaItemEntity
        // With no extra, the screen opens the line-practice tab. The deprecated start method
        // always writes this extra, with 0 as its default.
        mInitialChildIndex = intent.getIntExtra("_child_index_", 1)
        mSubChildIndex = intent.getIntExtra("_sub_child_index_", 0);

    }

    /**
     * Runs up to twice. Without an entity it only requests the detail and returns. Once
     * snippedDetailNotifier delivers the item, it runs in full, building the pages, listeners,
     * tabs and player, and then calls initPlayerView, which starts playback.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.ivVideoDetailNavBack.setOnClickListener {
            onBackPressed()
        }
        // The pages, share data and player all need the entity, so nothing past this check can run
        // without it.
        if (mCurrentDramaItem == null) {
            if (!TextUtils.isEmpty(mDramaVideoId)) {
                LogUtils.e(
                    TAG, "就给了一个videoId过来，需要重新请求"
                )

                // The result arrives through snippedDetailNotifier, whose observer calls initView
                // and initData again.
                viewModel.loadDramaDetail(mDramaVideoId)
            } else {
                ToastUtil.showCenter("页面参数错误")
            }

            return
        }

        // Cleared so that a second full run does not append a second set of pages after the first.
        mFragment.clear()
        /**
         * 简介页面
         */
        mFragment.add(
            DramaDescFragmentV2.newInstance(mCurrentDramaItem!!)
        )

        /**
         * 台词页面
         */
        mLinesFragment =
            DramaLinesFragmentV2.newInstance(
                getCurrentPlayingSerialsItemId()
            ) as DramaLinesChildFragment
        LogUtils.e(TAG, "剧集详情，点赞数：${mCurrentDramaItem?.snippetStatistic?.likeCount}")

        mFragment.add(
            mLinesFragment!! as Fragment
        )

        /**
         * 重点词句
         */
        mFragment.add(
            DramaWordsContainerFragment.newInstance(mSubChildIndex)
        )

        // Comments are bound to the episode id with the "SNIPPET" type. Each successful post
        // reports a delta to commentNum without the refresh flag, so the count is incremented.
        mCommentFragment = CommonCommentFragment.newInstance(
            getCurrentPlayingSerialsItemId(),
            "SNIPPET",
            false
        ).apply {
            setCommentSuccessCallback { count ->
                commentNum(count)
            }
        }

        /**
         * 评论
         */
        mFragment.add(mCommentFragment!!)

        // Points the base class's nullable player reference at the layout's player. The rest of
        // this class reaches the player through this reference.
        mVideoView = binding.videoViewPlayer

        // Sharing is only offered to logged-in non-visitor users. Everyone else is sent to the
        // one-key login flow on the top activity. The share dialog is resolved by route and shown
        // on this activity's fragment manager.
        ClickUtils.applySingleDebouncing(binding.ivVideoDetailMore) {
            if (UserManager.getInstance().isVisitor.not() && UserManager.getInstance()
                    .isUserLogged
            ) {
                val data = ParcelableShareData(
                    ShareType.SNIPPET, mCurrentDramaItem
                )
                val dialog = RouteCenter.getPostcard("/share/share-dialog")
                    .withParcelable("key_share_parcelable", data)
                    .navigation() as DialogFragment
                dialog.show(
                    supportFragmentManager,
                    dialog::class.simpleName
                )
            } else {
                val activity = ActivityUtils.getTopActivity()
                if (activity is AppCompatActivity) {
                    LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
                }
            }
        }

        // 笔记按钮
        ClickUtils.applySingleDebouncing(binding.ivNotes) {
            if (UserManager.getInstance().isVisitor.not() && UserManager.getInstance().isUserLogged) {
                showNotesEditorDialog()
            } else {
                val activity = ActivityUtils.getTopActivity()
                if (activity is AppCompatActivity) {
                    LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
                }
            }
        }

        //点赞
        mCurrentDramaItem?.let { item ->
            mVodTitleView.setLikeListener {
                // Returns early when the last tap was too recent, so a double tap does not send
                // two like requests.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setLikeListener
                if (UserManager.getInstance().isVisitor || UserManager.getInstance().isUserLogged.not()) {
                    val activity = ActivityUtils.getTopActivity()
                    if (activity is AppCompatActivity) {
                        LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
                    }
                    return@setLikeListener
                }

                viewModel.starVideoDrama(item)
            }
        }
        // The comment and like buttons in the title bar are hidden. Their listeners are still
        // attached below.
        mVodTitleView.setVisibleWhenNormalPlayState(false)
        mVodTitleView.setCommentViewVisible(false)
        mVodTitleView.setLikeViewVisible(false)
        //评论
        mVodTitleView.setCommentListener(object : SingleClickListener() {
            override fun onRealClick(view: View?) {
                // Leaves full screen first so that the tabs are on screen when the comments page
                // is selected.
                mVideoController.stopFullScreen()
                if (UserManager.getInstance().isVisitor || UserManager.getInstance().isUserLogged.not()) {
                    val activity = ActivityUtils.getTopActivity()
                    if (activity is AppCompatActivity) {
                        LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
                    }
                    return
                }
                // Index 3 is the comments page in mFragment. performInput is called on that page
                // after it is selected.
                binding.vp2DramaDetail.currentItem = 3
                (mFragment[3] as CommonCommentFragment).performInput()
            }

        })

        //分享
        mVodTitleView.setShareListener(object : SingleClickListener() {
            override fun onRealClick(view: View?) {
                mVideoController.stopFullScreen()
                if (UserManager.getInstance().isVisitor || UserManager.getInstance().isUserLogged.not()) {
                    val activity = ActivityUtils.getTopActivity()
                    if (activity is AppCompatActivity) {
                        LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
                    }
                    return
                }
                val data = ParcelableShareData(
                    ShareType.SNIPPET, mCurrentDramaItem
                )
                val dialog = RouteCenter.getPostcard("/share/share-dialog")
                    .withParcelable("key_share_parcelable", data)
                    .navigation() as DialogFragment
                dialog.show(
                    supportFragmentManager,
                    dialog::class.simpleName
                )
            }
        })


        // 切换tab时更新自定义tab视图的选中状态
        binding.tlVideoDetail.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Custom tab views have no selected state of their own, so it is copied from the tab
            // here so their selectors can react.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        MyViewPager2.fixViewPager2(binding.vp2DramaDetail)
        // The adapter serves pages straight from mFragment, so mFragment must be filled before
        // this point.
        binding.vp2DramaDetail.adapter = ViewPagerFmAdapter(
            supportFragmentManager,
            lifecycle,
            mFragment
        )
        // With three off-screen pages and four pages in total, every page stays alive while tabs
        // are switched.
        binding.vp2DramaDetail.offscreenPageLimit = 3
        // ViewPager2 does not save or restore its own state. Pages are rebuilt from mFragment on
        // every run.
        binding.vp2DramaDetail.isSaveEnabled = false
        // Each tab gets a custom view from createDetailTabView for its position.
        MyTabLayoutMediator(
            binding.tlVideoDetail, binding.vp2DramaDetail
        ) { tab, position ->
            tab.customView = createDetailTabView(position)
        }.attach()
        // Only indexes inside the page list are used, and anything else opens page 1. For example,
        // -1 or 4 with four pages both open the lines tab.
        if (mInitialChildIndex >= 0 && mInitialChildIndex < mFragment.size) {
            binding.vp2DramaDetail.setCurrentItem(mInitialChildIndex, false)
        } else {
            binding.vp2DramaDetail.setCurrentItem(1, false)
        }
        // The reward, previous and next actions below the player start hidden. Their click
        // handlers are still attached.
        binding.layoutActionReward.visibility = View.GONE
        binding.llLastEpisode.visibility = View.GONE
        binding.llPlayNext.visibility = View.GONE
        binding.llLastEpisode.setOnClickListener { onPlayPreviousClick() }
        binding.llPlayNext.setOnClickListener { onPlayNextClick() }
        // Debounced and login-gated. It returns silently when there is no current item, otherwise
        // it opens the reward dialog for that item.
        binding.layoutActionReward.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            if (UserManager.getInstance().isVisitor || UserManager.getInstance().isUserLogged.not()) {
                val activity = ActivityUtils.getTopActivity()
                if (activity is AppCompatActivity) {
                    LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
                }
                return@setOnClickListener
            }
            if (mCurrentDramaItem == null) return@setOnClickListener
            mRewardHelper.showRewardDialog(mCurrentDramaItem)
        }
        // Runs last because the player setup reads mCurrentDramaItem and ends by starting
        // playback.
        initPlayerView()
    }


    /**
     * Loads subtitles, marked keywords and favourite lines for the current episode, and preloads
     * its notes. After an id-only start it runs again once the detail arrives.
     */
    override fun initData() {
        loadDramaLinesAndKeywords()
        preloadNotes()
    }

    override fun initViewObservable() {
        // The pair holds a video id and its subtitles. Results for any other video id are dropped,
        // so a late response for a previous episode does not overwrite the current subtitles.
        viewModel.videoLinesWithIdNotifier.observe(this) {
            if (!isUiActive(true)) return@observe
            if (it.first == getCurrentPlayingSerialsItemVideoId()) {
                onVideoLinesLoaded(it.second as MutableList<SubtitleInterface>)
            }
        }
        // The value is in milliseconds and is divided by 1000 before seekTo, so 65300 seeks to 65.
        // A player that is not playing is restarted with replay(false) first.
        viewModel.syncPlayFromUser.observe(this) {
            if (!isUiActive(true)) return@observe

            if (mVideoView != null && mVideoView!!.isPlaying.not()) {
                mVideoView!!.replay(false)
            }

            mVideoView?.seekTo(it / 1000)
        }

        // The tuple holds the line id, the play-after-seek flag, the start in ms and the duration
        // in ms.
        viewModel.oneshotLinesFromUser.observe(this) {
            if (!isUiActive(true)) return@observe

            val lineId = it.first
            val playAfterSeeked = it.second
            val startPointer = it.third
            val duration = it.forth
            // With a start of 12000 and a duration of 3500, the end point is 15500 and the player
            // seeks to 12 seconds.
            val endPointer = startPointer + duration
            var wasPlaying: Boolean? = mVideoView?.isPlaying
            // Tapping the same line again during its one-shot reuses the state saved on the first
            // tap. Reading isPlaying now would only see the one-shot's own playback.
            val shouldContinue = mIsInOneshotPlaying && mIsOneshotPlayingLineId == lineId
            if (shouldContinue) {
                wasPlaying = mIsPlayingStatusForOneshot
            } else {
                mIsPlayingStatusForOneshot = wasPlaying
            }

            // A paused or stopped player is restarted before the seek so the line actually plays.
            if (mVideoView != null && mVideoView!!.isPlaying.not()) {
                mVideoView!!.replay(false)
            }

            // Setting this flag stops the progress listener from feeding positions back to the
            // view model while the line plays.
            mIsInOneshotPlaying = true
            mIsOneshotPlayingLineId = lineId
            val startPointerSeconds = startPointer / 1000
            mVideoView?.seekTo(startPointerSeconds)
            LogUtils.e("DramaFavLinesFragment", "oneshotLinesFromUser lineId=$lineId start=$startPointer, duration=$duration")
            // Playback continues past the end point only when the video was playing before and the
            // caller asked to keep playing. Every other case pauses at the end point.
            if (wasPlaying == true) {
                if (playAfterSeeked) {
                    pauseOneShotPlayV2(duration, endPointer, false)
                } else {
                    pauseOneShotPlayV2(duration, endPointer, true)
                }
            } else {
                pauseOneShotPlayV2(duration, endPointer, true)
            }
        }
        // The episode position decides which previous and next controls are enabled; see
        // updatePlayerStatusAccordingDramaSerialsPosition.
        viewModel.playerSerialPosNotifier.observe(this) {
            if (!isUiActive(true)) return@observe

            updatePlayerStatusAccordingDramaSerialsPosition(it)
        }

        viewModel.likeVideos.observe(this) {
            if (!isUiActive(true)) return@observe

            // Reads the like flag from mCurrentDramaItem, not from the emitted value, and treats a
            // null item as not liked.
            mVodTitleView.setLikeStatus(mCurrentDramaItem?.like ?: false)
        }

        viewModel.snippedDetailNotifier.observe(this) {
            if (!isUiActive(true)) return@observe

            // The loaded detail becomes the current item. The full setup and data loads are then
            // run again with it.
            mCurrentDramaItem = it
            initView(null)
            initData()
        }

        viewModel.dramaDesNotifier.observe(this) {
            if (!isUiActive(true)) return@observe

            // Kept so the film-room listener can read filmId. A null detail or a null or blank
            // filmId hides the room button.
            mDramaDetailInfo = it
            val blankVideoId = it?.filmId?.isBlank() ?: true
            if (!blankVideoId) {
                mVodControlView.setOpenRoomButtonVisible(true)
            } else {
                mVodControlView.setOpenRoomButtonVisible(false)
            }
        }

        // Pauses while a word dialog is shown for this episode. It resumes only if the activity is
        // resumed, so a dialog closed while backgrounded does not restart playback.
        LiveEventBus.get("evt_word_dialog_display", WordDialogDisplayEvent::class.java)
            .observe(this) {
                if (it.subjectId == getCurrentPlayingSerialsItemId()) {
                    if (it.show) {
                        mVideoView?.pause(false)
                    } else if (isActivityResumed) {
                        mVideoView?.resume(false)
                    }
                }
            }

        // After a VIP payment, the restriction and the time-limit display are lifted only if the
        // drama limit no longer applies.
        LiveEventBus.get<Any>("context_vip_card_order_payment_finish")
            .observe(this) {
                if (!ContextVipHelper.isDramaLimit()) {
                    binding.videoViewPlayer.setRestricted(false)
                    mContextVipControl?.showTimeLimit(false)
                }
            }
    }

    /**
     * Passes the subtitles to the player. The switch-line button is shown only when the list is
     * not empty.
     */
    private fun onVideoLinesLoaded(subtitles: MutableList<SubtitleInterface>) {
        if (!isUiActive(true)) return

        binding.videoViewPlayer.setVideoLines(subtitles)
        mVodControlView.showSwitchLineViewVisibility(subtitles.isNotEmpty())
    }

    /**
     * 初始化播放器设置
     */
    private fun initPlayerView() {
        mVideoController = StandardVideoController(this)
        mVideoController.setLockButtonVisible(false)
        // Positions go to syncVideoTimeFromPlayer only when no one-shot is running and the
        // duration is known, meaning greater than 0.
        mVideoController.setPlayerProgressListener { dur, pos ->
            LogUtils.e("DramaFavLinesFragment", "pauseOneShotPlay onProgressChanged duration=$dur, pos=$pos, mIsInOneshotPlaying=$mIsInOneshotPlaying")
            if (!mIsInOneshotPlaying && dur > 0) {
                viewModel.syncVideoTimeFromPlayer.value = pos
            }
        }
        mVideoController.setEnableOrientation(true)
        mVideoController.setEnableInNormal(true)
        mVodPrepareView.setDisplayProgress(false)
        mVodPrepareView.setClickStart()
        mVideoController.addControlComponent(mVodPrepareView)
        mVodCompleteView.setShowMode(1)
        // When the video finishes, the view is told whether to offer auto-play of the next
        // episode. The auto-play callback then advances through autoPlayNext.
        mVodCompleteView.setCompleteViewCallback(object : PlayerCompleteViewV2.CompleteViewCallback {
            override fun onVideoFinished() {
                checkCanAutoPlayNext()
            }

            override fun onAutoPlayNext() {
                autoPlayNext()
            }

            override fun onReplayClick(): Boolean {
                return false
            }
        })
        mVideoController.addControlComponent(mVodCompleteView)
        mVideoController.addControlComponent(mVodTitleView)
        mVideoController.addControlComponent(PlayerErrorView(this))
        // Stays hidden until dramaDesNotifier reports a non-blank filmId.
        mVodControlView.setOpenRoomButtonVisible(false)
        // Visitors and logged-out users get the login flow. Otherwise the film room is opened for
        // the described filmId, and nothing happens when it is null.
        mVodControlView.setOpenRoomListener {
            if (UserManager.getInstance().isVisitor || UserManager.getInstance().isUserLogged.not()) {
                val activity = ActivityUtils.getTopActivity()
                if (activity is AppCompatActivity) {
                    LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
                }
            } else {
                mDramaDetailInfo?.filmId?.let { openFimRoomIfNecessary(it) }
            }
        }
        mVodControlView.setPrevAndNextVisible(true)
        mVodControlView.setControllerCallback(object : DramaDetailControlView.ControllerCallback {
            override fun onNextClick() {
                onPlayNextClick()
            }

            override fun onPreviousClick() {
                onPlayPreviousClick()
            }
        })
        mVideoController.addControlComponent(mVodControlView)

        val gestureView = PlayerGestureView(this)
        mVideoController.addControlComponent(gestureView)
        mContextVipControl = createContextVipControl()
        mVideoController.addControlComponent(mContextVipControl)
        // Sets the "drama_item_or_detail" module name on the player before the controller is
        // attached.
        binding.videoViewPlayer.setVideoModule("drama_item_or_detail")
        //设置控制器
        binding.videoViewPlayer.setVideoController(mVideoController)
        // Translates player states into statistics and guards playback that starts in the
        // background.
        binding.videoViewPlayer.addOnStateChangeListener(object : VideoView.OnStateChangeListener {
            override fun onPlayStateChanged(playState: Int) {
                // Resets the synced position to -1 while a new source prepares, so observers do
                // not keep the previous episode's time.
                if (playState == VideoView.STATE_PREPARING) {
                    viewModel.syncVideoTimeFromPlayer.value = -1L
                }

                mCurrentDramaItem?.let {
                    when (playState) {
                        VideoView.STATE_ERROR -> {
                            trackPlayEnd()
                        }

                        VideoView.STATE_PLAYING -> {
                            // lastPlayStatus stops a repeated PLAYING report from opening a second
                            // statistics session.
                            if (lastPlayStatus != VideoView.STATE_PLAYING) {
                                trackPlayStart()
                            }
                        }

                        // Pause and completion both close the current playback session, as error
                        // does above.
                        VideoView.STATE_PAUSED, VideoView.STATE_PLAYBACK_COMPLETED -> {
                            trackPlayEnd()
                        }
                    }
                    lastPlayStatus = playState
                }

                // A video that finishes preparing while the screen is not in front is paused
                // instead of playing unseen.
                if (playState == VideoView.STATE_PREPARED && !mIsFront) {
                    mVideoView?.pause(false)
                }
            }

            var lastPlayStatus: Int = 0

            override fun onPlayerStateChanged(playerState: Int) {
            }
        })
        // The player reports whether playback started from a user action. Only those starts are
        // forwarded to the line children.
        binding.videoViewPlayer.setVideoViewCallback { fromUser ->
            notifyDramaStartPlay(fromUser)
        }
        startPlayer()
    }

    /**
     * 创建时长控制视图
     */
    private fun createContextVipControl(): ContextVipControlView {
        val contextVipControlView = ContextVipControlView(this)
        contextVipControlView.setOnContextVipCallback(object :
            ContextVipControlView.OnContextVipCallback {
            override fun isRestricted(): Boolean = binding.videoViewPlayer.isRestricted
            override fun navigateVipPage() {
                RouterUserCenter.navigateContextVipPage(3)
            }
        })
        contextVipControlView.setOnCountDownListener(object :
            ContextVipControlView.OnCountDownListener {
            override fun onCountDown(time: Long) {}
            override fun onComplete() {
                binding.videoViewPlayer.setRestricted(ContextVipHelper.isDramaLimit())
            }
        })
        contextVipControlView.setOnPlayTimeListener { _, playTimeMs ->
            val videoID = mCurrentDramaItem?.id ?: ""
            ContextVipHelper.uploadVideoProcess("SNIPPET", videoID, playTimeMs)
        }
        // Under the drama limit, the control shows the allowed duration. Otherwise the player's
        // restriction is cleared and the limit display is hidden.
        if (ContextVipHelper.isDramaLimit()) {
            contextVipControlView.showTimeLimit(true)
            contextVipControlView.setTimeLimit(ContextVipHelper.getDramaDuration())
        } else {
            binding.videoViewPlayer.setRestricted(false)
            contextVipControlView.showTimeLimit(false)
        }
        return contextVipControlView
    }

    /**
     * Polls the position every 100 ms, starting at once. When it reaches endPointer, the video is
     * paused if pause is set and the one-shot state is cleared. If the end is not reached within
     * timeout (10000 ms by default), polling stops and the state is cleared without pausing.
     */
    private fun pauseOneShotPlayV2(duration: Long, endPointer: Long, pause: Boolean, timeout: Long = 10000) {
        mOneShotTimeStartedAt = System.currentTimeMillis()
        mOneShotPlayTimerDisposable?.dispose()
        mOneShotPlayTimerDisposable = null
        Observable.interval(0, 100, TimeUnit.MILLISECONDS)
            .map { (mVideoView?.currentPositionMs ?: -1L) >= endPointer }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is stored here so onNext can dispose this same poll from
                    // inside its own callback.
                    mOneShotPlayTimerDisposable = d
                }

                override fun onNext(t: Boolean) {
                    // With an end point of 15500, a poll that reads 15520 pauses here, then falls
                    // through and clears the one-shot state.
                    if (t && pause) {
                        mVideoView?.pause(true)
                    }
                    if (!t) {
                        // The elapsed time is measured from mOneShotTimeStartedAt. With the
                        // default, a poll still short of the end 10001 ms after the start stops
                        // the poll and clears the state.
                        if (System.currentTimeMillis() - mOneShotTimeStartedAt > timeout) {
                            mOneShotPlayTimerDisposable?.dispose()
                            mOneShotPlayTimerDisposable = null
                            mIsInOneshotPlaying = false
                            mIsOneshotPlayingLineId = null
                            mIsPlayingStatusForOneshot = null
                        }
                        return
                    }

                    mOneShotPlayTimerDisposable?.dispose()
                    mOneShotPlayTimerDisposable = null
                    mBlockProgressAt = System.currentTimeMillis()
                    mIsInOneshotPlaying = false
                    mIsOneshotPlayingLineId = null
                    mIsPlayingStatusForOneshot = null
                }

                override fun onError(e: Throwable) {
                    Log.e("pauseOneShotPlay", "startTimer error", e)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Handler-based timing. It drops any pending task, and after duration ms clears the one-shot
     * state and pauses if pause is set. It does not read the player's position.
     */
    private fun pauseOneShotPlay(duration: Long, pause: Boolean) {
        mOneShotPlayHandler.removeCallbacksAndMessages(null)
        mOneShotPlayHandler.postDelayed({
            mIsInOneshotPlaying = false
            mIsOneshotPlayingLineId = null
            mIsPlayingStatusForOneshot = null
            LogUtils.e("DramaFavLinesFragment", "pauseOneShotPlay END pause=$pause")
            if (pause) {
                mVideoView?.pause(true)
            }
        }, duration)
    }

    //controller callback==================START=====================
    private fun openFimRoomIfNecessary(film: String) {
        // The 1500 ms debounce is keyed "open_room", so it does not share timing with the other
        // debounced taps. Login is checked before the room is joined.
        val activity = this
        if (AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1500)) {
            return
        }

        if (UserManager.getInstance().isVisitor || UserManager.getInstance().isUserLogged.not()) {
            if (activity is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
            }
            return
        }
        if (activity is AppCompatActivity) {
            SharedRoomProvider.createSharedRoomHelper(activity).joinFilmRoomIfNecessary(film)
        }
    }

    /**
     * Auto-play is offered only when page 0 is a DramaSerialsChildFragment that reports a next
     * episode. In every other case it is turned off.
     */
    private fun checkCanAutoPlayNext() {
        mVodCompleteView.setAutoPlayNext(
            (mFragment[0] as? DramaSerialsChildFragment)?.hasNextEpisode() ?: false
        )
    }

    /**
     * Moves one episode forward through page 0, and only when a next episode exists and the UI is
     * still active.
     */
    private fun autoPlayNext() {
        (mFragment[0] as? DramaSerialsChildFragment)?.let {
            if (it.hasNextEpisode() && isUiActive(true)) {
                (mFragment[0] as DramaSerialsChildFragment).onPlayNextEpisode(1)
            }
        }
    }

    /**
     * Passes -1 to onPlayNextEpisode to go one episode back. The previous-episode check is done
     * first.
     */
    private fun onPlayPreviousClick() {
        (mFragment[0] as? DramaSerialsChildFragment)?.let {
            if (it.hasPreviousEpisode() && isUiActive(true)) {
                (mFragment[0] as DramaSerialsChildFragment).onPlayNextEpisode(-1)
            }
        }
    }

    /**
     * Same path as autoPlayNext, but triggered by the next buttons instead of the completion view.
     */
    private fun onPlayNextClick() {
        (mFragment[0] as? DramaSerialsChildFragment)?.let {
            if (it.hasNextEpisode() && isUiActive(true)) {
                (mFragment[0] as DramaSerialsChildFragment).onPlayNextEpisode(1)
            }
        }
    }
    //controller callback==================END>

    /**
     * 开始播放
     */
    private fun startPlayer() {
        // Does nothing without a current item or an active UI. Otherwise it sets both titles and
        // the like state, loads the item's video into the player and starts it.
        mCurrentDramaItem?.let {
            if (!isUiActive(true)) return

            binding.tvVideoDetailTitle.text = it.title
            mVodTitleView.setTitle(it.title)
            mVodTitleView.setLikeStatus(it.like)
            mVideoView?.setVideoInfo(it.video.toTxVideo())

            //开始播放
            mVideoView?.start()
        }
    }

    /**
     * Ends the playback statistics on every pause. Only when finishing does it remove the state
     * listeners, release the player and stop the one-shot poll.
     */
    override fun onPause() {
        super.onPause()
        mIsFront = false
        StatManager.getInstance(applicationContext).trackEventEnd("BB-1-2")
        trackPlayEnd()
        if (isFinishing) {
            mVideoView?.clearOnStateChangeListeners()
            mVideoView?.release(true)
            mOneShotPlayTimerDisposable?.dispose()
            mOneShotPlayTimerDisposable = null
        }
    }

    override fun onResume() {
        super.onResume()
        StatManager.getInstance(applicationContext).trackEventStart("BB-1-2")
        mIsFront = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reacts only to real orientation changes and skips them while finishing. The work is
        // posted so it runs after this configuration callback returns.
        if (mLastOrientation != newConfig.orientation) {
            if (!isFinishing) {
                Handler(Looper.getMainLooper()).post {
                    hideKeyboard()
                    notifyScreenOrientationChanged()
                }

                mLastOrientation = newConfig.orientation
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the base player reference after the base destroy runs, so later nullable calls on
        // it do nothing.
        mVideoView = null
    }

    /**
     * Returns false without switching when the previous accepted switch was at most 1000 ms ago.
     * For example, 10000 followed by 10800 is rejected. Auto-play next is turned off before that
     * check, so it is off even when the switch is rejected.
     */
    override fun switchPlayerSource(collectionId: String?, drama: DramaItemEntity): Boolean {
        mVodCompleteView.setAutoPlayNext(false)
        val current = System.currentTimeMillis()
        if (current - mSwitchTime <= 1000) {
            ToastUtil.showCenter("操作太频繁了")
            return false
        }
        mSwitchTime = current
        mVideoView?.release()
        // Closes the statistics session only when a video was playing and the new episode has a
        // different id.
        if (mCurrentDramaItem?.video != null && mCurrentDramaItem?.id != drama.id) {
            trackPlayEnd()
        }
        mCurrentDramaItem = drama
        preloadNotes()
        viewModel.loadDramaDesc(drama.id)
        loadDramaLinesAndKeywords()
        // Refreshes the comments for the new episode only once the comment page has loaded.
        mCommentFragment?.let {
            if (it.isLoaded) {
                it.refreshData(drama.id, "SNIPPET")
            }
        }
        // Children learn about the new episode before playback of it starts.
        notifyDramaItemPlay(drama)
        //切换视频资源
        startPlayer()
        preloadNotes()
        return true
    }

    /**
     * Skipped once the activity is finishing or destroyed. The lines page is added to the set if
     * it is missing, then every registered lines child is told the orientation changed.
     */
    private fun notifyScreenOrientationChanged() {
        if (isFinishing || isDestroyed) return
        mLinesFragment?.let {
            if (mDramaLinesChildren.contains(it).not()) {
                mDramaLinesChildren.add(it)
            }
        }

        mDramaLinesChildren.forEach {
            it.onScreenOrientationChanged()
        }
    }

    /**
     * Only user-initiated starts reach the lines children. Automatic starts are ignored.
     */
    private fun notifyDramaStartPlay(fromUser: Boolean) {
        if (fromUser) {
            mLinesFragment?.let {
                mDramaLinesChildren.add(it)
            }

            mDramaLinesChildren.forEach {
                it.onItemStartPlayFromUser()
            }
        }
    }

    /**
     * Broadcasts the new episode to every lines child, including the lines page held by this
     * activity.
     */
    private fun notifyDramaItemPlay(item: DramaItemEntity) {
        mLinesFragment?.let {
            mDramaLinesChildren.add(it)
        }

        mDramaLinesChildren.forEach {
            it.onSerialsItemPlay(item)
        }
    }

    private fun observeWordBookChangeEvent() {
        // Any word-book change reloads the marked keywords for the current episode.
        WordMarkHelper.observeWordBookChangeEvent(this, {
            loadDramaMarkKeywords()
        })
    }

    private fun loadDramaMarkKeywords() {
        getCurrentPlayingSerialsItemId()?.let {
            WordMarkHelper.loadMediaKeyWords(it)
        }
    }

    /**
     * Favourite lines are added or removed by episode id, while loadDramaFavLines and
     * loadDramaLines query by video id.
     */
    private fun addOrRemoveDramaFavLineInternal(favorite: Boolean, line: SubtitleInterface) {
        getCurrentPlayingSerialsItem()?.let {
            viewModel.addOrRemoveDramaFavLine(favorite, it.id, line)
        }
    }

    private fun loadDramaFavLines() {
        getCurrentPlayingSerialsItemVideoId()?.let {
            viewModel.getDramaFavLines(it)
        }
    }

    private fun loadDramaLines() {
        getCurrentPlayingSerialsItemVideoId()?.let {
            viewModel.loadVideoLinesV2(it)
        }
    }

    /**
     * All three loads are no-ops when there is no current item or it has no id.
     */
    private fun loadDramaLinesAndKeywords() {
        loadDramaLines()
        loadDramaMarkKeywords()
        loadDramaFavLines()
    }

    /**
     * Reports false when there is no player.
     */
    override fun isPlaying(): Boolean {
        return mVideoView?.isPlaying ?: false
    }

    override fun pausePlay(): Boolean {
        pausePlay(false)
        return true
    }

    /**
     * The flag is inverted when passed to the player: true calls pause(false) and false calls
     * pause(true). The no-argument version uses false.
     */
    override fun pausePlay(nextMayAutoResume: Boolean): Boolean {
        if (nextMayAutoResume) {
            mVideoView?.pause(false)
        } else {
            mVideoView?.pause(true)
        }
        return true
    }

    override fun resumePlay(): Boolean {
        mVideoView?.resume()
        return true
    }

    /**
     * Both position queries return -1 when there is no player.
     */
    override fun currentVideoDurationMs(): Long {
        return mVideoView?.durationMs ?: -1
    }

    override fun currentVideoPositionMs(): Long {
        return mVideoView?.currentPositionMs ?: -1
    }

    /**
     * Closes the "BB-3" session for the current video id. Without an id it only logs, so no event
     * is sent.
     */
    private fun trackPlayEnd() {
        val videoId = getCurrentPlayingSerialsItemVideoId() ?: ""
        if (!TextUtils.isEmpty(videoId)) {
            StatManager.getInstance(applicationContext)
                .trackEventEnd(
                    "BB-3", true, "", "SNIPPET", videoId, true
                )
        } else {
            Log.e(TAG, "trackPlayEnd videoId is empty for $mCurrentDramaItem")
        }
    }

    /**
     * Opens the "BB-3" session when a video id exists, otherwise it only logs.
     */
    private fun trackPlayStart() {
        val videoId = getCurrentPlayingSerialsItemVideoId() ?: ""
        if (!TextUtils.isEmpty(videoId)) {
            StatManager.getInstance(Utils.getApp()).trackEventStart("BB-3")
        } else {
            Log.e(TAG, "trackPlayStart videoId is empty for $mCurrentDramaItem")
        }
    }

    /**
     * With the refresh flag the count is replaced, otherwise num is added, so 10 plus 1 shows 11
     * on tab 3. A statistic event with the new total is posted only for increments.
     */
    fun commentNum(num: Int, isRefresh: Boolean = false) {
        if (isRefresh) {
            mCommentCount = num
        } else {
            mCommentCount += num
        }
        binding.tlVideoDetail.getTabAt(3)?.customView?.findViewById<TextView>(R.id.tv_video_tab_item_num)
            ?.text = NumberUtil.getFormatNum(mCommentCount)
        if (!isRefresh) {
            mCurrentDramaItem?.let {
                val event = CommonStatisticEvent(DramaDetailActivity::class.java)
                    .copyEntityToEvent(it, 259)
                event.commentCount = mCommentCount.toLong()
                event.postEvent()
            }
        }
    }


    /**
     * Position 1 enables only next, 2 enables both, 3 enables only previous, and any other value
     * enables neither. Enabled icons are tinted white and disabled ones color_999, and the bottom
     * buttons' selected state follows the same rule.
     */
    private fun updatePlayerStatusAccordingDramaSerialsPosition(pos: Int) {
        when (pos) {
            1 -> {
                mVodControlView.setNextEnabled(true)
                mVodControlView.setPrevEnabled(false)
                binding.llLastEpisode.isSelected = false
                binding.llPlayNext.isSelected = true
                binding.ivLastEpisode.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(
                    R.color.color_999
                ))
                binding.ivPlayNext.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(
                    R.color.white
                ))
            }

            2 -> {
                mVodControlView.setNextEnabled(true)
                mVodControlView.setPrevEnabled(true)
                binding.llLastEpisode.isSelected = true
                binding.llPlayNext.isSelected = true
                binding.ivLastEpisode.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(
                    R.color.white
                ))
                binding.ivPlayNext.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(
                    R.color.white
                ))
            }

            3 -> {
                mVodControlView.setNextEnabled(false)
                mVodControlView.setPrevEnabled(true)
                binding.llLastEpisode.isSelected = true
                binding.llPlayNext.isSelected = false
                binding.ivLastEpisode.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(
                    R.color.white
                ))
                binding.ivPlayNext.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(
                    R.color.color_999
                ))
            }

            else -> {
                // 单集
                mVodControlView.setNextEnabled(false)
                mVodControlView.setPrevEnabled(false)
                binding.llLastEpisode.isSelected = false
                binding.llPlayNext.isSelected = false
                binding.ivLastEpisode.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(
                    R.color.color_999
                ))
                binding.ivPlayNext.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(
                    R.color.color_999
                ))
            }
        }
    }

    /**
     * 修改剧集的标题文字
     */
    fun changeFilmTitle(title: String?) {
        // Only changes the player's title bar. The heading above the tabs keeps its text.
        mVodTitleView.setTitle(title)
    }

    /**
     * Inflates one tab with its English and Chinese titles taken from mFragmentTitle by position.
     * Only tab 3 shows the count field that commentNum fills.
     */
    private fun createDetailTabView(position: Int): View {
        val data = mFragmentTitle[position]
        val customView = layoutInflater
            .inflate(R.layout.video_detail_tab_item, binding.tlVideoDetail, false)
        val enTitle = customView.findViewById<TextView>(R.id.tv_video_tab_item_en)
        enTitle.text = data.first

        val cnTitle = customView.findViewById<TextView>(R.id.tv_video_tab_item_cn)
        cnTitle.text = data.second

        customView.findViewById<View>(R.id.tv_video_tab_item_num)
            .visibility = if (position != 3) View.GONE else View.VISIBLE
        return customView
    }

    /**
     * Indexed by tab position, so it must list the pages in the same order as mFragment.
     */
    private val mFragmentTitle: ArrayList<Pair<String, String>> = arrayListOf(
        Pair("Intro", "简介"),
        Pair("Lines", "台词练习"),
        Pair("Words", "重点词句"),
        Pair("Common", "评论")
    )

    // region share

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to the share helper after the base class has handled it.
        UmHelper.handleActivityResult(this, requestCode, resultCode, data)
    }

    // endregion

    // region reward
    private val mRewardHelper by lazy(LazyThreadSafetyMode.NONE) {
        RewardHelper()
    }

    /**
     * Does nothing without a current item. Otherwise it opens the same reward dialog as the reward
     * button.
     */
    private fun tryRewardUser() {
        mCurrentDramaItem ?: return
        mRewardHelper.showRewardDialog(mCurrentDramaItem)
    }

    override fun handleRewardClick() {
        tryRewardUser()
    }

    // endregion

    /* ========= container ========= */
    override fun getCurrentPlayingSerialsItem(): DramaItemEntity? {
        return mCurrentDramaItem
    }

    /**
     * Children add themselves when they appear and remove themselves with unregister set. Adding
     * the same fragment twice has no effect.
     */
    override fun registerDramaLinesChild(f: DramaLinesChildFragment, unregister: Boolean) {
        if (unregister) {
            mDramaLinesChildren.remove(f)
        } else {
            mDramaLinesChildren.add(f)
        }
    }

    override fun registerDramaSerialsChild(f: DramaSerialsChildFragment, unregister: Boolean) {
        if (unregister) {
            mDramaSerialChildren.remove(f)
        } else {
            mDramaSerialChildren.add(f)
        }
    }

    override fun triggerReloadDramaFavLines() {
        loadDramaFavLines()
    }

    override fun triggerReloadDramaLines() {
        loadDramaLines()
    }

    override fun addOrRemoveFavLine(add: Boolean, line: SubtitleInterface) {
        addOrRemoveDramaFavLineInternal(add, line)
    }

    /**
     * The episode id is used for comments, notes, marked keywords and word-dialog matching.
     */
    private fun getCurrentPlayingSerialsItemId(): String? {
        return getCurrentPlayingSerialsItem()?.id
    }

    /**
     * The video id is used for subtitles, favourite-line loading and playback statistics.
     */
    private fun getCurrentPlayingSerialsItemVideoId(): String? {
        return getCurrentPlayingSerialsItem()?.video?.id
    }

    /**
     * Turns floating-view display off for type 12 and leaves every other type to the base class.
     */
    override fun shouldDisplayFloatingViewNow(type: Int): Boolean {
        if (12 == type) {
            return false
        }
        return super.shouldDisplayFloatingViewNow(type)
    }

    //region notes
    private fun preloadNotes() {
        // Preloads notes under the "drama" subject for the current episode, and does nothing
        // without an id.
        mCurrentDramaItem?.id?.let {
            NotesEditorDialog.preloadSubjectNotesIfNecessary("drama", it)
        }
    }

    private fun showNotesEditorDialog() {
        // Returns early without an id, which makes the non-null assertion below hold.
        mCurrentDramaItem?.id ?: return
        NotesEditorDialog.newInstance("drama", mCurrentDramaItem?.id!!)
            .show(supportFragmentManager, "NotesEditorDialog")
    }
    // endregion

    companion object {
        /**
         * Intent key under which start puts the entity and initParam reads it back.
         */
        const val VIDEO_INTO = "video_info"
        const val TAG = "DramaDetailActivity"
        const val USE_NEW_TITLE = true
        const val USER_NEW_LAYOUT = true

        /**
         * 后续统一走ARouter跳转，不走start方法，入参也由video实体改为剧集id
         */
        @Suppress("DEPRECATION")
        @Deprecated("后续统一走ARouter跳转，不走start方法，入参也由video实体改为剧集id")
        fun start(context: Context, video: DramaItemEntity, childIndex: Int = 0) {
            val intent = Intent(context, DramaDetailActivity::class.java)
            intent.putExtra(VIDEO_INTO, video as Parcelable)
            intent.putExtra("_child_index_", childIndex)
            context.startActivity(intent)
        }
    }
}
