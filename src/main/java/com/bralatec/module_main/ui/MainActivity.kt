/*
 * Runs the app's main screen: a pager of fragments that cannot be swiped, driven by a five-item
 * bottom tab bar, plus the chain of startup work and dialogs. initView builds the pager and tabs
 * and applies any navigation target carried by the intent, falling back to push handling. It then
 * either sends the user to the archives screen or fetches the profile, and both fetch outcomes
 * lead to ready(). ready() starts a chain of settings, promotion, coupon, gift and scholarship
 * steps, where each step starts the next on failure, on a skip or on dialog dismissal, and the
 * chain ends in observeTaskFinishedReceivedEvent. Tab selection and pager selection keep each
 * other in step, and the delayed posts on mMainHandler are dropped in onDestroy, while services
 * and helpers are released when a finishing activity pauses and in finish().
 */
package com.bralatec.module_main.ui

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.UtilsTransActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.flonline.widge.floating.FloatingViewHostTab
import com.flonline.widge.floating.FloatingViewHostTabObserver
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.ContentNavigatorHelperProvider
import com.bralatec.lib_base.base.FilmRoomService
import com.bralatec.lib_base.base.ImChatRoomService
import com.bralatec.lib_base.base.ImChatService
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.app.GiftPackageEntity
import com.bralatec.lib_base.bean.app.PromotionSettingEntity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.payment.IMCouponWrapperEntity
import com.bralatec.lib_base.bean.payment.RewardReceivedWrapperEntity
import com.bralatec.lib_base.bean.points.PointsTaskEntity
import com.bralatec.lib_base.bean.study.CourseCartWrapperEntity
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.common.ShareLinkStorage
import com.bralatec.lib_base.common.assistant.SharedAssistantViewHelper
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.constant.PublishConstants
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.event.EventBusHelper
import com.bralatec.lib_base.event.HomePageEventHelper
import com.bralatec.lib_base.event.SimpleSharedEventBus
import com.bralatec.lib_base.event.business.DeviceKikoutEvent
import com.bralatec.lib_base.event.business.TokenExpireEvent
import com.bralatec.lib_base.event.entity.CourseCartEventObj
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.helper.refreshToken
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.store.CommonSharedPrefs
import com.bralatec.lib_base.store.UserStorage
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_base.util.UserEntityHelper
import com.bralatec.lib_base.util.WebViewHelper
import com.bralatec.lib_base.view.FixedViewPager
import com.bralatec.lib_common.common.BrowseCountDownManager
import com.bralatec.lib_common.common.ChallengeTaskDialogHelper
import com.bralatec.lib_common.common.ConnectionChangeReceiver
import com.bralatec.lib_common.common.CouponDialogCallback
import com.bralatec.lib_common.common.CouponDialogHelper
import com.bralatec.lib_common.common.CouponDialogInterface
import com.bralatec.lib_common.common.CourseCartHelper
import com.bralatec.lib_common.common.CourseCartHintDialog
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.common.PointsTaskDialogHelper
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.dialog.coupon.BaseCouponDialog
import com.bralatec.lib_common.dialog.promotion.FreeTuitionCoursePromotionDialog
import com.bralatec.lib_common.dialog.promotion.VipCardPromotionDialog
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.map.util.MapConfig
import com.bralatec.lib_common.payment.utils.RewardReceivedDialogHelper
import com.bralatec.lib_common.player.adPlayer.AdPlayerHelper
import com.bralatec.lib_common.push.PushHelper
import com.bralatec.lib_common.router.RouterConstant
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.share.UmHelper
import com.bralatec.lib_common.share.bean.ShareH5DataModel
import com.bralatec.lib_common.share.utils.ShareH5EntryHelper
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.update.UpdateHelper
import com.bralatec.lib_common.utils.AppAuditStatusHelper
import com.bralatec.lib_common.utils.ClearCacheHelper
import com.bralatec.lib_common.utils.ContextVipHelper
import com.bralatec.lib_common.utils.FissionHelper
import com.bralatec.lib_common.utils.ToastUtil
import com.bralatec.lib_common.utils.permisson.SimplePermissionChecker
import com.bralatec.lib_common.vm.MainViewModel
import com.bralatec.lib_common.widget.TooltipCompatHandler
import com.bralatec.module_main.R
import com.bralatec.module_main.databinding.MainActivityMainBinding
import com.bralatec.module_main.receiver.LowStorageReceiver
import com.bralatec.module_main.service.YouthModeServiceManager
import com.bralatec.module_main.ui.adapter.MainAdapterV1
import com.bralatec.module_main.utils.MomentPublishHelper
import com.bralatec.module_main.widget.CenterTabRound
import com.bralatec.module_main.widget.NormalTabView

import java.lang.ref.WeakReference

import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

/**
 * Implements FloatingViewHostTab so floating views can register as observers, ask
 * shouldDisplayFloatingViewNow whether to show, and get notified from onPagerIndexChanged whenever
 * the visible page changes.
 */
class MainActivity : BaseActivity<MainActivityMainBinding, MainViewModel>(),
    FloatingViewHostTab {

    companion object {
        /**
         * Log tag used by the lifecycle and push-handling logs; other log calls pass literal tags.
         */
        var TAG: String = "MainActivity"
    }

    /**
     * Offscreen page limit applied by onPagerIndexChanged once any page other than index 0 is
     * selected; setupPagerFragments starts the pager at 1.
     */
    private val mPageOffsetLimit = 3
    /**
     * Created lazily by initialMomentPublishHelperIfNecessary; its callback is detached when the
     * activity pauses while finishing.
     */
    private var mMomentPublishHelper: MomentPublishHelper? = null

    @kotlin.jvm.JvmField
    var mIsNewer: Boolean? = false

    /**
     * Read together with mMainPageNavigationArgs in extractIntentArgsAndNavigateTarget: the args
     * branch runs only when this is true and the args object is non-null; otherwise the plain
     * intent extras are used.
     */
    @kotlin.jvm.JvmField
    var mHasNavigationArgs: Boolean? = false

    /**
     * Only written to the idle-handler log in refreshUserTokenAsync.
     */
    @kotlin.jvm.JvmField
    var mUserProfilePosted: Int = 0

    /**
     * Carries the navigation target, where nextPendingIntent takes priority over nextIntent, and
     * both take priority over nextTab and subTab.
     */
    @kotlin.jvm.JvmField
    var mMainPageNavigationArgs: PageArgsConstants.MainPageConstants.MainPageNavigationArgs? =
        null

    /**
     * True when the course cart holds at least one course; set from the startup cart load and from
     * every cart-change event, and it gates the cart hint shown when switching tabs.
     */
    private var mHasCartCourse: Boolean = false

    private var mIsCouponLoaded: Boolean = false
    /**
     * Assigned to the tab views for ids 2 and 4 in createTabItem so that messageTabItem and
     * meTabItem can find them again with findViewById.
     */
    private val mTabMessageViewId = 0xFF0001
    private val mTabMeViewId = 0xFF0002
    /**
     * Tracks whether the center tooltip is showing, so repeated show or hide requests do nothing.
     */
    private var isShowTooltip: Boolean = false
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * closes all activities.
     */
    private var mExitTime: Long = 0
    /**
     * Ensures the study ad-finished event calls ready() only the first time it arrives.
     */
    private var isReceivedAdPlayFinished: Boolean = false
    /**
     * Public so YouthModeCallback can clear it; created in refreshUserTokenAsync and stopped when
     * a finishing activity pauses.
     */
    var mYouthModeServiceManager: YouthModeServiceManager? = null
    private var mAppUpdateHelper: UpdateHelper? = null
    /**
     * Unread chat messages and unread like or comment activity; the message tab badge always shows
     * their sum.
     */
    private var mUnreadMessageCount = 0
    private var mUnreadLikeCount = 0

    /**
     * Main-thread handler for every delayed or deferred UI step here; onDestroy removes all of its
     * callbacks so none run against a destroyed activity.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * Set to null once the profile update screen has been launched; otherwise it only appears in
     * logs.
     */
    @kotlin.jvm.JvmField
    var mCheckUserProfile: Boolean? = true
    private var mLowStorageReceiver: LowStorageReceiver? = null
    /**
     * Created on the first registration; being a set, registering the same observer twice has no
     * effect.
     */
    private var floatingViewHostTabObservers: MutableSet<FloatingViewHostTabObserver>? = null

    /**
     * Set on every attempt to open the profile update screen, while mNavigateProfileLaunched is
     * set only once the route has actually been launched; onResume retries while the first is true
     * and the second is false.
     */
    private var mRequireProfileUpdate: Boolean = false
    private var mNavigateProfileLaunched: Boolean = false

    /**
     * While false, updateTabBarVisibility returns at once and onTabIndexChanged skips its
     * full-screen guard.
     */
    private var mEnableFullscreenAndHideBottom: Boolean = false
    /**
     * Becomes true the first time tab 4 is opened; after that the initial cart red hint reported
     * by the startup cart load is ignored.
     */
    private var mCourseCartInitialStatusIsInvalid: Boolean = false

    /**
     * Registered once by browseCountDown and unregistered in onDestroy.
     */
    private var onAppStatusChangedListener: Utils.OnAppStatusChangedListener? = null

    /**
     * Built in setupPagerFragments; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mNavigationController: NavigationController

    private var mNetReceiver: ConnectionChangeReceiver? = null
    /**
     * Set from the app settings; while null or empty, checkAndShowFreeTuitionDialog skips the
     * scholarship dialog.
     */
    private var scholarshipImageUrl: String? = null

    override val activityType: Int
        get() = 1


    override fun layoutId(): Int {
        return R.layout.main_activity_main
    }

    /**
     * Order matters here: the pager and tabs must exist before any tab can be selected, and the
     * push intent is handled only after the navigation arguments have been tried.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Leaves this as the only activity in the utilcode activity stack, so the main screen
        // always becomes the root.
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
        ARouter.getInstance().inject(this)

        BarUtils.transparentStatusBar(this)

        // Also applies any navigation target from the intent, and returns true when that target
        // consumed the intent.
        val completedHandlePush = setupPagerFragments()

        registerMessageEvent()

        // Starts the startup chain that ends in ready() and the token refresh, or in the archives
        // screen.
        loadOrRefreshUser()

        initModules()

        //注册网络变化广播来监听网络
        mNetReceiver = ConnectionChangeReceiver()
        // Connectivity and low-storage receivers are registered dynamically for this activity's
        // lifetime and unregistered in onDestroy.
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mNetReceiver, intentFilter)

        mLowStorageReceiver = LowStorageReceiver()
        val intentLowStorageFilter = IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)
        registerReceiver(mLowStorageReceiver, intentLowStorageFilter)

        // Token expiry and device kick-out are handled alike: either event calls
        // kikoutOrLogoutInternal.
        SimpleSharedEventBus.getInstance()
            .observeEvent(
                listOf(
                    TokenExpireEvent::class.java,
                    DeviceKikoutEvent::class.java
                ), this@MainActivity, {
                    kikoutOrLogoutInternal()
                }, true
            )

        // Offline push data is read from the launch intent only when no navigation argument
        // already routed the user.
        if (!completedHandlePush) {
            LogUtils.e(TAG, "处理离线消息！！！")
            handlePush()
        }

        showCourseCartDialogIfNecessaryOnStart()

        checkAppVersion()

        ClearCacheHelper.checkAndClearCache(this)

        EventBusHelper.notifyUserOpenApp()

        ContextVipHelper.fetchVipLimit()
    }

    private fun showCourseCartDialogIfNecessaryOnSwitch() {
        // The cart hint is only for non-VIP users who have courses in the cart, and only when
        // CourseCartHelper's counter still allows it on switching away from study.
        if (!UserManager.getInstance().isVip && mHasCartCourse) {

            if (CourseCartHelper.shouldShownDownCartOnSwitchOutFromStudy()) {

                // The display is counted before the dialog is shown; showNow commits the fragment
                // synchronously.
                CourseCartHelper.countDownCartDialogShown()

                val dialog = CourseCartHintDialog.newInstance()
                dialog.showNow(supportFragmentManager, CourseCartHintDialog::class.java.simpleName)
            }
        }
    }

    /**
     * Loads the cart once at startup and shows the cart hint at once when the helper says so,
     * using the same count-then-show order as the tab-switch path.
     */
    private fun showCourseCartDialogIfNecessaryOnStart() {
        val helper = CourseCartHelper()

        helper.start(this, object: CourseCartHelper.CourseCartCallback {
            override fun onCourseCartLoaded(cartVal: CourseCartWrapperEntity, shouldShownDownCartDialogOnStart: Boolean) {
                // A null or empty course list means the cart is empty.
                mHasCartCourse = !cartVal.courseEntityList.isNullOrEmpty()
                if (UserManager.getInstance().isVip != true && shouldShownDownCartDialogOnStart) {
                    CourseCartHelper.countDownCartDialogShown()

                    val dialog = CourseCartHintDialog.newInstance()
                    dialog.showNow(supportFragmentManager, CourseCartHintDialog::class.java.simpleName)
                }
            }

            override fun onCourseCartRedHintLoaded(obj: CourseCartEventObj) {
                // The startup red hint only applies until tab 4 has been opened;
                // markMeTabHasUnreadCount currently does nothing.
                if (!mCourseCartInitialStatusIsInvalid) {
                    if (obj.initialCourseCartStatus?.tabRequireToShow == true) {
                        markMeTabHasUnreadCount()
                    }
                }
            }
        })
    }

    /**
     * Last step of the startup dialog chain. It preloads the scholarship image through Glide so
     * the dialog opens with the image ready, then waits delay ms. Any skip (no URL, VIP, already
     * shown) or a failed load goes straight to observeTaskFinishedReceivedEvent. Example: when the
     * gift dialog closes it passes 5000, so the scholarship dialog appears five seconds after the
     * image loads, provided the UI is still active.
     */
    private fun checkAndShowFreeTuitionDialog(delay: Long = 0L) {
        if (!scholarshipImageUrl.isNullOrEmpty() && !UserManager.getInstance().isVip &&
            !CommonSharedPrefs.isShownScholarshipDialog()) {

            Glide.with(this)
                .asBitmap()
                .load(UrlUtils.fixUrl(scholarshipImageUrl))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Re-checks isUiActive after the delay because the activity may have
                        // stopped meanwhile.
                        mMainHandler.postDelayed({
                            if (isUiActive()) {
                                showFreeTuitionDialog()
                            }
                        }, delay)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        observeTaskFinishedReceivedEvent()
                    }
                })
        } else {
            observeTaskFinishedReceivedEvent()
        }
    }

    /**
     * Marks the dialog as shown before displaying it, so it is never offered twice even if the app
     * ends while it is open.
     */
    internal fun showFreeTuitionDialog() {
        CommonSharedPrefs.makeShownScholarshipDialog()
        FreeTuitionCoursePromotionDialog.newInstance(scholarshipImageUrl).apply {

            setCallback(object: CouponDialogCallback {
                override fun onCouponDialogDialogNavigationClick(coupon: CouponDialogInterface): Boolean {

                    // Selects the tab for id 3 and posts sub-tab index 34 to that tab's fragment;
                    // returning true reports the click as handled after dismissing the dialog.
                    navigateTabAndSubTabForTabs(3, 34, true)
                    coupon.dismissDialog()
                    return true
                }

                override fun onCouponDialogDialogCloseClick(coupon: CouponDialogInterface): Boolean {
                    return false
                }

            })

            // Dismissal in any form continues the chain to the task-finished observers.
            setOnDismissListener {
                observeTaskFinishedReceivedEvent()
            }

        }.show(supportFragmentManager, FreeTuitionCoursePromotionDialog::class.java.simpleName)
    }

    private fun handlePush() {
        val intent = getIntent()
        // Reads push data from the current intent; onNewIntent replaces the intent first so new
        // pushes are read here.
        PushHelper.readPushAndNavigate(intent)
    }

    override fun initData() {
        super.initData()

        // A separate update-check helper, cleared and released when a finishing activity pauses.
        mAppUpdateHelper = UpdateHelper(this)
        mAppUpdateHelper!!.checkAppVersion()
    }

    override fun initViewObservable() {
        // The view model decides when the center publish tooltip should appear; both directions go
        // through the guarded show and hide methods.
        viewModel.observeShowCenterToolTip(this, { isShow ->
            if (isShow) {
                LogUtils.e("MainActivity","收到的消息窗来的数量0，显示中间的弹窗")
                showCenterPopup()
            } else {
                LogUtils.e("MainActivity","收到的消息隐藏中间的---》")
                hideCenterPopup()
            }
        })

        EventBusHelper.getUserLogoutObservable().observe(this, {
            LogUtils.e(
                TAG,
                "用户发送了logout的消息传了当前用户的id来告知退出了"
            )
            // Creates the publish helper if it is missing, so the non-null assertion on the next
            // line cannot fail.
            initialMomentPublishHelperIfNecessary()
            mMomentPublishHelper!!.notifyUserLogout()
        })

        viewModel.observeMainEnterFullScreen(this) { event ->
            LogUtils.e("MainActivity_HomeFragment", "主界面页收到全屏消息：" + event.enterFullScreen + " " + mNavigationController.selected)
            // Full-screen requests only change the tab bar while the selected tab's id is 1.
            if (PageArgsConstants.MainPageConstants.convertTabIndexToId(mNavigationController.selected) == 1) {
                updateTabBarVisibility(event.enterFullScreen)
            }
        }

        viewModel.activityTabNavigationEvent.observe(this, object : Observer<Any> {
            override fun onChanged(value: Any) {
                // The event value must be a Number holding a tab id; any other type throws
                // ClassCastException. Unknown ids map to a negative index and are ignored.
                val tabId = (value as Number).toInt()
                val tabIndex = PageArgsConstants.MainPageConstants.convertTabIdToIndex(tabId)
                if (tabIndex >= 0) {
                    mNavigationController.setSelect(tabIndex)
                }
            }
        })

        // Sticky observation delivers a share payload posted before this activity subscribed.
        LiveEventBus.get("share_h5_data", ShareH5DataModel::class.java)
            .observeSticky(this, {
                ShareH5EntryHelper.navigate(this@MainActivity, it)
            })
    }

    private fun initModules() {
        initialMomentPublishHelperIfNecessary()
    }

    /**
     * Creates the helper once. Its callback moves the home tab to the sub page for id 13 for
     * videos, or id 16 for images and text, in which case the square fragment's first sub tab is
     * also selected. Starting and finishing a publish both navigate the same way; other types are
     * ignored.
     */
    private fun initialMomentPublishHelperIfNecessary() {
        if (mMomentPublishHelper == null) {
            mMomentPublishHelper = MomentPublishHelper()
            mMomentPublishHelper!!.init(this)
            mMomentPublishHelper!!.setCallback(object : MomentPublishHelper.Callback {
                override fun onPublishNotificationShown() {
                    hideCenterPopup()
                }

                override fun onPublishFinished(type: String) {
                    when (type) {
                        "VIDEO" -> {
                            selectHomeFragmentSubTabForId(13)
                        }
                        "IMAGE", "TEXT" -> {
                            selectHomeFragmentSubTabForId(16)
                            viewModel.notifySquareFragmentSubTabNavigationEvent(0)
                        }
                    }
                }

                override fun onStartPublish(type: String) {
                    when (type) {
                        "VIDEO" -> {
                            selectHomeFragmentSubTabForId(13)
                        }
                        "IMAGE", "TEXT" -> {
                            selectHomeFragmentSubTabForId(16)
                            viewModel.notifySquareFragmentSubTabNavigationEvent(0)
                        }
                    }
                }
            })
        }
    }

    /**
     * Looked up on each access by the id set in createTabItem; if the view is missing, the cast of
     * null throws.
     */
    private val messageTabItem: BaseTabItem
        get() = binding.navMainBottom.findViewById<View>(mTabMessageViewId) as BaseTabItem

    private val meTabItem: BaseTabItem
        get() = binding.navMainBottom.findViewById<View>(mTabMeViewId) as BaseTabItem

    private fun registerMessageEvent() {
        // On IM logout both tab badges are cleared and the cart red hint is marked as seen, so it
        // does not come back for the next user.
        CommonImHelper.getShouldLogoutEventObservable().observe(this, {
            LogUtils.debug("退出登录IM")
            clearMeTabUnreadCount()
            CourseCartHelper.markCartRedHintShownAndClicked("cart_red_tab")
            clearMessageTabUnreadCount()
        })

        // 101: 消息数量, 102: 点赞数量
        HomePageEventHelper.registerMessageEvent(this) {
            // The event is a pair of type and count: 101 for unread chat messages, 102 for unread
            // likes. For these types a null count throws on the non-null assertion.
            val unreadCount = it.second as Int?
            when (it.first as Int?) {
                101 -> {
                    mUnreadMessageCount = unreadCount!!
                    // A new message count also reloads the chat summary, which may later overwrite
                    // mUnreadLikeCount with its own total.
                    loadChatMessageSummaryAndUpdateUnreadCount()
                }
                102 -> {
                    mUnreadLikeCount = unreadCount!!
                }
            }
            // Example: 3 unread messages and 5 unread likes give a badge of 8; other event types
            // just repaint the current sum.
            updateMessageTabUnreadCount(mUnreadMessageCount + mUnreadLikeCount)
        }

        CommonEventHelper.observeCourseCartChanged(this, {

            // Every cart change refreshes mHasCartCourse from the event's course list.
            mHasCartCourse = !(it.eventObject as CourseCartEventObj).cartCourseEntities.isNullOrEmpty()

            // An add event with a positive count marks the Me tab and one with a zero count clears
            // it; other events clear the badge only once the cart is empty.
            if ((it.eventObject as CourseCartEventObj).isAddedEvent) {
                //添加到购物车一定有未读提示
                if ((it.eventObject as CourseCartEventObj).cartCourseCount > 0) {
                    markMeTabHasUnreadCount()
                } else {

                    clearMeTabUnreadCount()
                }
            } else if ((it.eventObject as CourseCartEventObj).cartCourseCount <= 0) {
                clearMeTabUnreadCount()
            }
        }, false, false, false, false)

        CommonEventHelper.observeStudyAdPlayFinished(this) {
            // The ad-finished event can arrive more than once; only the first one starts ready().
            if (!isReceivedAdPlayFinished) {
                isReceivedAdPlayFinished = true
                ready()
            }
        }
    }

    /**
     * ready() can be reached from the first ad-finished event, from the share-link shortcut in
     * loadOrRefreshUser and from onAppPermissionFinished. It marks the app ready when the
     * application provides a content navigator, then starts the settings-driven dialog chain, the
     * sticky reward and coupon observers, and the browse countdown.
     */
    private fun ready(isRealReady: Boolean = true) {
        (application as? ContentNavigatorHelperProvider)?.provideContentNavigatorHelper()?.markAppReady()

        viewModel.notifyReadyForHomeFreeCoursePlay()

        getAppSettings()

        //im领取赠送奖励
        observeRewardReceivedEvent()

        //im 优惠券
        observeCouponEvent()

        //启动看时长计时
        browseCountDown()

    }

    /**
     * On success the coupon dialog is shown, and closing it fires zero_course_coupon_dialog_close,
     * which continues to loadCouponsForNewer. On error the chain goes to loadCouponsForNewer at
     * once. RxLife delivers the result on the main thread and disposes the subscription with this
     * activity's lifecycle.
     */
    private fun loadZeroCourseCoupon() {
        viewModel.loadZeroCourseCoupon()
            .to(RxLife.toMain(this))
            .subscribe({
                CouponDialogHelper.showCouponDialog(supportFragmentManager, it)
            }, {
                loadCouponsForNewer()
            })
    }

    private fun loadCouponsForNewer() {
        // The observer is registered before loadGiftPackage so the result cannot be missed. When
        // second is true the gift in forth is shown; otherwise the chain moves on to the
        // scholarship check.
        viewModel.observeGiftPackage(this) { gift ->
            if (gift.second as Boolean) {
                checkAndShowGift(gift.forth as GiftPackageEntity?)
            } else {
                checkAndShowFreeTuitionDialog()
            }
        }
        viewModel.loadGiftPackage()
    }

    /**
     * A missing gift or one without an image skips to the scholarship step. Otherwise the image is
     * preloaded and the gift dialog is shown only if the UI is still active; a failed load also
     * skips ahead.
     */
    private fun checkAndShowGift(packageEntity: GiftPackageEntity?) {
        if (packageEntity == null || packageEntity.image.isNullOrEmpty()) {
            checkAndShowFreeTuitionDialog()
        } else {
            Glide.with(this)
                .asBitmap()
                .load(UrlUtils.fixUrl(packageEntity.image))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (isUiActive()) {
                            showGiftDialog(packageEntity)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        checkAndShowFreeTuitionDialog()
                    }
                })
        }
    }

    /**
     * The dialog comes from the router; only when it is a BaseCouponDialog does its dismissal
     * continue the chain, with the 5000 ms scholarship delay. New coupons are announced whether or
     * not a dialog was created.
     */
    private fun showGiftDialog(packageEntity: GiftPackageEntity?) {

        val args = Bundle()
        args.putSerializable("coupon_entity", packageEntity)
        val dialog = RouteCenter.navigate("/coupon/newer", args) as DialogFragment?
        dialog?.show(supportFragmentManager, "GiftDialog")

        if(dialog is BaseCouponDialog) {
            dialog.setOnDismissListener {
                checkAndShowFreeTuitionDialog(5000L)
            }
        }
        CouponDialogHelper.notifyNewCoupon()
    }

    /**
     * Sticky IM coupons are shown right away unless a full-screen ad is playing. In that case they
     * are handed to CouponDialogHelper.handleImMessage 2000 ms later instead of being shown
     * directly.
     */
    private fun observeCouponEvent() {
        LiveEventBus.get("im_coupon", CouponEntity::class.java)
            .observeSticky(this, { item ->

                if (!AdPlayerHelper.isFullScreen()) {
                    CouponDialogHelper.showCouponDialog(supportFragmentManager, item)

                    // Stat events are tracked only for coupons that are not success messages, with
                    // an extra event for coupons meant for new users.
                    if (item.isCouponForNewer() && !item.isSuccessMsg()) {
                        StatManager.getInstance(Utils.getApp()).trackEvent("PPP-1")
                    }

                    if (!item.isSuccessMsg()) {
                        StatManager.getInstance(Utils.getApp()).trackEvent("RRR-1")
                    }
                } else {
                    mMainHandler.postDelayed({
                        CouponDialogHelper.handleImMessage(IMCouponWrapperEntity(item))
                    }, 2000L)
                }
            })


        // Continues the startup chain after the zero-course coupon dialog closes.
        LiveEventBus.get<Any>("zero_course_coupon_dialog_close")
            .observe(this, {
                loadCouponsForNewer()
            })
    }

    private fun updateOffscreenPageLimit(offset: Int) {
        binding.vpMainMain.offscreenPageLimit = offset
    }

    /**
     * Resolves the launch target and returns true when it navigated. With navigation args, the
     * order is: pending intent, then intent, then a nonzero tab id with a valid index. Without
     * them the intent extras are used: main_key_tab first, then main_key_page when no tab is
     * given. Example: extras main_key_tab=2 and main_key_sub_tab=3 select the tab for id 2 and
     * post sub-tab 3 to it. Any negative mapped index gives false, and push handling runs instead.
     */
    private fun extractIntentArgsAndNavigateTarget(): Boolean {
        if (mHasNavigationArgs == true && mMainPageNavigationArgs != null) {
            val tabId = mMainPageNavigationArgs!!.nextTab
            val nextIntent = mMainPageNavigationArgs!!.nextIntent
            val nextRouterPath = mMainPageNavigationArgs!!.nextPagePath
            val nextPendingIntent = mMainPageNavigationArgs!!.nextPendingIntent

            if (nextPendingIntent != null) {
                nextPendingIntent.send()
                return true
            } else if (nextIntent != null) {
                startActivity(nextIntent)
                return true
            } else if (tabId != 0) {

                val index = PageArgsConstants.MainPageConstants.convertTabIdToIndex(tabId)
                //tab的索引
                if (index >= 0) {
                    val secondLevelIndex = mMainPageNavigationArgs!!.subTab

                    // Only ids 1 and 2 apply subTab in this branch; other ids just select their
                    // tab.
                    when (tabId) {
                        1 -> {
                            mNavigationController.setSelect(index)
                            navigateTabAndSubTabForTabs(1, secondLevelIndex)
                        }
                        2 -> {
                            mNavigationController.setSelect(index)
                            navigateTabAndSubTabForTabs(2, secondLevelIndex)
                        }
                        else -> {
                            mNavigationController.setSelect(index)
                        }
                    }
                    return true
                }
            }

        } else {
            // Both extras default to -1 when absent.
            val tabId = intent.getIntExtra("main_key_tab", -1)
            val secondLevelIndex = intent.getIntExtra("main_key_sub_tab", -1)
            if (tabId != -1) {
                val tabIndex = PageArgsConstants.MainPageConstants.convertTabIdToIndex(tabId)
                if (tabIndex >= 0) {

                    mNavigationController.setSelect(tabIndex)
                    navigateTabAndSubTabForTabs(tabId, secondLevelIndex)
                    return true
                }
            } else {
                val pageId = intent.getIntExtra("main_key_page", -1)
                val pageIndex = PageArgsConstants.MainPageConstants.convertPageIdToIndex(pageId)

                // The page path moves the pager directly; onPageSelected then brings the bottom
                // tab into line.
                if (pageIndex >= 0) {
                    (binding.vpMainMain as FixedViewPager).setCurrentItem(pageIndex, false)
                    navigateTabAndSubTabForPager(pageId, secondLevelIndex)
                    return true
                }
            }
        }
        return false
    }

    /**
     * For id 1 the sub id is mapped through the home page table and skipped when negative. Ids 2
     * and 3 pass the sub index on as it stands, but only when it is greater than 0. The tab itself
     * is selected only when navigateTab is true and the id maps to a valid index.
     */
    private fun navigateTabAndSubTabForTabs(tabId: Int, secondLevelIndex: Int, navigateTab: Boolean = false) {
        val tabIndex = PageArgsConstants.MainPageConstants.convertTabIdToIndex(tabId)
        if (navigateTab && tabIndex >= 0) {
            mNavigationController.setSelect(tabIndex)
        }

        when (tabId) {
            1 -> {
                val positionIndex = PageArgsConstants.MainPageConstants.convertHomeFragmentPageIdToIndexV2(secondLevelIndex)
                if (positionIndex >= 0) {
                    selectHomeFragmentSubTab(positionIndex, false)
                }
            }
            2 -> {
                if (secondLevelIndex > 0) {
                    selectActivityFragmentSubTabForIndex(
                        2,
                        secondLevelIndex,
                        false
                    )
                }
            }
            3 -> {
                if (secondLevelIndex > 0) {
                    selectActivityFragmentSubTabForIndex(
                        3,
                        secondLevelIndex,
                        false
                    )
                }
            }
        }
    }

    /**
     * Same sub-tab handling as navigateTabAndSubTabForTabs, but the optional jump goes straight to
     * the pager using the page-id mapping.
     */
    private fun navigateTabAndSubTabForPager(tabId: Int, secondLevelIndex: Int, navigatePage: Boolean = false) {
        val tabIndex = PageArgsConstants.MainPageConstants.convertPageIdToIndex(tabId)
        if (navigatePage && tabIndex >= 0) {
            (binding.vpMainMain as FixedViewPager).setCurrentItem(tabIndex, false)
        }

        when (tabId) {
            1 -> {
                val positionIndex = PageArgsConstants.MainPageConstants.convertHomeFragmentPageIdToIndexV2(secondLevelIndex)
                if (positionIndex >= 0) {
                    selectHomeFragmentSubTab(positionIndex, false)
                }
            }
            2 -> {
                if (secondLevelIndex > 0) {
                    selectActivityFragmentSubTabForIndex(
                        2,
                        secondLevelIndex,
                        false
                    )
                }
            }
            3 -> {
                if (secondLevelIndex > 0) {
                    selectActivityFragmentSubTabForIndex(
                        3,
                        secondLevelIndex,
                        false
                    )
                }
            }
        }
    }

    private fun setupPagerFragments(): Boolean {
        val pager = binding.vpMainMain as FixedViewPager

        // Starts with one offscreen page and swiping turned off, so pages change only through
        // code; onPagerIndexChanged raises the limit later.
        pager.offscreenPageLimit = 1
        pager.setCanSwipe(false)
        pager.adapter = MainAdapterV1(supportFragmentManager)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Page changes while the UI is inactive do not sync the tab bar or notify
                // observers.
                if (!isUiActive()) {
                    return
                }
                onPagerIndexChanged(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        val navigationBuilder = binding.navMainBottom.custom()
        // Five items are added in index order, with each index mapped to its tab id; createTabItem
        // returns null for any id it does not know.
        for (index in 0 until 5) {
            val tabId = PageArgsConstants.MainPageConstants.convertTabIndexToId(index)
            navigationBuilder.addItem(createTabItem(tabId))
        }

        mNavigationController = navigationBuilder.build()
        // Tab clicks and programmatic selections both go through onTabIndexChanged.
        mNavigationController.addSimpleTabItemSelectedListener { index, old ->
            LogUtils.e("MainActivity", "addSimpleTabItemSelectedListener==>index=$index")
            onTabIndexChanged(index, old)
        }

        // The launch target is applied before configureInitialUi, which reads the pager's current
        // item.
        val completedHandlePush = extractIntentArgsAndNavigateTarget()
        configureInitialUi()
        return completedHandlePush
    }

    /**
     * 显示中间提示
     */
    private fun showCenterPopup() {
        // Finds the center tab through the id 100 given to it in newTabRoundItem.
        if (isShowTooltip) {
            return
        }

        isShowTooltip = true
        val centerView = findViewById<View>(R.id.nav_main_bottom).findViewById<CenterTabRound>(100)
        TooltipCompatHandler.showTooltipText(centerView, getString(R.string.moment_empty_show_tips))
    }

    /**
     * 隐藏中间提示
     */
    private fun hideCenterPopup() {
        if (!isShowTooltip) {
            return
        }

        isShowTooltip = false
        // Hides whichever tooltip TooltipCompatHandler reports as active, not necessarily the
        // center one.
        val curentActiveHandler = TooltipCompatHandler.getActiveHandler()
        curentActiveHandler?.hide()
    }

    private fun currentPageIndex(): Int {
        val pager = binding.vpMainMain
        return pager.currentItem
    }

    /**
     * Flushes stats, logs the user state and starts the film room service, then defers the token
     * refresh until the main queue is idle.
     */
    private fun refreshUserTokenAsync() {
        StatManager.getInstance(this).flushStatics()
        val wtf = String.format("Main UserId=%s", UserManager.getInstance().userId)
        LogUtils.e("MainActivityTest", wtf)

        val wtf1 = String.format("Main userProfile=%s", UserManager.getInstance().userProfile)
        LogUtils.e("MainActivityTest", wtf1)

        // MessageQueue.isIdle needs API 23, hence the version check around this log line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val wt2 = String.format(
                "Main userProfile=%sm logged=%s, myQueue isIdle=%s",
                UserManager.getInstance().userProfile.imProfileCompat,
                UserManager.getInstance().isUserLogged,
                Looper.myQueue().isIdle
            )
            LogUtils.e("MainActivityTest", wt2)
        }

        FilmRoomService.getInstance().start(this)

        //延迟到主线程消息队列空闲时再执行
        Looper.myQueue().addIdleHandler {

            if (!UserManager.getInstance().isUserLogged) {
                return@addIdleHandler false
            }
            val wt = String.format(
                "IdleHandler mCheckUserProfile=%s, mUserProfilePosted=%s",
                mCheckUserProfile,
                mUserProfilePosted
            )
            LogUtils.e("MainActivityTest", wt)

            WebViewHelper().clearCache(Utils.getApp())

            // 目前不在此处检查基本资料是否完善
            var refreshAndCheckProfile = false
            // refreshAndCheckProfile stays false, so the profile branch is skipped, hasWorkTodo
            // stays false, and every emission creates a youth-mode manager while the UI is active.
            var hasWorkTodo = false
            viewModel.refreshToken(false)
                .to(
                    RxLife.toMain(
                        this@MainActivity
                    )
                )
                .subscribe {
                    if (it.first && refreshAndCheckProfile) {
                        val profileEntityWrapper = it.third
                        if (profileEntityWrapper != null && !profileEntityWrapper.isHasBasicInfo) {
                            navigateProfileUpdateScreen()
                            hasWorkTodo = true
                        }
                    }
                    if (!hasWorkTodo && isUiActive()) {
                        mYouthModeServiceManager = YouthModeServiceManager(this@MainActivity)
                        mYouthModeServiceManager!!.setCallback(YouthModeCallback(this@MainActivity))
                        mYouthModeServiceManager!!.start()
                    }
                }
            false
        }
    }

    /**
     * The activity is held weakly so the youth mode manager does not keep it alive. Status 1 (youth
     * mode closed) drops the manager, which has destroyed its service by then; the next token
     * refresh creates a new one.
     */
    private class YouthModeCallback(activity: MainActivity) :
        YouthModeServiceManager.Callback {
        private val mNavigateActivity: WeakReference<MainActivity>

        override fun onYouthModeLoaded(status: Int) {
            if (status == 1) {
                mNavigateActivity.get()?.mYouthModeServiceManager = null
            }
        }

        init {
            mNavigateActivity = WeakReference(activity)
        }
    }

    /**
     * Opens the moment screen only if every requested permission was granted. A denial hides the
     * explanation and shows the settings prompt.
     */
    private class NavigatePublishCallback(private val mPermissions: Array<String>, private val mNavigateActivity: MainActivity): PermissionUtils.FullCallback {
        override fun onGranted(permissionsGranted: MutableList<String>) {
            PermissionsExplainHelper.hideExplain()
            if (permissionsGranted.containsAll(mPermissions.toList())) {
                RouteCenter.navigate(RouterConstant.MOMENT_MAIN_SCREEN)
            }
        }

        override fun onDenied(
            permissionsDeniedForever: MutableList<String>,
            permissionsDenied: MutableList<String>
        ) {
            PermissionsExplainHelper.hideExplain()
            mNavigateActivity.onPublishPermissionRefused()
        }
    }

    /**
     * A stored course share link wins: the course page opens and ready(false) runs at once,
     * skipping the archive check and the profile fetch. Otherwise a missing archive flag, in prefs
     * or in user storage, opens the archives screen. Only when both are present is the profile
     * fetched once, as a one-shot listener.
     */
    private fun loadOrRefreshUser() {
        val businessArgs = ShareLinkStorage.getShareBusinessArgs(true)
        if (businessArgs != null && businessArgs.id != null && businessArgs.type == "course") {
            RouterStudy.navigateCourseDetailPage(businessArgs.id!!, 0, false)
            ready(false)
            return
        }

        if (!CommonSharedPrefs.isFullUserArchives()) {
            toArchivesActivity()
            return
        }
        if (!UserStorage.getInstance().getFullUserArchives(true)) {
            toArchivesActivity()
        } else {
            UserManager.getInstance().fetchUser(object : UserManager.UserProfileLoaderListener {
                override fun onUserProfileLoadedOrUpdated(
                    data: UserProfileWrapperEntity,
                    fromCache: Boolean,
                    currentUserUpdatedAt: Long?
                ) {
                    // Success continues only if the user already has a study archive; a load error
                    // still continues to ready().
                    onUserProfileLoaded(data)
                }

                override fun onUserProfileLoadedOrUpdatedError(
                    businessException: BusinessErrorException,
                    staleData: UserProfileWrapperEntity?,
                    staleDataUpdatedAt: Long?
                ) {
                    onUserProfileLoadError()
                }

                override fun isOneShot(isSuccess: Boolean): Boolean {
                    return true
                }

                override fun isOneShotOnDisposed() = true
            }, 5000L)
        }
    }

    /**
     * No runtime permissions are requested here; the startup continues directly.
     */
    private fun requestPermissions() {
        onAppPermissionFinished()
    }

    /**
     * Marks the app ready and then starts the deferred token refresh.
     */
    internal fun onAppPermissionFinished() {
        ready()
        refreshUserTokenAsync()
    }

    /**
     * Sets mRequireProfileUpdate before any early return, so onResume retries while the screen has
     * not been launched. It navigates only when this activity is on top, or when it is started or
     * resumed with utilcode's transparent helper activity on top. The screen is launched for
     * request code 100.
     */
    private fun navigateProfileUpdateScreen() {
        LogUtils.d("MainActivityTest", "navigateProfileUpdateScreen isTooFast currentState=${lifecycle.currentState}")

        mRequireProfileUpdate = true
        if (isFinishing || isDestroyed) {
            LogUtils.e("MainActivityTest", "navigateProfileUpdateScreen but isFinishing is isDestroyed")
            return
        }

        val topActivity = AbsBaseActivity.findFirstTopActivity()

        topActivity ?: return

        val isSpecialCase = (lifecycle.currentState == Lifecycle.State.RESUMED ||
                lifecycle.currentState == Lifecycle.State.STARTED) &&
                UtilsTransActivity::class.java == topActivity.javaClass
        LogUtils.d("MainActivityTest", "navigateProfileUpdateScreen isSpecialCase=$isSpecialCase")

        // 非特殊情况时, 只有本页面位于最上层才跳转
        if (!isSpecialCase) {
            if (MainActivity::class.java != topActivity.javaClass) {
                LogUtils.e("MainActivityTest", "navigateProfileUpdateScreen but top $topActivity")
                return
            }
        }

        mCheckUserProfile = null
        val navigatePageArgs = PageArgsConstants.UserBasicProfileUpdatePageConstants.buildBundleForUpdateProfile((null), false)

        RouteCenter.navigate("/login/update_basic_info", navigatePageArgs, 100, this@MainActivity)

        mNavigateProfileLaunched = true
        LogUtils.e("MainActivityTest", "navigateProfileUpdateScreen do work!!")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UmHelper.handleActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Maps a home sub-page id to its index and selects it, switching to the home tab as well.
     */
    private fun selectHomeFragmentSubTabForId(tabId: Int) {
        val mainFragmentSubIndex =
            PageArgsConstants.MainPageConstants.convertHomeFragmentPageIdToIndexV2(tabId)
        selectHomeFragmentSubTab(mainFragmentSubIndex)
    }

    /**
     * The tab switch is immediate, while the sub-tab event is posted to the handler so it arrives
     * after the selection is processed; it is dropped if the UI is no longer active.
     */
    private fun selectActivityFragmentSubTabForIndex(tabId: Int, tbIndex: Int, navigateTab: Boolean) {
        if (navigateTab) {
            val tabIndex = PageArgsConstants.MainPageConstants.convertTabIdToIndex(tabId)
            mNavigationController.setSelect(tabIndex)
        }

        mMainHandler.post {
            if (!isUiActive()) {
                return@post
            }
            viewModel.postActivityFragmentSubTabNavigationEvent(tabId, tbIndex)
        }
    }

    private fun selectHomeFragmentSubTab(subIndex: Int) {
        selectHomeFragmentSubTab(subIndex, true)
    }

    /**
     * Same deferred pattern as the activity sub tab; the home tab is the one with id 1.
     */
    private fun selectHomeFragmentSubTab(subIndex: Int, navigateTab: Boolean) {
        if (navigateTab) {
            val tabIndex = PageArgsConstants.MainPageConstants.convertTabIdToIndex(1)
            mNavigationController.setSelect(tabIndex)
        }

        mMainHandler.post {
            if (!isUiActive()) {
                return@post
            }
            viewModel.notifyMainFragmentTabNavigationEvent(subIndex)
        }
    }

    // tabId: 1 听&说, 2 读&写, 3 老师教, 4 我的, 5 发布
    private fun createTabItem(tabId: Int): BaseTabItem? {
        // Only ids 2 and 4 receive fixed view ids, which the badge lookups depend on; id 5 becomes
        // the round center button with id 100.
        if (tabId == 3) {
            return newTabItem(
                resourceId = R.drawable.main_home_bottom_study_on,
                checkedResourceId = R.drawable.main_home_bottom_study_ok,
                tabName = "老师教"
            )
        } else if (tabId == 1) {
            return newTabItem(
                resourceId = R.drawable.main_home_bottom_home_on,
                checkedResourceId = R.drawable.main_home_bottom_home_ok,
                tabName =  "听&说"
            )
        } else if (tabId == 4) {
            return newTabItem(
                resourceId = R.drawable.main_home_bottom_me_on,
                checkedResourceId = R.drawable.main_home_bottom_me_ok,
                tabName = "我的"
            ).also {
                it.id = mTabMeViewId
            }
        } else if (tabId == 2) {
            return newTabItem(
                resourceId = R.drawable.main_home_bottom_message_on,
                checkedResourceId = R.drawable.main_home_bottom_message_ok,
                tabName =  "读&写"
            ).also {
                it.id = mTabMessageViewId
            }
        } else if (tabId == 5) {
            return newTabRoundItem()
        }
        return null
    }

    /**
     * Tab items start without a badge and use the shared checked and default text colors.
     */
    private fun newTabItem(resourceId: Int, checkedResourceId: Int, tabName: String): BaseTabItem {
        return NormalTabView(this).apply {
            initialize(resourceId, checkedResourceId,tabName)
            setTextCheckedColor(ColorUtils.getColor(R.color.color_FF7385))
            setTextDefaultColor(ColorUtils.getColor(R.color.color_999))
            setHasMessage(false)
        }
    }

    private fun newTabRoundItem(): BaseTabItem {
        return CenterTabRound(this).apply {
            this.id = 100
            this.initialize(R.mipmap.main_bottom_center_pust
            )
        }
    }

    /**
     * Does nothing unless full-screen hiding is enabled; the bottom background view is hidden and
     * shown together with the tab bar.
     */
    private fun updateTabBarVisibility(enterFullscreen: Boolean) {
        if (!mEnableFullscreenAndHideBottom) {
            return
        }
        if (enterFullscreen) {
            mNavigationController.hideBottomLayout()

            binding.ivBottomBg.visibility = View.GONE
        } else {
            mNavigationController.showBottomLayout()
            binding.ivBottomBg.visibility = View.VISIBLE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled in order: leave full-screen ad playback, let the top fragment consume
        // it, then double-press to exit. Example: a press at t=0 shows the toast, a second at
        // t=1500 ms closes every activity, while one at t=2500 ms shows the toast again.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (AdPlayerHelper.isFullPlaying()) {
                AdPlayerHelper.setFullScreen(false)
                return true
            }

            val fragment = FragmentUtils.getTopShow(supportFragmentManager)
            if (fragment != null && FragmentUtils.dispatchBackPress(fragment)) {
                return true
            }

            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtil.getInstance().showToast("再按一次退出程序")
                mExitTime = System.currentTimeMillis()
            } else {
                ActivityUtils.finishAllActivities()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun clearMessageTabUnreadCount() {
        messageTabItem.setHasMessage(false)
    }

    private fun loadChatMessageSummaryAndUpdateUnreadCount() {
        // The summary total (view + at + follow + comment + like) replaces the like count. A null
        // unread block counts as 0, and a failed load leaves the badge unchanged.
        viewModel.observeChatMessageSummary(this) {
            if (it.second as Boolean) {
                it.forth?.let {
                    var unreadCountLikeComment = 0
                    it.unread?.let {
                        unreadCountLikeComment += it.view + it.at + it.follow + it.comment + it.like
                    }
                    mUnreadLikeCount = unreadCountLikeComment
                    updateMessageTabUnreadCount(mUnreadMessageCount + mUnreadLikeCount)
                }
            }
        }
        viewModel.loadChatMessageSummary()
    }

    private fun updateMessageTabUnreadCount(unreadCount: Int) {
        updateTabUnreadCountCommon(messageTabItem, unreadCount)
    }

    private fun clearMeTabUnreadCount() {
        meTabItem.setHasMessage(false)
    }

    /**
     * Left empty, so every caller that marks the Me tab has no visible effect.
     */
    private fun markMeTabHasUnreadCount() {
        // 目前不显示"我的"标签的未读提示
    }

    private fun updateTabUnreadCountCommon(msgItem: BaseTabItem, unreadCount: Int) {
        // Visitors never see a badge, and a count of 0 hides it.
        if (unreadCount == 0 || UserProfileUtils.isVisitor()) {
            msgItem.setHasMessage(false)
        } else {
            msgItem.setHasMessage(true)
            msgItem.setMessageNumber(unreadCount)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.e(TAG, "MainActivity onDestroy")

        ContextVipHelper.clear()

        //清除 Handler 的所有消息
        mMainHandler.removeCallbacksAndMessages(null)
        mNetReceiver?.let {
            unregisterReceiver(it)
        }

        mLowStorageReceiver?.let {
            unregisterReceiver(it)
        }

        onAppStatusChangedListener?.let {
            AppUtils.unregisterAppStatusChangedListener(it)
            onAppStatusChangedListener = null
        }

        BrowseCountDownManager.stop()
        AdPlayerHelper.destroy()

        // Undoes the setReady(true) done in observeTaskFinishedReceivedEvent.
        PointsTaskDialogHelper.setReady(false)
    }

    override fun finish() {
        // The same three services are also destroyed in onPause when finishing; both paths run on
        // a normal exit.
        FilmRoomService.destroyService()
        ImChatService.destroyService()
        ImChatRoomService.destroyService()
        super.finish()
    }

    override fun onResume() {
        super.onResume()

        // Restarts the film room service whenever its check fails, for example after returning
        // from another screen.
        if (!FilmRoomService.getInstance().checkRoomService(this)) {
            FilmRoomService.getInstance().stop()
            FilmRoomService.getInstance().start(this)
        }

        // Retries a profile update that could not be launched earlier because another activity was
        // on top.
        if (mRequireProfileUpdate && !mNavigateProfileLaunched) {
            navigateProfileUpdateScreen()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    override fun onPause() {
        super.onPause()
        // Release work runs only when the activity is actually finishing, not on an ordinary
        // pause.
        if (isFinishing()) {
            UserManager.getInstance().cancelAndClearFetchingUser()
            FilmRoomService.destroyService()
            ImChatService.destroyService()
            ImChatRoomService.destroyService()

            mYouthModeServiceManager?.stop()
            mYouthModeServiceManager  = null

            mMomentPublishHelper?.setCallback(null)

            mAppUpdateHelper?.clear()
            mAppUpdateHelper = null

            StatManager.getInstance(getApplicationContext()).markExitApp()

            SharedAssistantViewHelper.clearAll()

            EventBusHelper.notifyUserExitApp()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.e(TAG, "onNewIntent")

        // The new intent must replace the old one before extraction, because
        // extractIntentArgsAndNavigateTarget and handlePush read getIntent().
        setIntent(intent)
        ARouter.getInstance().inject(this)

        val completedHandlePush = extractIntentArgsAndNavigateTarget()

        if (!completedHandlePush) {
            handlePush()
        }
    }

    private fun navigateTargetPageForId(tabId: Int) {
        val pagerIndex = PageArgsConstants.MainPageConstants.convertTabIdToIndex(tabId)
        navigateTargetPagerIndex(pagerIndex)
    }

    private fun navigateTargetPagerIndex(itemIndex: Int) {
        binding.vpMainMain.setCurrentItem(itemIndex, false)
    }

    private fun configureInitialUi() {
        val pager = binding.vpMainMain

        // Sets the bottom background's normal fill and border colors; onTabIndexChanged applies
        // the same colors on every tab change.
        val initialTabId = PageArgsConstants.MainPageConstants.convertPageIndexToId(pager.currentItem)

        binding.ivBottomBg.helper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_white))
        binding.ivBottomBg.helper.setBorderColorNormal(ContextCompat.getColor(this, R.color.color_dfdfdd))
    }

    /**
     * Handles a tab selection and may undo it. During full screen (when enabled) the old tab is
     * restored. Tabs 2 and 4 revert with a toast when checkLoginIfNecessary(true) returns true.
     * Tab 5 never stays selected: it acts as the publish button, guarded by login, by a publish
     * already in progress and by a 300 ms anti-shake check. Other tabs then move the pager unless
     * it is already on the target page.
     */
    private fun onTabIndexChanged(tabIndex: Int, oldIndex: Int) {
        val tabId = PageArgsConstants.MainPageConstants.convertTabIndexToId(tabIndex)

        binding.ivBottomBg.helper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_white))
        binding.ivBottomBg.helper.setBorderColorNormal(ContextCompat.getColor(this, R.color.color_dfdfdd))

        // Reselects the old tab with false as the second argument and leaves the pager where it
        // is.
        if (mEnableFullscreenAndHideBottom && viewModel.isMainScreenInFullScreen()) {
            mNavigationController.setSelect(oldIndex, false)
            return
        }

        when (tabId) {
            1 -> {
                hideCenterPopup()
            }
            3 -> {
                hideCenterPopup()
            }
            2 -> {
                if (checkLoginIfNecessary(true)) {
                    ToastUtil.getInstance().showToast(getString(R.string.main_please_login))

                    mNavigationController.setSelect(oldIndex)
                    return
                }
                hideCenterPopup()
            }
            5 -> {
                mNavigationController.setSelect(oldIndex, false)

                if (checkLoginIfNecessary(true)) {
                    ToastUtil.getInstance().showToast(getString(R.string.main_please_login))
                    return
                }

                if (!PublishConstants.isPublishing) {
                    if (AntiShakeHelper.newInstance().checkIfTooFast(300)) {
                        return
                    }
                    navigatePublish()
                } else {
                    ToastUtil.getInstance().showToastBottomNoIcon(getString(R.string.main_is_publishing))
                }
                hideCenterPopup()
                return
            }
            4 -> {
                if (checkLoginIfNecessary(true)) {
                    ToastUtil.getInstance().showToast(getString(R.string.main_please_login))

                    mNavigationController.setSelect(oldIndex)
                    return
                }
                // Opening tab 4 invalidates the startup cart hint and marks the cart red hint as
                // clicked.
                mCourseCartInitialStatusIsInvalid = true
                clearMeTabUnreadCount()
                CourseCartHelper.markCartRedHintShownAndClicked("cart_red_tab")
            }
        }

        // Example: if the tab index maps to the page already shown, nothing more happens, so
        // reselecting the current tab shows no cart dialog.
        val pagerIndex = PageArgsConstants.MainPageConstants.convertTabIndexToPageIndex(tabIndex)
        if (currentPageIndex() == pagerIndex) {
            return
        }

        // The cart hint may appear only when switching to tabs with ids 1, 2 or 4.
        if (tabId == 1 || tabId == 2 || tabId == 4) {
            showCourseCartDialogIfNecessaryOnSwitch()
        }

        navigateTargetPagerIndex(pagerIndex)
    }

    private fun onPagerIndexChanged(pagerIndex: Int) {
        val tabIndex = PageArgsConstants.MainPageConstants.convertPageIndexToTabIndex(pagerIndex)
        val tabId = PageArgsConstants.MainPageConstants.convertTabIndexToId(tabIndex)

        // Keeps the bottom bar in step when the pager changes from code, such as a main_key_page
        // launch.
        mNavigationController.setSelect(tabIndex)

        viewModel.notifyActivityPagerIndexChanged(pagerIndex)

        if (pagerIndex > 0) {
            updateOffscreenPageLimit(mPageOffsetLimit)
        }

        // Icon type 11 is visible only on the page whose id is 1, and type 12 on every other page;
        // shouldDisplayFloatingViewNow applies the same rule.
        val showing11 = (1 == PageArgsConstants.MainPageConstants.convertPageIndexToId(
            pagerIndex
        ))
        val showing12 = (1 != PageArgsConstants.MainPageConstants.convertPageIndexToId(
            pagerIndex
        ))

        floatingViewHostTabObservers?.forEach {
            it.onTabChanged(
                pagerIndex,
                11, showing11
            )
        }

        floatingViewHostTabObservers?.forEach {
            it.onTabChanged(
                pagerIndex,
                12, showing12

            )
        }
    }

    private fun observeRewardReceivedEvent() {
        // Sticky IM rewards are handled at once unless a full-screen ad is playing, in which case
        // handling waits 2000 ms.
        LiveEventBus.get<RewardReceivedWrapperEntity>("im_reward")
            .observeSticky(this, { reward ->
                if (!AdPlayerHelper.isFullScreen()) {
                    RewardReceivedDialogHelper.handleImMessage(reward)
                } else {
                    mMainHandler.postDelayed({
                        RewardReceivedDialogHelper.handleImMessage(reward)
                    }, 2000L)
                }
            })
    }

    internal fun observeTaskFinishedReceivedEvent() {
        // The helpers are marked ready before subscribing, because sticky events are delivered as
        // soon as observation starts.
        PointsTaskDialogHelper.setReady(true)
        LiveEventBus.get<PointsTaskEntity>("im_task_finish")
            .observeSticky(this, { item ->
                if (!AdPlayerHelper.isFullScreen()) {
                    PointsTaskDialogHelper.handleImMessage(item)

                    // After handling, the sticky event is cleared so it is not delivered again;
                    // the deferred full-screen path does not clear it.
                    EventBusHelper.clearBusEvent("im_task_finish")

                } else {
                    mMainHandler.postDelayed({
                        PointsTaskDialogHelper.handleImMessage(item)
                    }, 2000L)
                }
            })

        ChallengeTaskDialogHelper.isReady = true
        LiveEventBus.get<StudyEarnChallengeEntity>("im_challenge_task_finish")
            .observeSticky(this, { item: StudyEarnChallengeEntity ->
                if (!AdPlayerHelper.isFullScreen()) {
                    ChallengeTaskDialogHelper.handleImMessage(item)

                    EventBusHelper.clearBusEvent("im_challenge_task_finish")

                } else {
                    mMainHandler.postDelayed({
                        ChallengeTaskDialogHelper.handleImMessage(item)
                    }, 2000L)
                }
            })
    }

    /**
     * Starts the browse countdown with 180; when it completes, a coupon is loaded and passed to
     * the coupon helper.
     */
    private fun browseCountDown() {
        BrowseCountDownManager.start(180L)
        BrowseCountDownManager.setOnCompleteListener {
            viewModel.loadCouponObservable()
                .to(RxLife.toMain(this@MainActivity))
                .subscribe {
                    CouponDialogHelper.handleImMessage(IMCouponWrapperEntity(it))
                }
        }

        //监听app是否是后台运行
        if (onAppStatusChangedListener == null) {
            onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
                override fun onForeground(activity: android.app.Activity?) {
                    BrowseCountDownManager.start(180L)
                }

                override fun onBackground(activity: android.app.Activity?) {
                    BrowseCountDownManager.stop()
                }
            }
            AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener!!)
        }
    }

    private fun onUserProfileLoadError() {
        requestPermissions()
    }

    private fun onUserProfileLoaded(data: UserProfileWrapperEntity) {
        val userEntity = data.userEntity
        if (UserEntityHelper.hasStudyArchive(userEntity)) {
            requestPermissions()
        } else {
            toArchivesActivity()
        }
    }

    /**
     * Opens the archives settings screen with key_forcible set to true.
     */
    private fun toArchivesActivity() {
        val args = Bundle()
        args.putBoolean("key_forcible", true)
        RouteCenter.navigate("/user/profile/settings/archives", args)
    }

    private fun getAppSettings() {
        viewModel.appSettings
            .to(RxLife.toMain(this))
            .subscribe({

                // The scholarship URL is stored before the promotion check, because that check
                // starts the chain that ends in checkAndShowFreeTuitionDialog. A settings error
                // skips the promotion and goes straight to the zero-course coupon.
                MapConfig.init(it.map)

                scholarshipImageUrl = it.scholarshipSetting?.imageUrl

                checkVipCardPromotion(it.vipCardPromotion)

                FissionHelper.rewardAmount = it.invitationSetting?.rewardAmount
            }, {
                loadZeroCourseCoupon()
            })
    }

    private fun checkVipCardPromotion(promotion: PromotionSettingEntity?) {
        // The promotion is shown only when it is open and has a cover image; otherwise the chain
        // moves on to the zero-course coupon.
        if (promotion != null && promotion.open && !TextUtils.isEmpty(promotion.cover)) {
            showPromotionDialog(promotion)
        } else {
            loadZeroCourseCoupon()
        }
    }

    private fun showPromotionDialog(promotion: PromotionSettingEntity) {
        val dialog = VipCardPromotionDialog.newInstance(promotion)
        // The chain continues after the promotion closes only if the UI is still active.
        dialog.setOnDismissListener {
            if (isUiActive()) {
                loadZeroCourseCoupon()
            }
        }
        dialog.show(supportFragmentManager, "PromotionDialog")
    }

    override fun addFloatingViewHostTabObserver(observer: FloatingViewHostTabObserver) {
        if (floatingViewHostTabObservers == null) {
            floatingViewHostTabObservers = mutableSetOf<FloatingViewHostTabObserver>()
        }
        floatingViewHostTabObservers?.add(observer)
    }

    override fun removeFloatingViewHostTabObserver(observer: FloatingViewHostTabObserver) {
        floatingViewHostTabObservers?.remove(observer)
    }

    /**
     * Answers by the current page, using the same rule as onPagerIndexChanged; icon types other
     * than 11 and 12 are always displayed.
     */
    override fun shouldDisplayFloatingViewNow(iconType: Int): Boolean {
        val pagerIndex = binding.vpMainMain.currentItem
        val tabId = PageArgsConstants.MainPageConstants.convertPageIndexToId(pagerIndex)
        if (iconType == 11) {
            return 1 == tabId
        } else if (iconType == 12) {
            return 1 != tabId
        }
        return true
    }

    private fun navigatePublish() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        // Camera and microphone are requested together. The explain step shows the rationale, then
        // continues the request by calling start(true).
        PermissionUtils.permission(*permissions)
            .callback(NavigatePublishCallback(permissions, this@MainActivity))
            .explain { _, _, shouldRequest ->
                val permissionsExplain = resources.getString(R.string.common_permission_explain_audio_camera)
                PermissionsExplainHelper.showExplainDelayed(permissionsExplain)
                shouldRequest.start(true)
            }
            .request()
    }

    internal fun onPublishPermissionRefused() {
        // Confirming opens the system permission settings, while cancelling does nothing.
        ConfirmDialog.newInstance(
            "温馨提示",
            "您需要开启相机、麦克风权限, 请前往设置-权限管理中开启。",
            "立刻开启",
            "下次开启",
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    SimplePermissionChecker.openPermissionSetting(this@MainActivity)
                }

                override fun cancel() {
                }
            }
        ).show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    private fun checkAppVersion() {
        // The result updates the app's audit status; this is separate from the update prompt run
        // by mAppUpdateHelper.
        viewModel.checkAppVersion()
            .to(RxLife.toMain(this))
            .subscribe{
                AppAuditStatusHelper.updateAuditStatus(it)
            }
    }

    private fun checkArchives(){
    }
}
