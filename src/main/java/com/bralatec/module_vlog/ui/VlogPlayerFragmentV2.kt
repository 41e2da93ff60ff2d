/*
 * A vertically paged vlog player screen. A ViewPager2 shows VlogItemAdapterV2 pages, and selecting
 * a page makes that item currentPlayItem, starts its playback, requests its reward ranking and,
 * for advertisement items, loads rolling comments. Lists arrive through the view model's
 * videoListDataSuc: a true flag replaces the adapter data, used for the argument list and for
 * refreshes, and a false flag appends. Scrolling near the end, or the refresh layout's gestures,
 * request more through loadUserVlogs or loadRecommendedVlogs. Page child clicks pass a debounce
 * and a login gate before routing to like, follow, comment, share, reward, cart or keyword
 * actions, while app-wide events patch matching items in place.
 */
package com.bralatec.module_vlog.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MyViewPager2
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.rtmp.ui.TXCloudVideoView
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.publish.PublishResponseEntity
import com.bralatec.lib_base.bean.share.SerializableShareData
import com.bralatec.lib_base.bean.share.ShareType
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.WordInterface
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.event.OnFollowCallbackV2
import com.bralatec.lib_base.event.StatisticEventHelper
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.event.business.CommonStatisticEvent
import com.bralatec.lib_base.event.entity.CourseCartEventObj
import com.bralatec.lib_base.event.entity.WalletChangedEventObj
import com.bralatec.lib_base.helper.DynamicDataHelper
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.iinterf.VisiblePage
import com.bralatec.lib_common.payment.utils.RewardHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.ui.comment.CommentSheetFragmentV2
import com.bralatec.lib_common.ui.comment.RollingMessageRvHelper2
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.lib_common.utils.ScreenUtils
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VlogFragmentVideoBinding
import com.bralatec.module_vlog.adapter.VlogItemAdapterV2
import com.bralatec.module_vlog.dialog.KeyWordsDialog
import com.bralatec.module_vlog.vm.VlogViewModel
import com.bralatec.module_vlog.widget.VlogVideoView
import com.bralatec.module_vlog.widget.YALikeAnimationView
import pelvinor.GiftControl
import pelvinor.widget.CustormAnim
import java.io.Serializable
import kotlin.math.abs

/**
 * As a FragmentUtils.OnBackClickListener it can consume back presses, and as a VisiblePage it lets
 * the adapter ask through isPageVisible() whether this screen is in the foreground, since initView
 * assigns adapter.visiblePage = this.
 */
class VlogPlayerFragmentV2 : BaseFragment<VlogFragmentVideoBinding, VlogViewModel>(), FragmentUtils.OnBackClickListener, VisiblePage{

    companion object {
        /**
         * Log tag shared by most of the LogUtils calls below; a few calls use the literal class
         * name instead.
         */
        var TAG = "VlogPlayerFragmentV2"
    }

    /**
     * Selects how like, comment and share clicks check audit status. True waits for a fresh detail
     * load through checkAuditStatusAndNext. False checks the item's local data synchronously
     * through checkAuditStatus.
     */
    private var CHECK_AUDIT_REQUEST = false
    /**
     * Guard flag read at the top of loadRollingComments and calcVideoViewSize; with it true both
     * methods go on past that check.
     */
    private val LOAD_AD_INFO = true

    /**
     * Created on first access with the fragment's view model, so the same adapter instance
     * survives across calls from initView, the observers and the lifecycle methods.
     */
    internal val adapter: VlogItemAdapterV2 by lazy {
        VlogItemAdapterV2(viewModel)
    }

    /**
     * Caches rolling comments per video id. loadRollingComments hands it to the adapter, fills it
     * from the view model, and reuses cached lists on later visits to the same item.
     */
    private val rollingMessageHelper = RollingMessageRvHelper2()
    /**
     * Item whose play time is being measured. onPageSelected sets it, and trackPlayStart,
     * trackPlayEnd, the delete observer and the rolling-comment observer read it. It stays null
     * until a page is selected after loading.
     */
    private var currentPlayItem: VLogMediaInterface? = null
    /**
     * Index of the last handled page, -1 before any selection or after the current item is
     * deleted. onPageSelected skips re-selection of the same index, and the follow and reward
     * observers fall back to index 0 while it is -1.
     */
    private var curItem: Int = -1
    /**
     * Taken from the arguments and passed to every comment sheet opened from a page's comment
     * icon, not only the first one.
     */
    internal var showComment: Boolean = false
    internal var showKeyboard: Boolean = false
    /**
     * Page to open first, read from "vlog_position" in initData; -1 when the argument is missing.
     */
    private var position: Int = 0
    private var entryType: String? = null   //入口类型
    /**
     * Both this flag and vlogOwnerId must be set for refresh, load-more and near-end paging to
     * call loadUserVlogs; otherwise recommendations are loaded.
     */
    private var viewSingleUserVlog = false
    private var vlogOwnerId: String? = null
    /**
     * Copy of the list passed in the arguments. A successful load that returns an empty list falls
     * back to it, so the screen keeps showing the items it was opened with.
     */
    private var initialVlogs: List<VLogMediaInterface>? = null

    /**
     * True between onResume and onPause. The 500 ms delayed onPlayer calls check it so that
     * playback does not start after the screen has gone to the background.
     */
    private var isPageVisible: Boolean = false

    private val mRewardHelper: RewardHelper by lazy {
        RewardHelper()
    }
    /**
     * Gift animation controller created in initView and shared with the adapter.
     * handleVlogRewardLogic clears it on every page change, and it is cleaned and nulled in
     * onDestroyView and onDestroy.
     */
    private var giftControl: GiftControl? = null

    /**
     * -1 until measured. calcVideoViewSize fills both values and copies them to the adapter only
     * once both are positive.
     */
    private var videoViewHeight: Int = -1
    private var videoViewWidth: Int = -1

    override fun layoutId(): Int {
        return R.layout.vlog_fragment_video
    }

    /**
     * The reward helper and gift control are set up and handed to the adapter before the pager
     * gets the adapter, so pages bound later already have them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mRewardHelper.init(this)
        giftControl = GiftControl(requireContext())
        giftControl!!.setDisplayMode(1)
        giftControl!!.setCustomAnim(CustormAnim())
        adapter.setGiftControl(giftControl)
        // The keep-screen-on flag goes on the hosting activity's window, so it covers the whole
        // activity and not only this fragment.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        calcVideoViewSize();

        adapter.visiblePage = this

        //设置播放状态监听
        adapter.playStateChangeListener = (object :
            VlogVideoView.OnPlayStateChangeListener {

            // One listener instance serves every player in the adapter, so these three fields
            // describe the most recent report from any page. lastPlayerId and playEnd let a replay
            // on the same player be told apart from a switch to another one.
            var lastPlayStatus = 0
            var lastPlayerId = 0
            var playEnd = false

            override fun onPlayProgressChanged(inf: VlogVideoView.PlayerInf) {
                // Near-end check that needs both values positive. Example: progress 9700 and total
                // 10000 differ by 300 < 500, so playEnd is true; progress 9000 gives 1000, so it
                // is false.
                playEnd = inf.progress > 0
                        && inf.total > 0
                        && abs(inf.total - inf.progress) < 500
                lastPlayerId = inf.txPlayerHash
            }

            override fun onPlayStateChanged(inf: VlogVideoView.PlayerInf, playState: Int) {
                // Only states -1, 2, 3, 4 and 5 are handled. Any other state returns early without
                // updating lastPlayStatus, so it does not break up a run of repeated 3s.
                if (playState != -1
                    && playState != 2
                    && playState != 3
                    && playState != 4
                    && playState != 5) {
                    return;
                }

                if (currentPlayItem ==  null) {
                    return;
                }

                when (playState) {
                    3 -> {
                        // A repeated state 3 normally adds nothing, so one view is not counted
                        // twice. Example: the same player reports progress 9700 of 10000 (playEnd
                        // true) and then state 3 with progress 0. The finished view is closed, a
                        // new one is opened, and playEnd is reset so the next repeat is not
                        // counted again.
                        if (lastPlayStatus == 3) {
                            // 同一播放器从头重新播放时，重新开始统计
                            if (playEnd && lastPlayerId == (inf?.txPlayerHash ?: -1) && (inf?.progress ?: -1) <= 0) {
                                trackPlayEnd()
                                trackPlayStart()
                                playEnd = false
                            }
                        } else {
                            // State 3 arriving after any other recorded state, or as the first
                            // one, opens one play-time measurement for currentPlayItem.
                            trackPlayStart()
                        }
                    }
                    -1 -> {
                        // States -1, 4 and 5 each close the current measurement; trackPlayEnd
                        // returns at once if there is no current item.
                        trackPlayEnd()
                    }
                    4 -> {
                        trackPlayEnd()
                    }
                    5 -> {
                        trackPlayEnd()
                    }
                    // State 2 starts nothing but is still stored as lastPlayStatus, so a following
                    // state 3 is counted as a fresh start.
                    2 -> {
                    }
                }
                lastPlayStatus = playState
            }
        })
        //设置刷新和加载更多监听
        binding.refreshlayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Refresh passes true and load-more passes false. vlogOwnerId is checked in the same
            // condition, which makes the !! after it hold.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (viewSingleUserVlog && vlogOwnerId != null) {
                    LogUtils.e(TAG, "setOnRefreshLoadMoreListener===>onRefresh==loadUserVlogs=>loadUserVlogs vlogOwnerId=$vlogOwnerId")
                    viewModel.loadUserVlogs(vlogOwnerId!!, entryType, true)
                } else {
                    LogUtils.e(TAG, "setOnRefreshLoadMoreListener===>onRefresh==loadRecommendedVlogs=>loadRecommendedVlogs vlogOwnerId=$vlogOwnerId")
                    viewModel.loadRecommendedVlogs(true)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (viewSingleUserVlog && vlogOwnerId != null) {
                    LogUtils.e(TAG, "setOnRefreshLoadMoreListener===>onLoadMore==loadUserVlogs =>loadUserVlogs vlogOwnerId=$vlogOwnerId")
                    viewModel.loadUserVlogs(vlogOwnerId!!, entryType, false)
                } else {
                    LogUtils.e(TAG, "setOnRefreshLoadMoreListener===>onLoadMore=loadRecommendedVlogs==>loadUserVlogs vlogOwnerId=$vlogOwnerId")
                    viewModel.loadRecommendedVlogs(false)
                }
            }
        })
        binding.ivVideoNavBack.setOnClickListener {
            // Finishing only when attached avoids requireActivity() throwing for a click that
            // arrives after the fragment is detached.
            if (activity != null) {
                requireActivity().finish()
            }
        }
        MyViewPager2.fixViewPager2(binding.vp2VlogVideo)
        adapter.onVlogCallback = (object : VlogItemAdapterV2.OnVlogCallback {
            // The star callback always sends false as the like state, the same value
            // handleLikeClick sends for an item that is not yet liked.
            override fun onStarClick(pos: Int, item: VLogMediaInterface) {
                viewModel.starVideoVlog(
                    false, item.id().toString(), "MOMENT", pos, item.statistic(),
                    VlogPlayerFragmentV2::class.simpleName
                )
            }
        })
        binding.vp2VlogVideo.adapter = adapter
        // Starts on page 0 without animation. An offscreen limit of 2 keeps up to two pages on
        // each side of the current one created.
        binding.vp2VlogVideo.setCurrentItem(0, false)
        binding.vp2VlogVideo.offscreenPageLimit = 2
        binding.vp2VlogVideo.overScrollMode = View.OVER_SCROLL_NEVER
        binding.vp2VlogVideo.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            // Handles a real page change only while the fragment is resumed; empty data is
            // ignored. Playback, the reward ranking and rolling comments start only once
            // BaseFragment's isLoaded is set, but curItem and prefetching are updated either way.
            override fun onPageSelected(position: Int) {
                if (curItem != position && isResumed()) {
                    if (adapter.data.isEmpty()) {
                        //数据为空时不处理
                        return
                    }
                    if (isLoaded) {
                        val item = adapter.getItem(position)
                        // Closes the previous item's play-time measurement before switching, so
                        // each item's start and end pair up. A new start is then recorded by the
                        // state-3 branch when the player reports it.
                        if (currentPlayItem != null && currentPlayItem != item) {
                            trackPlayEnd()
                        }


                        currentPlayItem = item

                        //更新Reward逻辑
                        handleVlogRewardLogic(item.id(), position)

                        loadRollingComments(item, position);

                        adapter.onPlayer(position)
                    }

                    curItem = position
                    // Prefetch threshold of fewer than 4 pages from the end. Example: 10 items,
                    // position 7 gives 10 - 7 = 3 < 4, so the next page is requested. The "share"
                    // entry never pages further, matching its disabled load-more in initData.
                    if (entryType != "share" &&
                        (adapter.data.size - position) < 4
                    ) {
                        if (viewSingleUserVlog && vlogOwnerId != null) {
                            viewModel.loadUserVlogs(vlogOwnerId!!, entryType, false)
                        } else {
                            viewModel.loadRecommendedVlogs()
                        }
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        binding.vp2VlogVideo.setPageTransformer { page, position -> }
        binding.vp2VlogVideo.adapter = adapter
        // Child clicks on a page first drop negative positions and rapid repeats. Visitors or
        // logged-out users are then offered the one-key login when the top activity is an
        // AppCompatActivity, and their click is dropped either way.
        adapter.setOnItemChildClickListener { _, view, i ->
            if (i < 0) {
                return@setOnItemChildClickListener
            }
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemChildClickListener
            }
            val isLogged = if (!UserManager.getInstance().isVisitor() && UserManager.getInstance().isUserLogged()) {
                true
            } else {
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity is AppCompatActivity) {
                    LoginManager.loadLoginManager()
                        .checkOneKeyAndLoginV2(topActivity, true)
                }
                false
            }
            if (!isLogged) {
                return@setOnItemChildClickListener
            }

            val clickedItem = adapter.getItem(i)
            when (view.id) {
                R.id.iv_video_like_icon -> {
                    if (CHECK_AUDIT_REQUEST) {
                        // Asynchronous audit path: the detail is reloaded and the like runs only
                        // when the callback reports true. Advertisement items pass at once.
                        checkAuditStatusAndNext(clickedItem, RunnableEx<Boolean> { passed ->
                            if (passed == true) {
                                handleLikeClick(i, clickedItem)
                            }
                            true
                        })
                    } else {
                        if (!checkAuditStatus(clickedItem)) {
                            return@setOnItemChildClickListener
                        }
                        handleLikeClick(i, clickedItem)
                    }
                }
                R.id.tv_vlog_user_name, R.id.iv_video_avatar -> {
                    // Advertisement items open the teacher home page with videoUserId. Other items
                    // open the user center with videoUserId, or videoUser().userId() when that is
                    // null, converted to Long.
                    if (clickedItem.videoUser() == null) {
                        ToastUtils.showShort("用户信息有误")
                        return@setOnItemChildClickListener
                    }

                    if (clickedItem.isAdvertisement() == true) {
                        RouteCenter.navigate(
                            "/study/teacher-home", Bundle().apply {
                                putString("arg_id", clickedItem.videoUserId())
                            }
                        )
                    } else  {
                        RouterUserCenter.navigateUserCenterScreen(null, (clickedItem.videoUserId() ?: clickedItem.videoUser().userId()).toLong(), null)
                    }
                }
                R.id.iv_video_follow -> {
                    // Following is offered only for non-advertisement items. The follow result
                    // comes back through the followStatus observer, which updates the item at
                    // curItem.
                    if (clickedItem.isAdvertisement() != true) {
                        viewModel.followUser(
                            (clickedItem.videoUserId() ?: clickedItem.videoUser().userId()).toLong()
                        )
                    }
                }
                R.id.iv_video_comment -> {//打开评论弹窗
                    if (CHECK_AUDIT_REQUEST) {
                        // Same audit gate as the like action. The sheet gets the argument-derived
                        // showComment and showKeyboard flags.
                        checkAuditStatusAndNext(clickedItem, RunnableEx<Boolean> { passed ->
                            if (passed == true) {
                                showCommentPopup(clickedItem, i, showComment, showKeyboard)
                            }
                            true
                        })
                    } else {
                        if (!checkAuditStatus(clickedItem)) {
                            return@setOnItemChildClickListener
                        }
                        showCommentPopup(clickedItem, i, showComment, showKeyboard)
                    }
                }
                R.id.iv_video_share -> {
                    if (CHECK_AUDIT_REQUEST) {
                        // Same audit gate as the like action, then handleShareClick decides
                        // between course and moment sharing.
                        checkAuditStatusAndNext(clickedItem, RunnableEx<Boolean> { passed ->
                            if (passed == true) {
                                handleShareClick(clickedItem)
                            }
                            true
                        })
                    } else {
                        if (!checkAuditStatus(clickedItem)) {
                            return@setOnItemChildClickListener
                        }
                        handleShareClick(clickedItem)
                    }
                }
                R.id.iv_video_cn_switch_en -> {
                    if (clickedItem.isAdvertisement() != true) {
                        adapter.switchLines(i)
                    }
                }
                R.id.ll_vlog_location -> {//定位
                    // Opens the topic page only for non-advertisement items whose publish location
                    // has a non-blank name; that name is passed as "address_name".
                    if (!clickedItem.publishLocation()?.name.isNullOrBlank()) {
                        if (clickedItem.isAdvertisement() != true) {
                            RouteCenter.getPostcard("/dynamic/topic")
                                .withString("address_name", clickedItem.publishLocation()?.name ?: "")
                                .navigation()
                        }
                    }
                }
                R.id.clickCourseViewDetail -> {
                    // Advertisement items are courses here, so the item's own id is used as the
                    // course id.
                    if (clickedItem.isAdvertisement()) {
                        RouterStudy.navigateCourseDetailPage(clickedItem.id(), 2, true)
                    }
                }
                R.id.ivVideoReward -> {
                    if (clickedItem.isAdvertisement() != true) {
                        // Rewards are offered only for non-advertisement items whose auditStatus()
                        // is 1; other values show a toast instead.
                        if (clickedItem.auditStatus() == 1) {
                            mRewardHelper.showRewardDialog(clickedItem)
                        } else {
                            ToastUtil.showCenter("审核未通过，不可打赏")
                        }
                    }
                }
                R.id.vlog_cart -> {
                    // Uses the first linked course's id, or an empty string when none is linked.
                    // The vlog's id is passed as the source id.
                    var courseId = ""
                    if (clickedItem.momentLinkCourse() != null && clickedItem.momentLinkCourse().size > 0) {
                        courseId = clickedItem.momentLinkCourse()?.get(0)?.getId().toString()
                    }
                    RouterStudy.navigateCourseDetailPageWithSourceId(courseId, 2, true, clickedItem.id())
                }
                R.id.llKeyWords -> {
                    showKeyWordDialog(clickedItem.id())
                }
            }
        }
    }

    /**
     * The observer is registered before the load is triggered, so a quick reply is not missed.
     * next runs only when the result's second value is true; a failed load never calls next.
     */
    private fun checkVlogAuditStatusAndNext(vlogId: String, next: RunnableEx<Boolean>) {
        //检测审核状态
        viewModel.observeLoadVlogDetail(vlogId, viewLifecycleOwner) {
            if (it.second == true) {
                val dynamicDetailWrapperEntity = it.forth
                if (DynamicDataHelper.checkMomentAuditStatus(dynamicDetailWrapperEntity?.moment)) {
                    next.run(true)
                } else {
                    next.run(false)
                }
            }
        }
        viewModel.loadVlogDetail(true, true, vlogId)
    }

    internal fun handleShareClick(clickedItem: VLogMediaInterface) {
        // Advertisement items share their course as COURSE, and all other items share
        // toShareObject() as MOMENT. The router result is cast to DialogFragment and shown on
        // childFragmentManager, so it is tied to this fragment's lifecycle.
        if (clickedItem.isAdvertisement()) {
            val shareData = SerializableShareData(
                ShareType.COURSE,
                clickedItem.course() as Serializable
            )
            val dialogFragment = RouteCenter.getPostcard("/share/share-dialog")
                .withParcelable("key_share_serializable", shareData)
                .navigation() as DialogFragment
            dialogFragment.show(
                childFragmentManager,
                dialogFragment::class.simpleName
            )
        } else {
            val shareData = SerializableShareData(
                ShareType.MOMENT,
                clickedItem.toShareObject()
            )

            val dialogFragment = RouteCenter.getPostcard("/share/share-dialog")
                .withParcelable("key_share_serializable", shareData)
                .navigation() as DialogFragment
            dialogFragment.show(
                childFragmentManager,
                dialogFragment::class.simpleName
            )
        }
    }

    internal fun handleLikeClick(pos: Int, item: VLogMediaInterface) {
        // For advertisement items the button toggles the course in the cart. A purchased course is
        // refused, and so is an open course that is not already in the cart, though an open course
        // that is in the cart can still be removed.
        if (item.isAdvertisement() == true) {
            if (item.course().isApply()) {
                ToastUtil.showCenter("您已购买该课程")
                return
            }

            //判断公开课不能添加心愿单
            if (item.course().isOpen() &&
                !item.course().isInCourseCart()
            ) {
                ToastUtil.showCenter("公开课不能添加心愿单")
                return
            }
            viewModel.addOrRemoveCourseToCart(
                item.course(), adapter.getItemPosition(item)
            )
        } else {
            // Moments send their current like state together with the item's statistics and this
            // class's name. The statistics observer matches that name to decide whether to play
            // the like animation.
            val likeState =
                item.isLiked()
            val model = viewModel
            model.starVideoVlog(
                likeState, item.id().toString(),
                "MOMENT", pos,
                item.statistic(),
                VlogPlayerFragmentV2::class.simpleName
            )
        }
    }

    private fun checkAuditStatus(entity: VLogMediaInterface) : Boolean {
        // Synchronous audit check against the item's local data, used when CHECK_AUDIT_REQUEST is
        // false.
        return DynamicDataHelper.checkMomentAuditStatus(entity)
    }

    private fun checkAuditStatusAndNext(bean: VLogMediaInterface, next: RunnableEx<Boolean>) {
        // Only non-advertisement items need the remote detail check; advertisements call next with
        // true at once.
        if (bean.isAdvertisement() != true) {
            checkVlogAuditStatusAndNext(bean.id(), next)
        } else {
            next.run(true)
        }
    }

    private fun showCommentPopup(clickedItem: VLogMediaInterface, i: Int) {
        // Shorthand that passes the fragment's argument-derived flags, used by initData to open
        // the sheet for the initial item.
        showCommentPopup(clickedItem, i, showComment, showKeyboard)
    }

    /**
     * 评论弹窗
     * @param clickedItem 评论相关视频数据
     */
    fun showCommentPopup(clickedItem: VLogMediaInterface, i: Int, showComment: Boolean = false, showKeyboard: Boolean = false) {
        // The sheet targets "COURSE" for advertisement items and "MOMENT" otherwise, and starts
        // from the item's known comment count, or 0 when there are no statistics.
        val dialogFragment =
            VlogCommentSheetFragment.newInstance(
                clickedItem.id().toString(),
                if (clickedItem.isAdvertisement()) {
                    "COURSE"
                } else {
                    "MOMENT"
                },
                clickedItem.statistic()?.commentCount?:0,
                showComment,
                showKeyboard
            )
        dialogFragment.setCommentSuccessCallback {
            // Payload 1 asks for a partial rebind of page i after a comment succeeds, instead of a
            // full rebind.
            adapter.notifyItemChanged(i, 1)
        }
        // Restores the video to full scale and clears both callbacks, so a reused sheet does not
        // resize a later page.
        dialogFragment.onDismissCallback = Runnable { //恢复视频播放View的大小
            changeVideoSize(true)
            dialogFragment.onDismissCallback = null
            dialogFragment.onStartCallback = null
        }
        dialogFragment.onStartCallback = Runnable { //缩小视频播放View
            // Shrinking is posted 16 ms later so it runs after the sheet has started.
            binding.vp2VlogVideo.postDelayed({ changeVideoSize(false) }, 16)
        }
        dialogFragment.show(childFragmentManager, dialogFragment::class.simpleName)
    }

    private fun showKeyWordDialog(subjectId: String) {
        val keyWordsDialog = KeyWordsDialog(subjectId)
        keyWordsDialog.setOnPlayVoiceListener(object : KeyWordsDialog.OnPlayVoiceListener {
            override fun onPlayVoice(view: View, word: EnglishWordEntity) {
                // Plays the US pronunciation of the tapped word, with the tapped view passed
                // along.
                EnglishWordVoiceHelper.playVoice(word as WordInterface, "US", view)
            }
        })
        keyWordsDialog.show(childFragmentManager, "KeyWordsDialog")
    }

    /**
     * Reads every launch argument. The initial list is pushed into videoListDataSuc as a
     * successful load, so it goes through the same replace path as a refresh.
     */
    override fun initData() {
        viewSingleUserVlog = requireArguments().getBoolean("vlog_view_single_users", false)
        vlogOwnerId = requireArguments().getString("vlog_owner_id")
        entryType = requireArguments().getString("vlog_video_entry_type")
        val list = requireArguments().getSerializable("vlog_video_list") as? ArrayList<VLogMediaInterface>
        showComment = requireArguments().getBoolean("vlog_show_comment")
        showKeyboard = requireArguments().getBoolean("vlog_open_keyboard")
        position = requireArguments().getInt("vlog_position", -1)
        LogUtils.e("VlogPlayerFragmentV2", "showKeyboard " + showKeyboard + "  position=" + position)

        val initVlogs = ArrayList<VLogMediaInterface>();
        if (list !=  null) {
            initVlogs.addAll(list)
        }
        initialVlogs = initVlogs

        if (initVlogs.isNotEmpty()) {
            viewModel.videoListDataSuc.value = Pair(true, initVlogs)
        }

        binding.llVideoTop.setVisibility(View.VISIBLE)
        // Jumps straight to the requested page only when the index lies inside the initial list;
        // this scroll happens on the pager's RecyclerView.
        if (position >= 0 && position < initVlogs.size) {
            //滚动到指定的视频位置
            binding.vp2VlogVideo.recyclerView.scrollToPosition(
                position
            )
            LogUtils.e(TAG, "是否显示评论框框showComment $showComment")
            if (showComment) {
                //直接显示评论弹窗
                showCommentPopup(initVlogs.get(position), position)
            }
        }
        // Pull-to-refresh is off for the follow, moment, like, share and topic entries. "share"
        // also turns off load-more. A null or any other entry type keeps both enabled.
        when (entryType) {
            "follow" -> {
                binding.refreshlayout.setEnableRefresh(false)
            }
            "moment" -> {
                binding.refreshlayout.setEnableRefresh(false)
            }
            "like" -> {
                binding.refreshlayout.setEnableRefresh(false)
            }
            "share" -> {
                binding.refreshlayout.setEnableRefresh(false)
                binding.refreshlayout.setEnableLoadMore(false)
            }
            "topic" -> {
                binding.refreshlayout.setEnableRefresh(false)
            }
        }
    }

    override fun lazyData() {
        // Triggers an automatic refresh only when nothing is loaded yet, for example when no list
        // came in the arguments.
        if (adapter.data.isEmpty()) {
            binding.refreshlayout.autoRefresh()
        }
    }

    override fun initViewObservable() {
        //评论数刷新统计
        CommonEventHelper.observeSheetCommentsLoadedOrRefreshed(
            viewLifecycleOwner
        ) { event ->
            val tuple = event.eventObject as Tuple3<*, String, Int>
            // The event's tuple holds the target id as its second value and the new count as its
            // third. Course items update the course statistics and rebind fully. Moments update
            // their statistics with payload 1. The loop does not stop, so every item with that id
            // is updated.
            val targetId = tuple.second
            val commentCount = tuple.third

            for ((index, item) in adapter.data.withIndex()) {
                if (targetId == item.id()) {
                    if (item.course() != null) {
                        item.course()?.getCourseStatistic()?.commentCount = commentCount
                        adapter.notifyItemChanged(index)
                    } else {
                        item.statistic()?.commentCount = commentCount
                        adapter.notifyItemChanged(index, 1)
                    }
                }
            }
        }

        //关注刷新
        UserFollowEventHelper.observeUserFollowEvent(viewLifecycleOwner, object :
            OnFollowCallbackV2 {
            override fun onFollow(userId: String, userImId: String, isFollow: Boolean) {
                // Updates every page by the followed or unfollowed user, not only the first match,
                // each with a payload-1 rebind.
                for ((index, item) in adapter.data.withIndex()) {
                    if (userId == item.videoUser().userId()) {
                        item.setFollowUser(isFollow)
                        adapter.notifyItemChanged(index, 1)
                    }
                }
            }
        })

        //统计刷新
        StatisticEventHelper.observeStatisticEvent(
            viewLifecycleOwner
        ) { event ->
            for ((index, item) in adapter.data.withIndex()) {
                // Matching items copy the event's statistics. The like animation plays only when
                // the event came from this class, whose name starVideoVlog passes as the source,
                // and it is a like.
                if (event.isMatchTargetEntity(item)) {
                    if (VlogPlayerFragmentV2::class.simpleName == event.fromPage &&
                        event.isLike
                    ) {
                        val like_view_anim = adapter.getViewByPosition(
                            index, R.id.like_view_anim
                        ) as? YALikeAnimationView
                        like_view_anim?.startAnimation()
                    }
                    event.copyEventToEntity(item)
                    adapter.notifyItemChanged(
                        index,
                        1
                    )
                }
            }
        }

        //删除成功刷新
        LiveEventBus.get("delete_moment_success", String::class.java)
            .observe(
                viewLifecycleOwner
            ) { id ->
                if (!TextUtils.isEmpty(id)) {
                    // Removes only the first item with the deleted id. If that item is currently
                    // playing, curItem is reset so the page that slides into its place counts as a
                    // new selection, and all player state is destroyed first.
                    for ((index, item) in adapter.data.withIndex()) {
                        if (id == item.id()) {
                            if (currentPlayItem != null && id == currentPlayItem!!.id()) {
                                curItem = -1
                                adapter.destroyAllPlayerInfo()
                            }
                            adapter.removeAt(index)
                            adapter.notifyItemRemoved(index)
                            break
                        }
                    }
                }
            }
        // The pair's first value tells a replace from an append. A replace stops rolling messages
        // and destroys player state before setList, and falls back to initialVlogs when the loaded
        // list is empty.
        viewModel.videoListDataSuc.observe(viewLifecycleOwner) {
            binding.refreshlayout.closeHeaderOrFooter()
            val success = it!!.first!!
            var data = it.second

            if (success) {
                adapter.stopRollingMessage()
                adapter.destroyAllPlayerInfo()
                if (data.isEmpty() && initialVlogs != null) {
                    data = initialVlogs!!
                }
                adapter.setList(data)

                // When the list ends up empty, onPlayer(0) is called at once. Otherwise the
                // current page starts 500 ms later, and only if the screen is still visible.
                val dataRefresh = adapter.data.isNotEmpty()
                LogUtils.e(TAG, "dataRefresh=$dataRefresh")
                if (!dataRefresh) {
                    adapter.onPlayer(0)
                } else {
                    binding.vp2VlogVideo.postDelayed({
                        if (isPageVisible) {
                            adapter.onPlayer(binding.vp2VlogVideo.currentItem)
                        }
                    }, 500)
                }
            } else {
                // In single-user mode, appended items already present (by equals) are skipped, so
                // overlapping pages do not duplicate items. Recommendation pages are appended as
                // they are.
                if (viewSingleUserVlog && vlogOwnerId != null) {
                    val current = adapter.data
                    val addItems = ArrayList<VLogMediaInterface>()
                    for (item in data) {
                        if (!current.contains(item)) {
                            addItems.add(item)
                        }
                    }
                    adapter.addData(addItems)
                } else {
                    adapter.addData(data)
                }
            }
            // The empty view is installed once and the adapter shows it only while the data is
            // empty.
            if (!adapter.hasEmptyView()) {
                adapter.setEmptyView(R.layout.vlog_layout_video_empty)
            }
        }

        // A failed load still closes the refresh header or footer so the spinner stops.
        viewModel.videoListDataFail.observe(viewLifecycleOwner) {
            binding.refreshlayout.closeHeaderOrFooter()
            if (!adapter.hasEmptyView()) {
                adapter.setEmptyView(R.layout.vlog_layout_video_empty)
            }
        }

        viewModel.followStatus.observe(viewLifecycleOwner) {
            // The value sent is not read: the item at curItem, or 0 when no page is selected, is
            // marked followed and rebound with payload 0. A follow event is then posted for
            // observers of that user, including the one above.
            val tmpCurItem = if (curItem != -1) curItem!! else 0
            val item = adapter.getItem(tmpCurItem)
            item.setFollowUser(true)
            adapter.notifyItemChanged(tmpCurItem, 0)
            UserFollowEventHelper.postUserFollowEvent(item.videoUser().userId(), null, true)
        }

        // The triple holds a position, an item id and a rewarded-user list. A position of 0 or
        // more targets that page; a negative one targets curItem, or 0 when curItem is -1. The
        // list is stored only when the page's id matches, so a late reply for a page that has
        // since moved is not applied. A bad position is caught and logged.
        viewModel.rewardRankSuccessV3.observe(viewLifecycleOwner) {
            if (currentPlayItem != null) {
                if (!it.second.isNullOrEmpty() && !it.third.isNullOrEmpty()) {
                    try {
                        if (it.first.toInt() >= 0) {
                            val fItem = adapter.getItem(it.first.toInt())
                            if (fItem.id().equals(it.second)) {
                                fItem.putUserRewardedList(it.third!!)
                                adapter.notifyItemChanged(it.first.toInt(), 0)
                            }
                        } else {
                            val tmpCurItem2 = if (curItem != -1) curItem!! else 0
                            val item = adapter.getItem(tmpCurItem2)
                            if (item.id().equals(it.second)) {
                                item.putUserRewardedList(it.third!!)
                                adapter.notifyItemChanged(tmpCurItem2, 0)
                            }

                        }
                    } catch (e: java.lang.Exception) {
                        LogUtils.e(TAG, e.getStackTrace())
                    }
                }
            }
        }

        //钱包变化后，更新列表课程状态
        CommonEventHelper.observeWalletChanged(this, { event ->
            if (event.eventObject != null && (event.eventObject as WalletChangedEventObj).action == 104) {
                // Only wallet events with action 104 and OrderPaymentExtraArgs carry course ids.
                // Those courses are taken out of the cart and then marked applied.
                val extraArgs = (event.eventObject as WalletChangedEventObj).extraArgs
                var courseIds = if (extraArgs is WalletChangedEventObj.OrderPaymentExtraArgs) extraArgs.courseIds else null
                observableCourseCartChanged(courseIds, false)
                observableCourseApply(courseIds)
            }
        }, true)

        //更新购物车状态变化
        CommonEventHelper.observeCourseCartChanged(this, { event ->
            val ids = (event.eventObject as CourseCartEventObj).changedCourseIds
            // Cart events with a null courseAdded are ignored; otherwise the listed courses are
            // set to the added or removed state.
            val add = (event.eventObject as CourseCartEventObj).courseAdded
            if (add != null) {
                observableCourseCartChanged(ids, add)
            }
        }, false, false, false, true)

        //单词本变化后，更新视图
        WordMarkHelper.observeWordBookChangeEvent(this, {
            // A word-book change may touch any page, so all pages are rebound.
            adapter.notifyDataSetChanged()
        })

        // Sticky observation delivers a publish result that was posted before this screen
        // subscribed.
        LiveEventBus.get("publish_noti_after_progress", PublishResponseEntity::class.java)
            .observeSticky(viewLifecycleOwner) {
                updateListAfterPublishSuccess(it)
            }
    }

    /**
     * The pair is a position and a success flag. On success a moment's like state flips and
     * likeCount moves by one; for example not liked with 10 likes becomes liked with 11, plays the
     * animation and posts the new statistics. Courses only log. Any exception, such as a bad
     * position, is dropped.
     */
    private fun handleLikeStateChange(it: Pair<Number, Boolean>) {
        if (!it.second) {
            return
        }

        try {
            val fItem = adapter.getItem(it.first.toInt())
            if (fItem.isAdvertisement()) {
                LogUtils.e(TAG, "课程的收藏情况：${fItem.isLiked()}")
            } else {
                fItem.setLiked(!fItem.isLiked())
                if (fItem.statistic() != null) {
                    if (fItem.isLiked()) {
                        val like_view_anim2 = adapter.getViewByPosition(
                            it.first.toInt(), R.id.like_view_anim
                        ) as? YALikeAnimationView
                        like_view_anim2?.startAnimation()
                        fItem.setLiked(true)
                        fItem.statistic()!!.likeCount = fItem.statistic()!!.likeCount + 1
                    } else {
                        fItem.setLiked(false)
                        fItem.statistic()!!.likeCount = fItem.statistic()!!.likeCount - 1
                    }

                    CommonStatisticEvent(
                        VlogPlayerFragmentV2::class.java
                    )
                        .copyStatisticsEntityToEvent("MOMENT", fItem.id(), fItem.statistic(), fItem.isLiked())
                        .postEvent()
                }
            }
            adapter.notifyItemChanged(it.first.toInt())
        } catch (e: java.lang.Exception) {
        }
    }

    private fun updateListAfterPublishSuccess(publishFormBean: PublishResponseEntity) {
        // Only published VIDEO results are added. The moment is wrapped in a VlogVideoItemEntity
        // and inserted at the current index, so it takes over the visible page and the old item
        // moves down one.
        if (publishFormBean.isPublished() && "VIDEO" == publishFormBean.type) {
            val moment = publishFormBean.moment

            val item = VlogVideoItemEntity(
                moment.createTime,
                0,
                moment.id,
                0,
                moment,
                null,
                publishFormBean.summary,
                moment.updateTime
            )

            val currentIndex = binding.vp2VlogVideo.currentItem

            adapter.data.add(currentIndex, item);

            adapter.notifyDataSetChanged();

            // Playback of the inserted item is delayed 500 ms and skipped if the screen is no
            // longer visible.
            binding.vp2VlogVideo.postDelayed({
                if (isPageVisible) {
                    adapter.onPlayer(currentIndex)
                }
            }, 500)
        }
    }

    private fun observableCourseCartChanged(ids: List<String?>?, add: Boolean) {
        if (ids.isNullOrEmpty()) {
            return
        }

        // Only items whose cart state actually changes are updated, so a repeated event does not
        // count twice. Example: cartCount 5, add true, item not in the cart gives 6; the same
        // event again leaves 6.
        ids.forEach { courseId ->
            for ((index, item) in adapter.data.withIndex()) {
                if (courseId == item.id()) {
                    if (item.isInCourseCart()  != add) {
                        item.setInCourseCart(add)
                        if (add) {
                            item.statistic().cartCount += 1
                        } else {
                            item.statistic().cartCount -= 1
                        }
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    private fun observableCourseApply(ids: List<String?>?) {
        if (ids.isNullOrEmpty()) {
            return
        }

        // Sets the apply flag on each matching item's course without a rebind, so the page shows
        // it at its next bind.
        ids.forEach { courseId ->
            for ((index, item) in adapter.data.withIndex()) {
                if (courseId == item.id()) {
                    item.course().setApply(true)
                }
            }
        }
    }

    override fun onResume() {
        // Pairs with onPause: the page becomes visible, the adapter resumes, and the page-time
        // measurement for this screen opens.
        super.onResume()
        isPageVisible = true
        if (adapter != null) {
            adapter.onResume()
        }
        StatManager.getInstance(requireContext().getApplicationContext()).trackEventStart("CC-1")
    }

    override fun onPause() {
        super.onPause()
        adapter?.onPause()
        StatManager.getInstance(requireContext().getApplicationContext()).trackEventEnd("CC-1")
        // Closes any open play-time measurement before the visibility flag drops. The state-3
        // handler or the next page selection opens a new one.
        trackPlayEnd()
        isPageVisible = false
    }

    private fun trackPlayStart() {
        // Moments and advertisement items use different event keys. An empty video id is only
        // logged, so no start is recorded for that item.
        currentPlayItem ?: return
        if (currentPlayItem!!.isAdvertisement() != true) {
            if (!TextUtils.isEmpty(currentPlayItem!!.videoId())) {
                StatManager.getInstance(Utils.getApp())
                    .trackEventStart("BBB-3")
            } else {
                Log.e("VlogPlayerFragmentV2", "trackPlayStart videoId is empty for $currentPlayItem")
            }
        } else {
            if (!TextUtils.isEmpty(currentPlayItem!!.videoId())) {
                StatManager.getInstance(Utils.getApp())
                    .trackEventStart("BBB-4")
            } else {
                Log.e("VlogPlayerFragmentV2", "trackPlayStart courseVideoId is empty for $currentPlayItem")
            }
        }
    }

    private fun trackPlayEnd() {
        // Closes the measurement opened by trackPlayStart, tagged MOMENT or COURSE with the item's
        // video id. It returns at once when nothing is current.
        currentPlayItem ?: return
        if (currentPlayItem!!.isAdvertisement() != true) {
            if (!TextUtils.isEmpty(currentPlayItem!!.videoId())) {
                StatManager.getInstance(Utils.getApp())
                    .trackEventEnd("BBB-3", true, "", "MOMENT", currentPlayItem!!.videoId(), true)
            } else {
                Log.e("VlogPlayerFragmentV2", "trackPlayEnd video is empty for $currentPlayItem")
            }
        } else {
            if (!TextUtils.isEmpty(currentPlayItem!!.videoId())) {
                StatManager.getInstance(Utils.getApp())
                    .trackEventEnd("BBB-4", true, "", "COURSE", currentPlayItem!!.videoId(), true)
            } else {
                Log.e("VlogPlayerFragmentV2", "trackPlayEnd courseVideoId is empty for $currentPlayItem")
            }
        }
    }

    override fun isPageVisible(): Boolean {
        // Read by the adapter through VisiblePage and by the delayed playback checks.
        return isPageVisible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (adapter != null) {
            // Drops the state listener first so player callbacks during teardown do not reach the
            // statistics code, then frees all player state.
            adapter.playStateChangeListener = null
        }
        adapter.destroyAllPlayerInfo()
        adapter.onDestroy()
        // Cleaning and nulling here makes the same check in onDestroy skip it when the view is
        // destroyed first.
        if (giftControl != null) {
            giftControl!!.cleanAll()
            giftControl = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs adapter.onDestroy again when the fragment itself is destroyed; the gift control is
        // cleaned here only if onDestroyView has not already done it.
        if (adapter != null) {
            adapter.onDestroy()
        }
        if (giftControl != null) {
            giftControl!!.cleanAll()
            giftControl = null
        }
    }

    override fun onBackClick(): Boolean {
        // Consumes the back press only when hosted by VlogPlayerActivity, by finishing that
        // activity; otherwise it returns false and leaves the press to others.
        if (activity is VlogPlayerActivity) {
            (activity as VlogPlayerActivity).finish()
            return true
        }
        return false
    }

    /**
     * Resizes through layout params. The shrunk height is the parent height minus 0.65 of the
     * screen height, with the width in the parent's ratio. Example: parent 1080x2000 on a 2340 px
     * screen gives newH = 2000 - 1521 = 479 and newW = 1080 / 2000 * 479 ≈ 258. Shrinking is
     * applied 300 ms later; expanding restores the parent size at once.
     */
    private fun changeVideoSizeV1(expand: Boolean) {
        val view = adapter.getViewByPosition(
            binding.vp2VlogVideo.currentItem,
            R.id.tx_cloud_video
        )
        if (view !is TXCloudVideoView) {
            return
        }

        val parent = view.parent as ViewGroup
        val parentHeight = parent.height
        val parentWidth = parent.width

        val sH = ScreenUtils.screenHeight(context)
        var newH = parentHeight - sH * 0.65
        val newW = parentWidth * 1.0f / parentHeight * newH

        if (expand) {
            val params = view.layoutParams
            params.height = parentHeight
            params.width = parentWidth
            view.setLayoutParams(params)
        } else {
            view.postDelayed({
                val params = view.layoutParams
                //比例缩小尺寸
                params.height = newH.toInt()
                params.width = newW.toInt()
                view.setLayoutParams(params)
            }, 300)
        }
    }

    /**
     * Scales the current page's TXCloudVideoView around its top center instead of changing layout,
     * over 300 ms. The shrink ratio is the height left above the comment sheet divided by the
     * parent height; for instance a 2000 px parent and a 1400 px sheet give 600 / 2000 = 0.3.
     * Expanding animates back to scale 1.
     */
    private fun changeVideoSize(expand: Boolean) {
        val view = adapter.getViewByPosition(
            binding.vp2VlogVideo.currentItem,
            R.id.tx_cloud_video
        )
        if (view !is TXCloudVideoView) {
            return
        }

        val parent = view.parent as ViewGroup
        val parentHeight = parent.height.toDouble()

        var newH = parentHeight - CommentSheetFragmentV2.DIALOG_HEIGHT

        if (expand) {
            view.pivotX = view.getWidth() * 1.0f / 2f
            view.pivotY = 0F
            view.animate().scaleX(1f).scaleY(1f)
                .setDuration(300L).start()
        } else {
            view.pivotX = view.getWidth() * 1.0f / 2f
            view.pivotY = 0F
            val ratio = newH * 1.0f / parentHeight
            view.animate().scaleX(ratio.toFloat()).scaleY(ratio.toFloat())
                .setDuration(300L).start()
        }

    }

    /**
     * Runs only while resumed and only for advertisement items with an id. Running messages are
     * stopped first. A cached list rebinds the page 200 ms later if that page is still curItem;
     * otherwise a single observer is installed and a request sent.
     */
    private fun loadRollingComments(currentPlayItem: VLogMediaInterface, itemTmp: Int) {
        if (!LOAD_AD_INFO) {
            return;
        }
        if (!isResumed) {
            return;
        }

        if (currentPlayItem.isAdvertisement() != true) {
            return;
        }

        val videoId = currentPlayItem.id();
        if (videoId == null) {
            return;
        }

        adapter.rollingMessageHelper = rollingMessageHelper
        adapter.stopRollingMessage();

        val comments = rollingMessageHelper.retrieveComments(videoId)
        if (comments != null) {
            Handler(Looper.getMainLooper()).postDelayed(object :  Runnable {
                override fun run() {
                    if (!isResumed) {
                        return;
                    }

                    if (itemTmp != curItem) {
                        return
                    }

                    adapter.notifyItemChanged(curItem, 0);
                }
            },200)
        } else {
            // Removing earlier observers first keeps exactly one rolling-comment observer, however
            // many pages are visited.
            viewModel.rollingComments.removeObservers(viewLifecycleOwner);
            viewModel.rollingComments.observe(viewLifecycleOwner, Observer {
                // Every reply is cached under its own id, with an empty list when no comments came
                // back, so a later visit hits the cache. Only a reply for the current item rebinds
                // the page.
                if (this@VlogPlayerFragmentV2.currentPlayItem == null || curItem < 0) {
                    return@Observer;
                }

                if (it.second != null) {
                    rollingMessageHelper.cacheComments(it.first, it.second)
                } else {
                    rollingMessageHelper.cacheComments(it.first, ArrayList())
                }

                if (it.first == this@VlogPlayerFragmentV2.currentPlayItem!!.id()) {
                    adapter.notifyItemChanged(curItem, 0);
                }
            })

            // The request uses the item's videoSubject for non-advertisement items and "COURSE"
            // for advertisement items, with the item id also passed as the video id.
            if (currentPlayItem.isAdvertisement() != true) {
                viewModel.loadRollingComments(
                    currentPlayItem.id(),
                    currentPlayItem.videoSubject(), videoId
                )
            } else if (currentPlayItem.isAdvertisement() == true) {
                viewModel.loadRollingComments(currentPlayItem.id(), "COURSE", videoId)
            }
        }
    }

    /**
     * Clears gifts still animating from the previous page, then requests the ranking with the page
     * position so the rewardRankSuccessV3 observer can find the page again.
     */
    private fun handleVlogRewardLogic(currentPlayItemId: String, position: Int) {
        if (giftControl != null) {
            giftControl!!.cleanAll()
        }
        //获取打赏榜单
        viewModel.getRewardRankList(currentPlayItemId, position)
    }

    /**
     * Sizes are taken from cached values, then from the pager's measured size, then from
     * flContent's parent. If they are still unknown, a laid-out pager is read directly; otherwise
     * a one-shot layout listener reads it later and removes itself. Positive values are copied to
     * the adapter.
     */
    private fun calcVideoViewSize() {
        if (!LOAD_AD_INFO) {
            return;
        }

        if (videoViewHeight > 0 && videoViewWidth > 0) {
            adapter.videoViewHeight = videoViewHeight
            adapter.videoViewWidth = videoViewWidth
            return;
        }

        if (binding.vp2VlogVideo.measuredHeight > 0 && binding.vp2VlogVideo.measuredWidth > 0) {
            videoViewHeight = binding.vp2VlogVideo.measuredHeight
            videoViewWidth = binding.vp2VlogVideo.measuredWidth
        } else if (binding.flContent.getParent() != null) {
            val parentView = binding.flContent.getParent() as View
            if (parentView.height > 0 && parentView.width > 0) {
                videoViewHeight = parentView.height
                videoViewWidth = parentView.width
            }
        }

        if (videoViewHeight < 0 || videoViewWidth < 0) {
            if (ViewCompat.isLaidOut(binding.vp2VlogVideo) && !binding.vp2VlogVideo.isLayoutRequested) {
                videoViewHeight = binding.vp2VlogVideo.measuredHeight
                videoViewWidth = binding.vp2VlogVideo.measuredWidth
                if (videoViewHeight > 0 && videoViewWidth > 0) {
                    adapter.videoViewHeight = videoViewHeight
                    adapter.videoViewWidth = videoViewWidth
                }
            } else {
                binding.vp2VlogVideo.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself on the first layout pass, so the size is
                        // read once and later layout changes do not overwrite it.
                        view.removeOnLayoutChangeListener(this);
                        videoViewHeight = binding.vp2VlogVideo.measuredHeight
                        videoViewWidth = binding.vp2VlogVideo.measuredWidth
                        if (videoViewHeight > 0 && videoViewWidth > 0) {
                            adapter.videoViewHeight = videoViewHeight
                            adapter.videoViewWidth = videoViewWidth
                        }
                    }
                });
            }
        }

        if (videoViewHeight > 0 && videoViewWidth > 0) {
            adapter.videoViewHeight = videoViewHeight
            adapter.videoViewWidth = videoViewWidth
        }
    }
}
