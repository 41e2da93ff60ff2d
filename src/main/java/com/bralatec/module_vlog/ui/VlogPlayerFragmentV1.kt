/*
 * Shows a vertical pager of short videos and course adverts, either embedded in the main screen or
 * in a dedicated player activity, and keeps each page's counters, playback stats and fullscreen
 * state up to date. initView wires the adapter, its play-state listener, the refresh and load-more
 * hooks, the page-change callback and every child-view click. initData can seed the list from
 * arguments, and lazyData runs an automatic refresh only when the list is still empty.
 * initViewObservable subscribes to view-model results and app-wide bus events; each handler finds
 * the matching entries in adapter.data, patches them in place and notifies only those rows. Page
 * selection sets currentPlayItem and currentItem, which the stat tracking, reward ranking and
 * rolling-comment code then read.
 */
package com.bralatec.module_vlog.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MyViewPager2
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.rtmp.ui.TXCloudVideoView
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.publish.PublishResponseEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity
import com.bralatec.lib_base.bean.share.ParcelableShareData
import com.bralatec.lib_base.bean.share.SerializableShareData
import com.bralatec.lib_base.bean.share.ShareType
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity
import com.bralatec.lib_base.bean.study.WordInterface
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.event.OnFollowCallbackV2
import com.bralatec.lib_base.event.StatisticEventHelper
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.event.business.CommonStatisticEvent
import com.bralatec.lib_base.event.business.CourseFavEvent
import com.bralatec.lib_base.event.entity.CourseCartEventObj
import com.bralatec.lib_base.event.entity.WalletChangedEventObj
import com.bralatec.lib_base.helper.DynamicDataHelper
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.FixedNetworkUtils
import com.bralatec.lib_base.util.KeyboardUtils
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.util.onSingleClick
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.payment.utils.RewardHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.ui.comment.CommentSheetFragmentV2
import com.bralatec.lib_common.ui.comment.RollingMessageRvHelper2
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.lib_common.vm.MainViewModel
import com.bralatec.lib_common.iinterf.VisiblePage
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VlogFragmentVideoBinding
import com.bralatec.module_vlog.adapter.VideoItemAdapter
import com.bralatec.module_vlog.dialog.KeyWordsDialog
import com.bralatec.module_vlog.vm.VlogViewModel
import com.bralatec.module_vlog.widget.VlogVideoView
import com.bralatec.module_vlog.widget.YALikeAnimationView

import pelvinor.GiftControl
import pelvinor.widget.CustormAnim

import kotlin.math.abs

/**
 * Implements FragmentUtils.OnBackClickListener so back presses come to onBackClick, and
 * VisiblePage so the adapter can ask through isPageVisible whether this page is showing.
 */
class VlogPlayerFragmentV1 : BaseFragment<VlogFragmentVideoBinding,VlogViewModel>(),
    FragmentUtils.OnBackClickListener, VisiblePage {

    companion object{
        /**
         * Log tag used by the LogUtils calls and passed as TAG to the course-cart log in
         * handleLikeClick.
         */
        var TAG = "VlogVideoFragment"
    }

    //适配器
    internal val adapter by lazy { VideoItemAdapter(viewModel) }
    //页面上半部分正在播放的视频数据
    private var currentPlayItem:VlogVideoItemEntity?= null
    //礼物特效
    private var giftControl:GiftControl ?=null
    //当前播放的视频位置
    private var currentItem = -1
    //页面是否可见
    private var pageVisible:Boolean = false
    //页面是否全屏
    private var isFull:Boolean = false
    //是否在主页面
    private var isInMainActivity: Boolean = false
    //是否弹出评论弹框
    private var showComment:Boolean = false
    //从哪个界面跳转过来的，点击了那个视频
    private var position: Int = 0

    /**
     * Created on first use; each reward tap calls init with this fragment before showing the
     * dialog, so the helper is bound to the current fragment every time.
     */
    private val mRewardHelper: RewardHelper by lazy {
        RewardHelper()
    }

    override fun layoutId(): Int {
        return R.layout.vlog_fragment_video
    }

    /**
     * Caches rolling comments by item id for the life of the fragment. It is handed to the adapter
     * the first time a course item is selected, so cached lists survive paging back and forth.
     */
    private val rollingMessageHelper = RollingMessageRvHelper2()

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // For a fragment this is the host activity. Its class name decides isInMainActivity, and
        // that flag adds a 70dp bottom offset here, in changeVideoSize and in calcVideoViewSize.
        // The same object is later cast to AppCompatActivity to reach MainViewModel.
        val currentActivity = requireContext()
        val simpleName = currentActivity.javaClass.simpleName
        isInMainActivity = simpleName.contains("MainActivity")

        // A single gift controller per view is shared with the adapter. handleVlogRewardEngine
        // clears it on every page switch, and onDestroyView or onDestroy releases it.
        giftControl = GiftControl(requireContext())
        giftControl!!.setDisplayMode(1)
        giftControl!!.setCustomAnim(CustormAnim())
        adapter.giftControl = giftControl

        // Keeps the host window awake while videos play. The flag goes on the activity window, so
        // it lasts beyond this fragment; nothing in this class clears it.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        if (isInMainActivity) {
            // Leaves 70dp at the bottom when embedded in the main screen. The same 70dp is added
            // back when computing heights in changeVideoSize and calcVideoViewSize.
            binding.flContent.setPadding(0, 0, 0, ConvertUtils.dp2px(70f))
        }

        // Lets the adapter call isPageVisible, which returns pageVisible as set by onResume and
        // onPause.
        adapter.visiblePage = this

        // Turns raw player callbacks into start and end stat spans for currentPlayItem. The
        // listener keeps its own small state across callbacks: the last player hash and progress,
        // whether progress was near the end, and the previous play state.
        adapter.playStateChangeListener = (object : VlogVideoView.OnPlayStateChangeListener {

            var nextTrackPlayerId = -1;
            var nextTrackPlayStart = false;

            // playEnd is true when the last progress report was within 500 of the total, in the
            // player's own units. For example, total 15000 and progress 14700 give a difference of
            // 300, so it is true; any zero progress or total resets it to false.
            var playEnd = false;
            var lastPlayerId = 0;
            var lastPlayerProgress = 0;
            var lastPlayStatus : Int = 0;

            override fun onPlayProgressChanged(inf: VlogVideoView.PlayerInf) {

                // abs keeps the check symmetric, so a progress slightly past the total also counts
                // as near the end.
                playEnd = if(inf.progress > 0 && inf.total > 0) {
                    abs(inf.total - inf.progress) < 500
                } else {
                    false;
                }
                // Remembering the player hash and progress lets onPlayStateChanged tell whether a
                // repeated state belongs to the same player that just reached its end.
                lastPlayerId = inf.txPlayerHash;
                lastPlayerProgress = inf.progress;
                if(nextTrackPlayStart && nextTrackPlayerId == inf.txPlayerHash){
                    trackPlayStartNext()
                }
            }

            private fun trackPlayStartNext() {
                trackPlayStart()
            }

            private fun trackPlayEndIfNecessary(inf: VlogVideoView.PlayerInf?) {
                if (inf?.total ?: -1 > 0 && inf?.progress ?: -1 >= 0) {
                    trackPlayEnd((inf?.progress ?: 0).toLong())
                } else if(lastPlayerId == (inf?.txPlayerHash ?: -1)) {
                    trackPlayEnd(lastPlayerProgress.toLong())
                }
            }

            private fun trackPlayStartIfNecessary(inf: VlogVideoView.PlayerInf?) {

                if (inf?.total ?: -1 > 0 && inf?.progress ?: -1 >= 0) {
                    trackPlayStart((inf?.progress ?: 0).toLong())
                } else {
                    lastPlayerId = inf?.txPlayerHash ?: -1;
                    nextTrackPlayStart = true
                }
            }

            // Only states -1, 2, 3, 4 and 5 get past this filter, and only while a video is
            // current. State 2 passes but has no branch, so it only updates lastPlayStatus. With
            // no current item nothing is tracked and lastPlayStatus stays as it was.
            override fun onPlayStateChanged(inf: VlogVideoView.PlayerInf, playState: Int) {
                if (playState == -1
                            || playState == 2
                            || playState == 3
                            || playState == 4
                            || playState == 5) {

                    if(currentPlayItem != null) {
                        when (playState) {
                            -1 -> {
                                trackPlayEnd()
                            }
                            3 -> {
                                // Entering state 3 from any other state opens a span. A repeated 3
                                // from the same player, after a near-end progress and with
                                // progress back at or below zero, counts as a loop. Example:
                                // progress 14700 of 15000 sets playEnd, then 3 arrives with
                                // progress 0, so the old span closes and a new one opens. Clearing
                                // playEnd stops the same loop from being counted twice.
                                if(lastPlayStatus != 3) {
                                    trackPlayStart()
                                } else {
                                    if (playEnd && lastPlayerId == (inf?.txPlayerHash ?: -1) && (inf?.progress ?: -1) <= 0) {
                                        trackPlayEnd()
                                        trackPlayStart()
                                        playEnd = false;
                                    }
                                }
                            }
                            4, 5 -> {
                                // States 4 and 5 end the span with progress 0, as does -1.
                                trackPlayEnd()
                            }
                        }

                        lastPlayStatus = playState;
                    }
                }
            }
        })
        // Pull-to-refresh passes true to rebuild the list and load-more passes false to append.
        // Both results come back through videoListDataSuc, whose observer closes the header or
        // footer.
        binding.refreshlayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadRecommendedVlogs(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadRecommendedVlogs(false)
            }

        })
        binding.ivVideoNavBack.setOnClickListener {
            // Inside the dedicated player activity the back arrow closes it. When embedded in the
            // main screen it only leaves fullscreen.
            if (currentActivity is VlogPlayerActivity) {
                currentActivity.finish()
            } else {
                closeFullIfNecessary()
            }
        }
        MyViewPager2.fixViewPager2(binding.vp2VlogVideo)

        adapter.onVlogCallback = (object : VideoItemAdapter.OnVlogCallback {
            // Adapter-raised star taps always pass false as the first argument. Taps on the like
            // icon go through handleLikeClick, which passes the moment's current like flag
            // instead.
            override fun onStarClick(pos: Int, item: VlogVideoItemEntity) {
                //vlog点赞接口调用
                viewModel.starVideoVlog(
                    false,
                    item.id.toString(),
                    item.subject ?: "",
                    pos,
                    item.moment?.momentStatistic,
                    VlogPlayerFragmentV1::class.simpleName
                )
            }
        })

        binding.vp2VlogVideo.setAdapter(adapter)
        binding.vp2VlogVideo.setCurrentItem(0, false)
        // The limit of 2 also sets the bound used in onPageSelected: only positions up to limit +
        // 1, that is 3, are rebound when the fullscreen flag is synced.
        binding.vp2VlogVideo.offscreenPageLimit = 2
        binding.vp2VlogVideo.setOverScrollMode(View.OVER_SCROLL_NEVER)
        binding.vp2VlogVideo.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A reselection of the current position, or any selection while the fragment is
                // not resumed, is ignored, so nothing is tracked or played twice. Player
                // switching, rewards and rolling comments also need the base class's isLoaded
                // flag.
                if (currentItem != position && isResumed) {

                    if (isLoaded) {
                        // currentPlayItem is assigned before the reward and rolling-comment calls
                        // on purpose. The rollingComments observer compares results against
                        // this.currentPlayItem, and the stat span opened by the next play callback
                        // reads it too.
                        val item = adapter.getItem(position)

                        // when video is playing, leave it to switch video, still record this event
                        if (currentPlayItem != null && currentPlayItem != item) {
                            // Closes the previous video's stat span before currentPlayItem
                            // changes; otherwise the end event would be charged to the new item.
                            trackPlayEnd()
                        }

                        //获取正在播放的数据实体或刷新播放数据
                        currentPlayItem = item
                        //初始化礼物控制器和礼物播放通道
                        handleVlogRewardEngine(item, position)
                        //加载评论数据进行留存
                        loadRollingComments(item, position)

                        adapter.onPlayer(position)
                    }
                    // currentItem is updated even when playback is skipped. When fewer than 4
                    // items remain after this position a load-more starts: with 20 items,
                    // selecting position 17 leaves 3, so more are requested.
                    currentItem = position

                    //自动加载更多数据
                    if (adapter.data.size - position < 4) {
                        viewModel.loadRecommendedVlogs()
                    }
                    //首页全屏状态切换页面上下滑动时候要将状态保存
                    val mainViewModel = MainViewModel.obtainMainViewModel(currentActivity as AppCompatActivity)
                    // Copies the main screen's fullscreen state into the adapter and rebinds the
                    // page. Only positions 0 to 3 are rebound here, since later pages pick up
                    // adapter.isFullScreen when they are bound.
                    if (mainViewModel.isMainScreenInFullScreen()) {
                        if (position <= binding.vp2VlogVideo.offscreenPageLimit + 1) {
                            adapter.isFullScreen = true
                            adapter.notifyItemChanged(position)
                        }
                    } else {
                        if (position <= binding.vp2VlogVideo.offscreenPageLimit + 1) {
                            adapter.isFullScreen = false
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // While the user is dragging between pages in the main screen, any forward scroll
                // offset switches to fullscreen for the current item.
                if (KeyboardUtils.isInTouchStatus() && positionOffset > 0f && isHostedInMainActivity()) {
                    openFullIfNecessary(currentItem)
                }
            }
        })
        binding.vp2VlogVideo.setPageTransformer { page, position ->

        }
        binding.vp2VlogVideo.adapter = adapter
        // Guards run in order. A negative position comes from the empty view. Taps that are too
        // fast in a row are dropped. Visitors or logged-out users get the login flow on the top
        // activity, and the click is consumed without acting.
        adapter.setOnItemChildClickListener { _, view, position1 ->
            //position1 = -1 时，点击adapter的emptyview会使position为-1，做个处理
            if (position1 < 0) return@setOnItemChildClickListener
            // prevent too fast click
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemChildClickListener
            }
            if (UserManager.getInstance().isVisitor() || !UserManager.getInstance()
                    .isUserLogged()) {
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity is AppCompatActivity) {
                    LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                }
                return@setOnItemChildClickListener
            }
            val valueBean: VlogVideoItemEntity = adapter.getItem(position1)
            when (view.id) {
                // Likes only go through when DynamicDataHelper accepts the item's audit status.
                R.id.iv_video_like_icon -> {
                    if (checkAuditStatus(valueBean)) {
                        //vlog点赞接口调用
                        handleLikeClick(position1, valueBean)
                    }
                }
                // Moment items open the author's user center and need moment.userId. Course items
                // open the first teacher's home page and pass the teacher id as "arg_id"; nothing
                // happens when there are no teachers.
                R.id.tv_vlog_user_name, R.id.iv_video_avatar -> {
                    //跳转到用户主页或名师主页
                    if (valueBean.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                        if (valueBean.moment?.userId == null) {
                            ToastUtils.showShort("用户信息有误")
                            return@setOnItemChildClickListener
                        }
                        RouterUserCenter.navigateUserCenterScreen(null, valueBean.moment!!.userId!!, null)
                    } else if(valueBean.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
                        val size = valueBean.course?.teachers?.size!!
                        if (size > 0) {
                            val bundle = Bundle()
                            bundle.putString("arg_id", valueBean.course?.teachers!![0].id)
                            RouteCenter.navigate("/study/teacher-home",bundle)
                        }
                    }
                }
                // The follow result comes back through the UserFollowEventHelper observer, which
                // updates every item by the same user.
                R.id.iv_video_follow -> {
                    //关注逻辑
                    viewModel.followUser(valueBean.moment?.userId)
                }
                R.id.iv_video_comment -> {
                    // Moment items need an author id and open CommentSheetFragmentV2. Course items
                    // open the course comment sheet; a null course is ignored inside
                    // showCourseCommentPopup.
                    if (checkAuditStatus(valueBean)) {
                        if (valueBean.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                            if (valueBean.moment?.userId == null) {
                                ToastUtils.showShort("用户信息有误")
                                return@setOnItemChildClickListener
                            }
                            //处理评论事件
                            showCommentPopup(valueBean, position1)
                        } else if(valueBean.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
                            showCourseCommentPopup(valueBean.course, position1)
                        }
                    }
                }
                R.id.iv_video_share -> {
                    //处理分享事件
                    if (checkAuditStatus(valueBean)) {
                        if (valueBean.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                            val data = ParcelableShareData(ShareType.MOMENT, valueBean)
                            val navigation = RouteCenter.getPostcard("/share/share-dialog").withParcelable(
                                "key_share_parcelable", data).navigation()
                            val fragment = navigation as DialogFragment
                            fragment.show(childFragmentManager, fragment::class.java.simpleName)
                        } else if(valueBean.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
                            val data = SerializableShareData(ShareType.COURSE, valueBean.course)
                            val navigation =
                                RouteCenter.getPostcard("/share/share-dialog")
                                    .withParcelable("key_share_serializable", data)
                                    .navigation()
                            val fragment = navigation as DialogFragment
                            fragment.show(childFragmentManager, fragment::class.java.simpleName)
                        }
                    }
                }
                R.id.iv_video_cn_switch_en -> {
                    //处理中英文切换事件
                    adapter.switchLines(position1)
                }
                R.id.ll_vlog_location -> {
                    //处理定位跳转详情事件
                    if (valueBean.publishLocation()?.name.isNullOrBlank()) return@setOnItemChildClickListener
                    RouteCenter.getPostcard("/dynamic/topic").withString(
                        "address_name",
                        valueBean.publishLocation()?.name ?: ""
                    ).navigation()
                }
                R.id.clickCourseViewDetail -> {
                    //处理课程广告的点击事件
                    if (valueBean.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
                        valueBean.course?.let {
                            RouterStudy.navigateCourseDetailPage(it.id,2,true)
                        }
                    }
                }
                R.id.ivVideoReward -> {
                    //不是广告的时候，才可以打赏
                    if (!valueBean.isAdvertisement()) {
                        //审核为1的时候，才可以进行打赏操作
                        if (valueBean.auditStatus() == 1) {
                            mRewardHelper.init(this@VlogPlayerFragmentV1)
                            mRewardHelper.showRewardDialog(valueBean as VLogMediaInterface)
                        } else {
                            ToastUtil.showCenter("审核未通过，不可打赏");
                        }
                    }
                }
                R.id.vlog_cart -> {
                    // Opens the first course linked to the moment and passes the vlog id as the
                    // source. A null or empty course list does nothing.
                    if (valueBean.moment?.courses != null) {
                        valueBean.moment?.courses?.get(0)?.id?.let {
                            RouterStudy.navigateCourseDetailPageWithSourceId(it,2,true, valueBean.id)
                        }
                    }
                }
                R.id.llKeyWords -> {
                    // Opens the keyword dialog for this item's id; the id must be non-null here.
                    showKeyWordDialog(valueBean.id!!)
                }
            }
        }

        // Only the embedded main-screen instance follows app-bar and exit-fullscreen events; a
        // dedicated player activity has no main-screen fullscreen to sync.
        if (isHostedInMainActivity()) {
            observeFullscreenEvent()
        }
    }
    private fun handleLikeClick(
        position1: Int,
        valueBean: VlogVideoItemEntity
    ) {
        // Moment items send the current like flag to the view model; the counter updates arrive
        // later through the statistic event observer. Course items toggle their wishlist cart
        // entry instead, with two guards before the call: an already purchased course, and an open
        // course that is not yet in the cart, each show a toast and stop.
        if (valueBean.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
            val momentBean = valueBean.moment
            momentBean?.apply {
                viewModel.starVideoVlog(
                    like,
                    valueBean.id.toString(),
                    valueBean.subject ?: "",
                    position1,
                    valueBean.moment?.momentStatistic,
                    VlogPlayerFragmentV1::class.simpleName
                )
            }
        } else if(valueBean.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            LogUtils.e(TAG, "课程广告，addOrRemoveCourseToCart 接口调用")
            if(valueBean.course!!.isApply()) {
                ToastUtil.showCenter("您已购买该课程")
                return;
            }
            if(valueBean.course!!.isOpen() && !valueBean.course!!.isInCourseCart()) {
                ToastUtil.showCenter("公开课不能添加心愿单")
                return;
            }
            viewModel.addOrRemoveCourseToCart(valueBean.course!!, position1)
        }
    }

    private fun checkAuditStatus(valueBean: VlogVideoItemEntity): Boolean {
        // A thin wrapper, so every click branch shares the audit check used for likes, comments
        // and shares.
        return DynamicDataHelper.checkMomentAuditStatus(valueBean)
    }

    private fun showCourseCommentPopup(course: SimpleAdvertiseCourseEntity?, position1: Int) {
        // A null course does nothing. The comment count passed in defaults to 0 when the course
        // has no statistic.
        if(course == null) return;

        val commentSheetFragmentV = VlogCommentSheetFragment.newInstance(course.id.toString(), "COURSE", course.courseStatistic?.commentCount ?: 0)

        commentSheetFragmentV.setCommentSuccessCallback {
            // A successful comment raises the local count by one and rebinds the row, so the
            // number changes without a reload.
            course.courseStatistic?.let { statistic -> statistic.commentCount++ }
            adapter.notifyItemChanged(position1)
        }

        // On dismiss the video scales back to full size. Both callbacks are cleared so a reused
        // sheet can't fire them against a stale row.
        commentSheetFragmentV.onDismissCallback = Runnable {
            changeVideoSize(true)
            commentSheetFragmentV.onDismissCallback = null
            commentSheetFragmentV.onStartCallback = null
        }

        commentSheetFragmentV.onStartCallback = Runnable {
            // When embedded and not yet fullscreen, the page enters fullscreen and scrolls back to
            // currentItem first. In either case the shrink is posted with a 16 ms delay on the
            // pager rather than run inline.
            if(isHostedInMainActivity() && !isInMainActivityAndFullScreen()){
                openFullIfNecessary(currentItem, true)
                binding.vp2VlogVideo.postDelayed( { changeVideoSize(false) }, 16)
            }else{
                binding.vp2VlogVideo.postDelayed( { changeVideoSize(false) }, 16)
            }
        }

        commentSheetFragmentV.show(childFragmentManager, commentSheetFragmentV::class.java.simpleName)
    }

    private fun showCommentPopup(item: VlogVideoItemEntity, pos: Int) {
        // Works the same way as the course sheet but for moments. It uses the item id and subject,
        // and a comment count that defaults to 0.
        val commentSheetFragmentV = CommentSheetFragmentV2.newInstance(item.id.toString(),item.subject ?: "",item.moment?.momentStatistic?.commentCount ?: 0)

        commentSheetFragmentV.setCommentSuccessCallback {
            item.moment?.momentStatistic?.let { statistic -> statistic.commentCount++ }
            adapter.notifyItemChanged(pos)
        }

        commentSheetFragmentV.onDismissCallback = Runnable {
            changeVideoSize(true)
            commentSheetFragmentV.onDismissCallback = null
            commentSheetFragmentV.onStartCallback = null
        }

        commentSheetFragmentV.onStartCallback = Runnable {
            if(isHostedInMainActivity() && !isInMainActivityAndFullScreen()){
                openFullIfNecessary(currentItem, true)
                binding.vp2VlogVideo.postDelayed( { changeVideoSize(false) }, 16)
            }else{
                binding.vp2VlogVideo.postDelayed( { changeVideoSize(false) }, 16)
            }
        }

        commentSheetFragmentV.show(childFragmentManager, commentSheetFragmentV::class.java.simpleName)
    }

    private fun showKeyWordDialog(momentId: String){
        // Playing a word pronounces it with the "US" voice and then pauses the videos; playback
        // resumes once the voice finishes. The pause comes after the playVoice call, so it runs as
        // soon as the voice has been started.
        val keyWordsDialog = KeyWordsDialog(momentId)
        keyWordsDialog.setOnPlayVoiceListener(object : KeyWordsDialog.OnPlayVoiceListener{
            override fun onPlayVoice(view: View, word: EnglishWordEntity) {
                EnglishWordVoiceHelper.playVoice(word as WordInterface, "US", view, object : EnglishWordVoiceHelper.VoiceCallback {
                    override fun onPlayStart() {}
                    override fun onPlayFinish() {
                        adapter.onResume()
                    }
                })
                adapter.pause()
            }
        })
        keyWordsDialog.show(childFragmentManager,"KeyWordsDialog")
    }

    override fun initData() {
        // Arguments may carry a ready list, a flag to open comments, and a start position that
        // defaults to 0.
        val listData = arguments?.getParcelableArrayList<VlogVideoItemEntity>("vlog_video_list")
        showComment = arguments?.getBoolean("vlog_show_comment") ?: false
        position = arguments?.getInt("vlog_position", 0) ?: 0
        if (!listData.isNullOrEmpty()) {
            //设置List数据，显示出来
            viewModel.videoListDataSuc.value = true to listData
            binding.llVideoTop.visibility = View.VISIBLE
            binding.vp2VlogVideo.recyclerView.scrollToPosition(position)
            if(showComment) {
                // Opens comments for the item at the passed position in the argument list. That
                // position has to lie inside the list.
                showCommentPopup(listData[position], position)
            }
        }

    }

    override fun lazyData() {
        // Sizes are worked out first so the adapter has video dimensions before any rows bind. An
        // argument-seeded list is not replaced, because auto refresh only runs when adapter.data
        // is empty.
        calcVideoViewSize()
        if(adapter.data.isEmpty()) {
            binding.refreshlayout.autoRefresh()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViewObservable() {
        //观察用户的关注状态
        UserFollowEventHelper.observeUserFollowEvent(viewLifecycleOwner, object : OnFollowCallbackV2{
            // Every item by the followed or unfollowed user gets the new flag and a partial rebind
            // with payload 1. index is counted by hand to match the forEach order.
            override fun onFollow(userId: String, userImId: String, isFollow: Boolean) {
                var index = 0
                adapter.data.forEach { valueEntity ->
                    if (isFollow == true && valueEntity.moment?.user?.userId() == userId) {
                        valueEntity.moment?.follow = true
                        adapter.notifyItemChanged(index, 1)
                    } else if (isFollow == false && valueEntity.moment?.user?.userId() == userId) {
                        valueEntity.moment?.follow = false
                        adapter.notifyItemChanged(index, 1)
                    }
                    index++
                }
            }
        })

        LiveEventBus.get(CourseFavEvent.KEY_CHANGE_FAV_COURSE, CourseFavEvent::class.java).observe(viewLifecycleOwner, Observer {
            // Copies the like count and like flag into the first course item with subject "COURSE"
            // and the same id, then stops at that match.
            adapter.data.forEachIndexed { index, valueEntity ->
                if (valueEntity.subject == "COURSE" && it.courseEntity != null && it.courseEntity.id == valueEntity.course?.id) {
                    valueEntity.course?.courseStatistic?.likeCount = it.courseEntity.courseStatistic.likeCount
                    valueEntity.course?.setLike(it.courseEntity.isLike)
                    adapter.notifyItemChanged(index)
                    return@Observer
                }
            }
        })

        StatisticEventHelper.observeStatisticEvent(viewLifecycleOwner) { identifyStatisticBean ->
            adapter.data.forEachIndexed { index, valueEntity ->
                LogUtils.e(TAG, "vlog界面收到点赞收藏 评论的消息，开始更新界面ui ${identifyStatisticBean.id}")
                // Course items match on subject "COURSE" and course id. All other items use
                // isMatchTargetEntityAsVlog. Unlike the favourite handler, every matching row is
                // updated, not just the first.
                if (valueEntity.course != null && valueEntity.subject != null) {
                    if (identifyStatisticBean.subject != null && identifyStatisticBean.subject == valueEntity.subject && identifyStatisticBean.subject=="COURSE") {
                        if (identifyStatisticBean.id == valueEntity.course?.id) {
                            identifyStatisticBean.copyEventToEntity(valueEntity.course!!)
                            adapter.notifyItemChanged(index)
                            LogUtils.e(TAG, "找到更新 位置：$index identifyStatisticBean=${identifyStatisticBean}")
                        }
                    }
                } else if (identifyStatisticBean.isMatchTargetEntityAsVlog(valueEntity)) {
                    // The like animation plays only for events this fragment class posted itself
                    // and only when isLike is set. Events from other pages update the counts
                    // silently.
                    if(VlogPlayerFragmentV1::class.simpleName == identifyStatisticBean.fromPage){
                        if(identifyStatisticBean.isLike)
                            (adapter.getViewByPosition(index, R.id.like_view_anim) as? YALikeAnimationView)
                                ?.startAnimation()
                    }
                    identifyStatisticBean.copyEventToEntity(valueEntity)
                    adapter.notifyItemChanged(index, 1)
                }
            }
        }

        //监听删除成功事件
        LiveEventBus.get("delete_moment_success", String::class.java).observe(viewLifecycleOwner, Observer { it ->
            if (TextUtils.isEmpty(it)) return@Observer
            // Deleting the item that is playing resets currentItem to -1 and tears down all
            // players, so the next page selection no longer matches the old position and starts
            // playback again. The first match is removed and iteration stops, since the list has
            // changed.
            adapter.data.forEachIndexed { index, valueBean ->
                if (it == valueBean.id()) {
                    if(currentPlayItem != null && it == currentPlayItem?.id()) {
                        currentItem = -1;
                        adapter.destroyAllPlayerInfo()
                    }
                    adapter.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    // the list was modified, so stop iterating over it
                    return@Observer
                }
            }
        })
        // Each result closes the refresh header or footer and recomputes sizes. A refresh stops
        // the rolling messages, destroys the players and replaces the list. An empty list calls
        // onPlayer(0) at once; otherwise the first video starts after 500 ms, but only if the page
        // is still visible. A load-more result is appended as is.
        viewModel.videoListDataSuc.observe(viewLifecycleOwner, Observer { (isRefresh, list) ->
            binding.refreshlayout.closeHeaderOrFooter()


            calcVideoViewSize()

            if (isRefresh) {
                adapter.stopRollingMessage();

                adapter.destroyAllPlayerInfo()

                adapter.setList(list as List<VlogVideoItemEntity>)

                if(adapter.data.isEmpty()) {
                    adapter.onPlayer(0)
                } else {
                    binding.vp2VlogVideo.postDelayed({
                        if (pageVisible) {
                            adapter.onPlayer(0)
                        }
                    }, 500)
                }
            } else {
                adapter.addData(list as List<VlogVideoItemEntity>)
            }
            setEmptyView()
        })
        //观察列表数据加载失败
        viewModel.videoListDataFail.observe(viewLifecycleOwner, Observer {
            // On failure the refresh UI is closed. With a network available the plain empty view
            // is used; without one the network-error view replaces whatever empty view was there.
            binding.refreshlayout.closeHeaderOrFooter()
            if(FixedNetworkUtils.isNetworkAvailable()){
                setEmptyView()
            }else{
                setNetErrorView()
            }
        })

        //观察发布成功后的视频
        LiveEventBus.get("publish_noti_after_progress", PublishResponseEntity::class.java).observeSticky(viewLifecycleOwner, Observer { progress ->
            updateListAfterPublishSuccess(progress);
        })

        // The event object is a Tuple3 whose second field is an item id and third a comment count;
        // the first field is not read. Moment rows get a partial rebind with payload 1, while
        // course rows are fully rebound.
        CommonEventHelper.observeSheetCommentsLoadedOrRefreshed(
            viewLifecycleOwner
        ) { busEvent ->
            val commentCountDetails = busEvent.eventObject as Tuple3<Boolean, String, Int>
            val id = commentCountDetails.second
            val commentCount = commentCountDetails.third

            adapter.data.forEachIndexed { index, valueEntity ->
                if (id == valueEntity.id) {
                    if (valueEntity.moment != null) {
                        valueEntity.moment?.momentStatistic?.commentCount = commentCount
                        adapter.notifyItemChanged(index, 1)
                    }else if(valueEntity.course != null){
                        valueEntity.course?.courseStatistic?.commentCount = commentCount
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }

        // The result carries a position, an item id and a reward list. A non-negative position is
        // looked up directly, and a negative one falls back to currentItem, or 0 when that is -1.
        // The list is applied only when the id matches, so a late response for a page that has
        // since changed is dropped. Any exception from the lookup is logged and ignored.
        viewModel.rewardRankSuccessV2.observe(viewLifecycleOwner){
            if(currentPlayItem != null) {
                if(!it.second.isNullOrEmpty()){
                    if (it.third != null && it.third!!.isNotEmpty()) {
                        try {
                            if (it.first >= 0) {
                                val item = adapter.getItem(it.first)
                                if(item.id == it.second){
                                    item.userRewardedList = it.third
                                    adapter.notifyItemChanged(it.first, 0)
                                }
                            } else {
                                val position = if (currentItem != -1) currentItem else 0
                                val item = adapter.getItem(position)
                                if (item.id == it.second) {
                                    item.userRewardedList = it.third
                                    adapter.notifyItemChanged(position, 0)
                                }
                            }
                        } catch (e: Exception) {
                            LogUtils.e(TAG, e.stackTrace)
                        }
                    }
                }
            }
        }

        CommonEventHelper.observeWalletChanged(this, { busEvent ->
            if(busEvent.eventObject != null && (busEvent.eventObject as WalletChangedEventObj).action == 104){
                val extraArgs = (busEvent.eventObject as WalletChangedEventObj).extraArgs
                val courseIds = (extraArgs as? WalletChangedEventObj.OrderPaymentExtraArgs)?.courseIds
                observableCourseCartChanged(courseIds, false)
                observableCourseApply(courseIds)
            }
        }, true)

        CommonEventHelper.observeCourseCartChanged(this, { busEvent ->
            val ids = (busEvent.eventObject as CourseCartEventObj).changedCourseIds
            val action = (busEvent.eventObject as CourseCartEventObj).courseAdded
            if(action != null){
                observableCourseCartChanged(ids, action)
            }
        }, false, false, false, true)
        WordMarkHelper.observeWordBookChangeEvent(this){
            // A word-book change may touch any row's marked words, so the whole list is rebound.
            adapter.notifyDataSetChanged()
        }
    }

    private fun onLikeResult(it: Pair<Int, Boolean>) {
        if (!it.second) {
            return
        }
        try {
            val item = adapter.getItem(it.first)
            if (item.moment != null) {
                item.moment?.like = item.moment?.like != true
            }
            if (item.moment?.momentStatistic != null) {
                if(item.moment?.like == true) {
                    (adapter.getViewByPosition(it.first, R.id.like_view_anim) as? YALikeAnimationView)
                        ?.startAnimation()
                    item.moment!!.momentStatistic!!.likeCount++;
                } else {
                    item.moment!!.momentStatistic!!.likeCount--;
                }
                val event = CommonStatisticEvent(VlogPlayerFragmentV1::class.java);
                event.copyEntityToEvent(item, 257);
                event.postEvent()
            }
        } catch (e: java.lang.Exception) {
        }
        adapter.notifyItemChanged(it.first)
    }

    private fun onCommentCountResult(it: Int) {
        val position = if (currentItem != -1) currentItem else 0
        val item: VlogVideoItemEntity = adapter.getItem(position)
        if (item.moment?.momentStatistic != null) {
            if (item.moment?.momentStatistic != null) {
                item.moment?.momentStatistic?.commentCount = it
            }
        }
        adapter.notifyItemChanged(position)
    }

    /**
     * A row changes only when its cart flag differs from action, so repeated ids or repeated
     * events never adjust the count twice. Example: adding course A with cartCount 3 sets the flag
     * and the count goes to 4; a second add event for A finds the flag already true and does
     * nothing.
     */
    private fun observableCourseCartChanged(courseIds:List<String>?, action:Boolean){
        if(!courseIds.isNullOrEmpty()){
            for(item in courseIds){
                adapter.data.forEachIndexed { index, valueEntity ->
                    if(valueEntity.course != null && item == valueEntity.course?.id){
                        if(valueEntity.course!!.isInCourseCart() != action){
                            valueEntity.course!!.setInCourseCart(action)
                            if(action){
                                valueEntity.course!!.courseStatistic!!.cartCount += 1
                            }else{
                                valueEntity.course!!.courseStatistic!!.cartCount -= 1
                            }
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the matching courses as purchased without rebinding. The new state shows up the next
     * time those rows are bound, and handleLikeClick reads it at once.
     */
    private fun observableCourseApply(courseIds:List<String>?){
        if(!courseIds.isNullOrEmpty()){
            for(item in courseIds){
                adapter.data.forEachIndexed { index, valueEntity ->
                    if(valueEntity.course != null && item == valueEntity.course?.id){
                        valueEntity.course!!.setApply(true)
                    }
                }
            }
        }
    }

    private fun setEmptyView(){
        // Installs the retry empty view only once. While any empty view is present, including the
        // network-error one, a later call keeps it.
        if(!adapter.hasEmptyView()){
            val viewEmpty = layoutInflater.inflate(R.layout.vlog_layout_video_empty,null)
            viewEmpty.findViewById<TextView>(R.id.tv_empty_recommand).apply {
                visibility = View.VISIBLE
                onSingleClick{
                    binding.refreshlayout.autoRefresh()
                }
            }
            adapter.setEmptyView(viewEmpty)
        }
    }

    private fun setNetErrorView(){
        // Builds a fresh network-error view each time and always replaces the current empty view.
        // Its retry text starts the same auto refresh.
        val viewEmpty = layoutInflater.inflate(R.layout.vlog_layout_video_empty,null)
        val imageView = viewEmpty.findViewById<ImageView>(R.id.iv_empty_image)
        val layout = viewEmpty.findViewById<LinearLayout>(R.id.empty_root)
        val refreshText = viewEmpty.findViewById<TextView>(R.id.tv_empty_recommand).apply {
            visibility = View.VISIBLE
        }
        val tipsText = viewEmpty.findViewById<TextView>(R.id.tv_empty_tips)
        Glide.with(imageView).load(R.mipmap.common_layout_error_network).into(imageView)
        tipsText.setText(R.string.common_neterror_and_retry)
        refreshText.setText(R.string.refresh)
        refreshText.onSingleClick{
            binding.refreshlayout.autoRefresh()
        }
        adapter.setEmptyView(viewEmpty)
    }

    private fun updateListAfterPublishSuccess(publishFormBean: PublishResponseEntity) {
        // The publish event is observed sticky, so a result posted before this view existed still
        // arrives. Only published items of type "VIDEO" are added. The new entry goes in at the
        // pager's current index, which pushes the shown item down one place, and it starts playing
        // after 500 ms if the page is still visible.
        if (publishFormBean.isPublished && "VIDEO".equals(publishFormBean.type)) {
            val moment = publishFormBean.moment
            val valueEntity = VlogVideoItemEntity(
                moment.createTime,
                0,
                moment.id,
                0,
                moment,
                null,
                publishFormBean.summary,
                moment.updateTime
            )
            val currentItem = binding.vp2VlogVideo.currentItem
            adapter.data.add(currentItem, valueEntity)
            adapter.notifyDataSetChanged()
            binding.vp2VlogVideo.postDelayed({
                if(pageVisible) {
                    adapter.onPlayer(currentItem)
                }
            }, 500)
        }
    }

    override fun onResume() {
        super.onResume()
        // pageVisible is set before the adapter resumes, so the adapter sees the page as visible.
        // The "CC-1" stat span opened here is closed in onPause.
        pageVisible = true;
        adapter.onResume();

        StatManager.getInstance(requireContext().applicationContext).trackEventStart("CC-1")

        if(isUiActive()) {
            if(isResumed) {

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The page span and any video span are closed before pageVisible is cleared, so a pause
        // always ends the stat record of the video on screen.
        adapter?.onPause();

        StatManager.getInstance(requireContext().applicationContext).trackEventEnd("CC-1")

        trackPlayEnd();

        pageVisible = false;
    }

    private fun trackPlayStart(start:Long) {
        // With no current item nothing is tracked. Course adverts are tracked under "BBB-4" when
        // their advert video id is present, and other items under "BBB-3" when videoId() is not
        // empty. start is passed as the progress offset, and missing ids are only logged.
        val trackBean = currentPlayItem ?: return;

        if(trackBean.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE){
            val courseVideoId = trackBean.course?.courseAd?.video?.id ?: ""

            if(!TextUtils.isEmpty(courseVideoId)) {
                //vlog页课程视频播放开始
                StatManager.getInstance(Utils.getApp()).trackEventStart("BBB-4", StatManager.makeVideoProgressStarTime(start))
            } else {
                Log.e("VlogPlayerFragmentV1", "trackPlayStart courseVideoId is empty for $trackBean")
            }
        } else {
            val videoId = trackBean.videoId()
            if(!TextUtils.isEmpty(videoId)) {
                StatManager.getInstance(Utils.getApp()).trackEventStart("BBB-3", StatManager.makeVideoProgressStarTime(start))
            } else {
                Log.e("VlogPlayerFragmentV1", "trackPlayStart videoId is empty for $trackBean")
            }
        }
    }

    private fun trackPlayStart() {
        // Starts at offset 0 for callers that have no progress value.
        trackPlayStart(0L)
    }

    private fun trackPlayEnd() {
        // Ends with progress 0; every state-change and page-switch caller uses this form.
        trackPlayEnd(0L)
    }

    private fun trackPlayEnd(end:Long) {
        // The end event carries the content type and video id. Only the moment branch passes the
        // end progress, through makeVideoProgressEndTime; the course branch ignores end.
        val trackBean = currentPlayItem

        if(trackBean != null) {
            if(trackBean.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
                val courseVideoId = trackBean.course?.courseAd?.video?.id ?: ""

                if(!TextUtils.isEmpty(courseVideoId)) {
                    //vlog页课程视频播放结束
                    StatManager.getInstance(Utils.getApp()).trackEventEnd("BBB-4", true, "", "COURSE", courseVideoId, true)
                } else {
                    Log.e("VlogPlayerFragmentV1", "trackPlayEnd courseVideoId is empty for $trackBean")
                }
            } else {
                val videoId = trackBean.videoId()
                if(!TextUtils.isEmpty(videoId)) {
                    StatManager.getInstance(Utils.getApp()).trackEventEnd("BBB-3", true,"", "MOMENT", videoId, StatManager.makeVideoProgressEndTime(end), true)
                } else {
                    Log.e("VlogPlayerFragmentV1", "trackPlayEnd videoId is empty for $trackBean")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared before the players are torn down, so state callbacks raised
        // during teardown can't reach this fragment's stat tracking.
        adapter?.playStateChangeListener = null
        adapter?.destroyAllPlayerInfo();
        adapter?.onDestroy();

        if(giftControl != null) {
            giftControl!!.cleanAll()
            giftControl = null
        }
    }

    override fun isPageVisible(): Boolean {
        // Read by the adapter through VisiblePage; it is true only between onResume and onPause.
        return pageVisible
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats the cleanup from onDestroyView. The null check makes the second giftControl
        // release a no-op.
        adapter?.onDestroy();

        if(giftControl != null) {
            giftControl!!.cleanAll()
            giftControl = null
        }
    }

    //点击back键 处理逻辑 交给Activity 处理
    override fun onBackClick(): Boolean {
        // Returning true tells FragmentUtils the press was consumed. When embedded, the result is
        // true only if fullscreen was actually left.
        if (activity is VlogPlayerActivity || activity is VlogPlayerActivityV2) {
            (activity as VlogPlayerActivity).finish()
            return true
        } else {
            return closeFullIfNecessary()
        }
    }

    /**
     * 当前界面是否在MainActivity中
     * @return Boolean
     */
    private fun isHostedInMainActivity() : Boolean{
        // Any host other than the two dedicated player activities counts as the main screen,
        // including when activity is null.
        return activity !is VlogPlayerActivity && activity !is VlogPlayerActivityV2
    }

    private fun isInMainActivityAndFullScreen() : Boolean{
        // Outside the main screen this is false without reaching MainViewModel.
        if(!isHostedInMainActivity()) return false;
        val mainViewModel = MainViewModel.obtainMainViewModel(activity as AppCompatActivity)
        val mainScreenInFullScreen = mainViewModel.isMainScreenInFullScreen();
        return mainScreenInFullScreen;
    }

    private fun closeFullIfNecessary(): Boolean {
        // Notifies the main screen only when it is currently fullscreen. The top bar is hidden
        // either way, which is the visibility that observeFullscreenEvent and the app-bar handler
        // check. If the screen was not fullscreen it returns false; otherwise it restores the
        // current row's 50dp seek-bar margin and clears the adapter's fullscreen flag.
        val mainViewModel = MainViewModel.obtainMainViewModel(activity as AppCompatActivity)
        val mainScreenInFullScreen = mainViewModel.isMainScreenInFullScreen();
        if (mainScreenInFullScreen) {
            LogUtils.e(TAG, "closeFullIfNecessary() 发消息，当前是全屏，要关闭全屏，给了 false")
            mainViewModel.notifyMainScreenEnterFullScreen(false, this@VlogPlayerFragmentV1::class.java)
        }
        binding.llVideoTop.visibility = View.GONE
        if (!mainScreenInFullScreen) return false
        binding.vp2VlogVideo.recyclerView.scrollToPosition(currentItem)
        //全屏状态切换时候修改底部
        (adapter.getViewByPosition(currentItem, R.id.fl_seek_bar_parent)?.layoutParams as? (ViewGroup.MarginLayoutParams))
            ?.bottomMargin = ConvertUtils.dp2px(50f)
        adapter.isFullScreen = false
        adapter.toggleItemViewMarginOnFullscreenChanged(currentItem, 10)
        return true
    }

    private fun openFullIfNecessary(itemPosition: Int, isScroll : Boolean = false) {
        // Mirrors closeFullIfNecessary: the enter request and the "CC-2-1" stat fire only on a
        // real change, and the top bar is always shown. When already fullscreen it stops there.
        // isScroll scrolls to currentItem, not itemPosition, and the seek-bar margin drops to 0
        // only for a valid position.
        val mainViewModel = MainViewModel.obtainMainViewModel(activity as AppCompatActivity)
        val mainScreenInFullScreen = mainViewModel.isMainScreenInFullScreen();
        if (!mainScreenInFullScreen) {
            LogUtils.e("VideoFragment_Activity", "openFullIfNecessary() 发消息，当前非全屏，要打开全屏，给了 true")
            mainViewModel.notifyMainScreenEnterFullScreen(true, this@VlogPlayerFragmentV1::class.java)

            StatManager.getInstance(requireContext().applicationContext).trackEvent("CC-2-1")
        }
        binding.llVideoTop.visibility = View.VISIBLE
        if (mainScreenInFullScreen) return

        if (isScroll) {
            binding.vp2VlogVideo.recyclerView.scrollToPosition(currentItem)
        }

        if (itemPosition >= 0) {
            (adapter.getViewByPosition(itemPosition, R.id.fl_seek_bar_parent)?.layoutParams as? (ViewGroup.MarginLayoutParams))
                ?.bottomMargin = ConvertUtils.dp2px(0f)
            adapter.isFullScreen = true
            adapter.toggleItemViewMarginOnFullscreenChanged(itemPosition, 10)
        }
    }

    /**
     * Change the video size when users open/shrink comment dialog.
     * @param expand
     *      - true - expand video to full screen
     *      - false - shrink video to small size
     */
    private fun changeVideoSize(expand: Boolean) {
        // Scales the current row's video view around its top centre, so it shrinks towards the top
        // and clears room for the comment sheet. The height is the parent's height, less the
        // dialog height, plus 70dp in the main screen. Example: a parent of 1600 px, a dialog of
        // 1000 px and 210 px for 70dp give 810, a scale of about 0.506. Expanding animates the
        // scale back to 1.0 over 300 ms.
        adapter?.getViewByPosition(binding.vp2VlogVideo.currentItem, R.id.tx_cloud_video)?.let {

            if (it is TXCloudVideoView) {
                val videoViewHeight = it.parent.let { param -> (param as ViewGroup).height }.toDouble()
                val smallVideoHeight = videoViewHeight- CommentSheetFragmentV2.DIALOG_HEIGHT.toDouble() + (if(isInMainActivity) ConvertUtils.dp2px(70f) else 0)

                if (expand) {
                    it.pivotX = (it.width) * 1f / 2;
                    it.pivotY = 0f;
                    it.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start()
                } else {
                    it.pivotX = (it.width) * 1f / 2;
                    it.pivotY = 0f;
                    val scale = (smallVideoHeight * 1f / videoViewHeight).toFloat()
                    it.animate().scaleX(scale).scaleY(scale).setDuration(300).start()
                }
            }
        }
    }

    /**
     * Change the video size when users open/shrink comment dialog.
     * @param expand
     *      - true - expand video to full screen
     *      - false - shrink video to small size
     */
    private fun changeVideoSizeV1(expand: Boolean) {
        adapter?.getViewByPosition(binding.vp2VlogVideo.currentItem, R.id.tx_cloud_video)?.let {

            if (it is TXCloudVideoView) {
                val videoViewHeight = it.parent.let { param -> (param as ViewGroup).height }
                val videoViewWidth = it.parent.let { param -> (param as ViewGroup).width }
                val smallVideoHeight = videoViewHeight - CommentSheetFragmentV2.DIALOG_HEIGHT.toDouble()
                val smallVideoWidth = videoViewWidth * 1f / videoViewHeight * smallVideoHeight;

                if (expand) {
                    it.layoutParams = it.layoutParams.apply {
                        height = videoViewHeight
                        width = videoViewWidth
                    }
                } else {
                    it.postDelayed({
                        it.layoutParams = it.layoutParams.apply {
                            height = smallVideoHeight.toInt()
                            width = smallVideoWidth.toInt()
                        }

                    }, 300)
                }
            }
        }
    }

    //观察全屏事件和收起事件
    private fun observeFullscreenEvent() {
        // The top-bar visibility serves as the local fullscreen marker. Collapsing the app bar
        // while the bar is hidden and the page is resumed enters fullscreen, and an exit event
        // while the bar is showing leaves it.
        val mainViewModel = MainViewModel.obtainMainViewModel(activity as AppCompatActivity)
        mainViewModel.appBarExpandChangeEvent.observe(viewLifecycleOwner, Observer {
            val isExpand = (it == true)
            if (!isExpand && binding.llVideoTop.visibility == View.GONE && isResumed) {
                openFullIfNecessary(currentItem)
            }
        })

        mainViewModel.exitFullscreenEvent.observe(viewLifecycleOwner, Observer {
            if (it == true && binding.llVideoTop.visibility != View.GONE) {
                closeFullIfNecessary()
            }
        })
    }

    private fun loadRollingComments(currentPlayItem: VlogVideoItemEntity, itemTmp: Int) {
        // Runs only while resumed and only for course items. Cached comments skip the network:
        // after 200 ms the current row is rebound, unless the page is no longer resumed or the
        // user has moved to another position.
        if (!isResumed) return;

        // 评论留存
        if (currentPlayItem.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            currentPlayItem.id?.also { itemId ->
                adapter.rollingMessageHelper = rollingMessageHelper

                adapter.stopRollingMessage()

                val cachedComments = rollingMessageHelper.retrieveComments(itemId)
                if (cachedComments == null) {
                    // Earlier observers are removed first, so each selection leaves exactly one
                    // observer on rollingComments. The observer caches every result, using an
                    // empty list when none came back, and rebinds only when the result id still
                    // matches the item playing now.
                    viewModel.rollingComments.removeObservers(viewLifecycleOwner)

                    viewModel.rollingComments.observe(viewLifecycleOwner, Observer {

                        if (this.currentPlayItem != null && this.currentItem >= 0) {
                            if (it.second != null) {
                                rollingMessageHelper.cacheComments(it.first, it.second)
                            } else {
                                rollingMessageHelper.cacheComments(it.first, ArrayList())
                            }

                            if (it.first == this.currentPlayItem!!.id) {
                                adapter.notifyItemChanged(this.currentItem, 0);
                            }
                        }
                    })

                    if (currentPlayItem.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                        viewModel.loadRollingComments(
                            currentPlayItem.id.toString(),
                            currentPlayItem.subject ?: "",
                            itemId
                        )
                    } else if (currentPlayItem.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
                        //课程评论留存需要调用接口
                        viewModel.loadRollingComments(currentPlayItem.course?.id.toString(), "COURSE", itemId)
                    }
                } else {
                    Handler(Looper.getMainLooper()).postDelayed( {
                        if (!isResumed) return@postDelayed

                        if (itemTmp != currentItem) return@postDelayed;

                        adapter.notifyItemChanged(currentItem, 0);
                    }, 200)
                }
            }
        }
    }

    private fun handleVlogRewardEngine(it: VlogVideoItemEntity, itemTmp: Int) {
        // Gifts left from the previous video are cleared before asking for the new ranking. The
        // position is sent along so the rewardRankSuccessV2 observer can check that the result
        // still fits that row.
        giftControl?.cleanAll();

        it.id?.let { it1 -> viewModel.getRewardRankList(it1, itemTmp) }
    }

    /**
     * -1 means not yet measured. Once both sizes are positive they are reused for every later
     * call.
     */
    private var videoViewHeight = -1;
    private var videoViewWidth = -1

    /**
     * Sources are tried in order: the cached pair, the pager's measured size, then the parent of
     * flContent less 70dp in the main screen. Example: a parent of 1920 px with 70dp at 210 px
     * gives 1710. If the size is still unknown, a laid-out pager is read directly; otherwise a
     * one-shot layout listener fills it in later.
     */
    private fun calcVideoViewSize() {
        if (videoViewHeight > 0 && videoViewWidth > 0) {
            adapter.videoViewHeight = videoViewHeight
            adapter.videoViewWidth = videoViewWidth

            return
        }

        if (binding.vp2VlogVideo.measuredHeight > 0 && binding.vp2VlogVideo.measuredWidth > 0) {
            videoViewHeight = binding.vp2VlogVideo.measuredHeight;
            videoViewWidth = binding.vp2VlogVideo.measuredWidth;
        } else if (binding.flContent.parent != null) {
            val parent = (binding.flContent.parent as View)

            if (parent.height > 0 && parent.width > 0) {
                videoViewHeight = parent.height - if(isInMainActivity) ConvertUtils.dp2px(70f) else 0;
                videoViewWidth = parent.width;
            }
        }

        if (videoViewHeight < 0 || videoViewWidth < 0) {
            binding.vp2VlogVideo.apply {
                // A pager that is laid out and has no pending layout request already holds its
                // final measured size.
                if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
                    videoViewHeight = binding.vp2VlogVideo.measuredHeight;
                    videoViewWidth = binding.vp2VlogVideo.measuredWidth;

                    if (videoViewHeight > 0 && videoViewWidth > 0) {
                        this@VlogPlayerFragmentV1.adapter.videoViewHeight = videoViewHeight
                        this@VlogPlayerFragmentV1.adapter.videoViewWidth = videoViewWidth
                    }

                } else {
                    this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,) {
                            // The listener removes itself on its first call, so it measures once
                            // and can't pile up across repeated calls.
                            v?.removeOnLayoutChangeListener(this)

                            videoViewHeight = binding.vp2VlogVideo.measuredHeight;
                            videoViewWidth = binding.vp2VlogVideo.measuredWidth;

                            if (videoViewHeight > 0 && videoViewWidth > 0) {
                                this@VlogPlayerFragmentV1.adapter.videoViewHeight = videoViewHeight
                                this@VlogPlayerFragmentV1.adapter.videoViewWidth = videoViewWidth
                            }
                        }

                    })
                }
            }
        }

        // Passes any newly found size to the adapter; when nothing is known yet the adapter keeps
        // its previous values.
        if (videoViewHeight > 0 && videoViewWidth > 0) {
            adapter.videoViewHeight = videoViewHeight
            adapter.videoViewWidth = videoViewWidth
        }
    }
}
