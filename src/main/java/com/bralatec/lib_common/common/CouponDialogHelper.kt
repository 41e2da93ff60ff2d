/*
 * Picks a coupon dialog route from the entity's display style and relays coupon events over
 * LiveEventBus keys. Incoming IM payloads are parsed into a wrapper. If the top screen can host
 * it, the coupon is shown as a dialog, tracked and announced on the "received" key. Otherwise it
 * is re-posted on the "im_coupon" channel. Ad cover taps go into navigate, which picks a web page,
 * the study tab, the coupon list or a course detail page from the entity's url and course id.
 */
package com.bralatec.lib_common.common

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.payment.IMCouponWrapperEntity
import com.bralatec.lib_base.bean.payment.ShowInfoEntity
import com.bralatec.lib_base.event.EventBusHelper
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.GlideEngine
import com.bralatec.lib_base.util.JsonUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.R
import com.bralatec.lib_common.dialog.coupon.CouponWebViewActivity
import com.bralatec.lib_common.player.adPlayer.AdPlayerHelper
import com.bralatec.lib_common.router.RouterMain
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.stat.mgr.StatManager

import java.io.Serializable

object CouponDialogHelper {

    /**
     * Builds a coupon whose only meaningful field is style "zero_course", so showCouponDialog
     * resolves it to the "/coupon/zero_course" route.
     */
    @JvmStatic
    fun testShow(fragmentManager: FragmentManager) {
        val couponEntity = CouponEntity()
        couponEntity.showInfo = ShowInfoEntity("zero_course", "", "", "", "", "", "", "", "", "")

        couponEntity.showInfo!!.style = "zero_course"
        showCouponDialog(fragmentManager, couponEntity)
    }

    /**
     * 清除首页提醒的事件
     */
    @JvmStatic
    fun removeFirstPageGuideEvent() {
        // Clears the key that notifyFirstPageGuideShown posts to and observeFirstPageGuideShown
        // listens on.
        EventBusHelper.clearBusEvent("event_coupon_shown")
    }

    /**
     * 首页提醒弹窗显示
     */
    @JvmStatic
    fun observeFirstPageGuideShown(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        // LiveEventBus ties the observer to the owner's lifecycle, so callers need not remove it.
        LiveEventBus.get<Boolean>("event_coupon_shown").observe(lifecycleOwner, observer)
    }

    @JvmStatic
    fun notifyFirstPageGuideShown() {
        // The payload is always true; receiving the event is itself the signal.
        LiveEventBus.get<Boolean>("event_coupon_shown").post(true)
    }

    @JvmStatic
    fun observeNewCoupon(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        // Fires after handleImMessage has shown a coupon dialog.
        LiveEventBus.get<Boolean>("event_coupon_received").observe(lifecycleOwner, observer)
    }

    @JvmStatic
    fun notifyNewCoupon() {
        LiveEventBus.get<Boolean>("event_coupon_received").post(true)
    }

    /**
     * Overload for Java callers, with no extra data and no callback.
     */
    @JvmStatic
    fun showCouponDialog(fragmentManager: FragmentManager, entity: CouponEntity?) {
        showCouponDialog(fragmentManager, entity, null, null)
    }

    /**
     * A null entity, null showInfo or unlisted style yields an empty path, and nothing is shown.
     * For example, style "notice" maps to "/coupon/notice".
     */
    @JvmStatic
    fun showCouponDialog(fragmentManager: FragmentManager, entity: CouponEntity?, extra: Any? = null, callback: CouponDialogCallback?) {
        val dialogPath: String
        when (entity?.showInfo?.style) {
            "confirm" -> dialogPath = "/coupon/confirm"
            "promotion" -> dialogPath = "/coupon/promotion"
            "zero_course" -> dialogPath = "/coupon/zero_course"
            "success" -> dialogPath = "/coupon/success"
            "normal" -> dialogPath = "/coupon/normal"
            "notice" -> dialogPath = "/coupon/notice"
            "common" -> dialogPath = "/coupon/common"
            else -> dialogPath = ""
        }
        if (!TextUtils.isEmpty(dialogPath)) {
            val bundle = Bundle()
            bundle.putSerializable("coupon_entity", entity)
            // Serializable is checked first, so an object that is both is stored as Serializable.
            // Both kinds share one key, and any other type of extra is dropped.
            if (extra is Serializable) {
                bundle.putSerializable("coupon_extra_serializable", extra as Serializable?)
            } else if (extra is Parcelable) {
                bundle.putParcelable("coupon_extra_serializable", extra as Parcelable?)
            }
            // If the route yields no dialog, show is skipped through the safe call.
            val dialog = RouteCenter.navigate(dialogPath, bundle) as DialogFragment?
            dialog?.show(fragmentManager, "CouponDialog")

            // The callback is attached after show, and only to dialogs that implement
            // CouponDialogInterface.
            if (dialog is CouponDialogInterface) {
                (dialog as CouponDialogInterface).setCallback(callback)
            }
        }
    }

    @JvmStatic
    fun setAdCover(context: Context, container: ViewGroup, entity: CouponEntity) {
        // Clearing first keeps repeated calls from stacking covers. inflate with a non-null root
        // attaches the layout to the container and returns the container.
        container.removeAllViews()
        val adRootView = LayoutInflater.from(context).inflate(R.layout.layout_coupon_ad, container)
        val adCover = adRootView?.findViewById<ImageView>(R.id.ivAdCover)
        // Requires a non-null showInfo and an ivAdCover view in the layout; otherwise the non-null
        // assertions throw.
        GlideEngine.createGlideEngine()
                .loadImage(context, UrlUtils.fixUrl(entity.showInfo!!.adCover), adCover!!)
        // Taps that come too fast are dropped before both navigation and tracking.
        adCover.setOnClickListener { v ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            navigate(entity)

            // 统计
            StatManager.getInstance(context.applicationContext).trackEvent(
                    "GGG-5"
            )
        }
    }


    @JvmStatic
    fun navigate(entity: CouponEntity) {
        // A non-empty url always wins over the course id. A url that matches none of the three
        // cases does nothing and does not fall back.
        if (!TextUtils.isEmpty(entity.showInfo?.url)) {
            val url = entity.showInfo?.url
            // The "http" prefix also matches "https" links.
            if (url!!.startsWith("http")) {
                val activity = ActivityUtils.getTopActivity()
                activity?.startActivity(CouponWebViewActivity.getLaunchIntent(activity, entity))
            } else if ("diptok://study" == url) {
                // Tab index 3 is the study tab.
                RouterMain.navigateMainScreenForTab(false, 3) // 跳转到 tab : study
            } else if ("diptok://coupon" == url) {
                RouteCenter.navigate("/user/coupons/home")
            }
        } else {
            if (entity.couponCourseResponse?.id != null) {
                // A missing fromPage becomes -1. The source-id variant is used only when both the
                // page and the id are present.
                val sourcePage = entity.extraObject?.fromPage ?: -1
                val sourceId = entity.extraObject?.fromPageArgsId

                if (!TextUtils.isEmpty(sourceId) && sourcePage != -1) {
                    RouterStudy.navigateCourseDetailPageWithSourceId(entity.couponCourseResponse!!.id!!, sourcePage, false, sourceId!!, -1)
                } else {
                    RouterStudy.navigateCourseDetailPage(entity.couponCourseResponse!!.id!!, sourcePage, false, -1)
                }
            } else {
                // With neither a url nor a course id, this opens the user's coupon list.
                RouteCenter.navigate("/user/coupons/home") //跳转到我的优惠券列表
            }
        }
    }

    @JvmStatic
    fun handleImMessage(entity: IMCouponWrapperEntity) {
        //优惠券
        if (entity.coupon != null) {
            val activity = ActivityUtils.getTopActivity()
            // Screens are excluded by simple class name, and so is any moment when the ad player
            // is full screen.
            if (activity != null && activity is FragmentActivity &&
                    "SplashActivity" != activity.javaClass.simpleName && "ArchivesActivity" != activity.javaClass.simpleName && !AdPlayerHelper.isFullScreen()) {
                showCouponDialog(activity.supportFragmentManager, entity.coupon)

                // PPP-1 is tracked only for newer-user coupons whose isSuccessMsg is false.
                if (entity.coupon?.isCouponForNewer() == true && entity.coupon?.isSuccessMsg() == false) {
                    StatManager.getInstance(Utils.getApp()).trackEvent(
                            "PPP-1"
                    )
                }

                // RRR-1 is tracked whenever isSuccessMsg is not true, including null, so a
                // newer-user non-success coupon records both events.
                if (entity.coupon?.isSuccessMsg() != true) {
                    StatManager.getInstance(Utils.getApp()).trackEvent(
                            "RRR-1"
                    )
                }

                // Posted only on the dialog path, never on the deferred path.
                notifyNewCoupon()
            } else {
                // When no suitable screen is on top, the coupon is handed to "im_coupon" listeners
                // so it can be shown later.
                LiveEventBus
                        .get<CouponEntity?>("im_coupon", CouponEntity::class.java)
                        .post(entity.coupon)
            }
        }
    }

    @JvmStatic
    fun handleImMessage(data: String?) {
        //优惠券
        val imCouponWrapperEntity = JsonUtil.toObj(data, IMCouponWrapperEntity::class.java)
        // If the payload parses to null, the message is dropped.
        if (imCouponWrapperEntity != null) {
            handleImMessage(imCouponWrapperEntity)
        }
    }

    @JvmStatic
    fun test() {
        // Runs a sample "common"-style payload through the full IM path.
        handleImMessage("{\"coupon\":{\"showInfo\":{\"btnTitle\":\"立即使用\",\"adCover\":\"/coupon/limit_time_banner.png\",\"subTitle\":\"外文好物优惠券\",\"background\":\"/coupon/common.png\",\"centerTitle\":\"通用\",\"style\":\"common\",\"title\":\"老师讲的很有趣\",\"webSubTitle\":\"通用优惠券\",\"url\":\"diptok://study\"},\"fixAmount\":1.00,\"userCondition\":1,\"couponId\":\"2c9090878065b99e0180661b1b790030\",\"type\":1,\"cover\":\"\",\"expireTime\":1651638634447,\"createTime\":1651635034447,\"name\":\"测试卷\",\"id\":\"2c909087808d115f01808d1e994f0005\",\"status\":1},\"name\":\"coupon\",\"rongYunId\":\"34f09f8ee8a64cba9520298eba78a69d\"}")
    }
}
