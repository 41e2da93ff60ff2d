/*
 * Tracks coupon state for chat messages within one activity: each message stores its coupon id and
 * a used or expired status as Hyphenate message attributes, which are written back through the
 * chat manager. Views get the one helper for their activity through an activity-scoped ViewModel,
 * which also binds the helper to that activity and subscribes it to a LiveEventBus channel. When a
 * coupon event is posted, each registered message with that coupon id has the status written, and
 * each registered Callback is told. checkCouponStatus reports a status that is already saved on
 * the message or derived from the CouponEntity. Only messages that were added through
 * registerCouponMessage are matched against events.
 */
package com.bralatec.lib_common.utils

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_base.util.scanForAppCompatActivity
import io.reactivex.rxjava3.disposables.Disposable
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * 由Activity级共享
 * 管理消息中的优惠券状态
 */
class CouponHelper {
    companion object {

        /**
         * These values are stored under the "_coupon_status_" attribute; -1 is used throughout for
         * a message or coupon that has neither status.
         */
        const val COUPON_STATUS_USED = 1
        const val COUPON_STATUS_EXPIRED = 2

        @JvmStatic
        fun extractMessageCouponStatus(emMessage: EMMessage): Int {
            // Returns -1 when the message has no status attribute.
            return emMessage.getIntAttribute("_coupon_status_", -1)
        }

        // 只有消息中尚未记录已使用/已过期时才写入
        @JvmStatic
        fun markMessageCouponStatusIfInvalid(emMessage: EMMessage, couponStatus: Int) {
            // Any other value, including -1, is ignored, so a coupon that is still valid never
            // writes an attribute.
            if (couponStatus == COUPON_STATUS_USED || couponStatus == COUPON_STATUS_EXPIRED) {
                val savedStatus =
                    emMessage.getIntAttribute("_coupon_status_", -1)

                if (savedStatus == COUPON_STATUS_USED || savedStatus == COUPON_STATUS_EXPIRED) {
                    return
                }

                emMessage.setAttribute(
                    "_coupon_status_", couponStatus
                )
                // Hands the changed attribute to the chat manager so its copy of the message
                // carries the status.
                EMClient.getInstance().chatManager().updateMessage(emMessage)
            }
        }

        @JvmStatic
        fun markMessageCouponStatusIfInvalid(emMessage: EMMessage, couponEntity: CouponEntity) {
            // Used takes priority over expired, so a coupon that is both used and past expiry is
            // recorded as 1. Expiry is checked by the entity's own rule and also against
            // TimeSyncHelper's adjusted current time.
            val couponStatus: Int = if (couponEntity.isCouponUsed()) {
                COUPON_STATUS_USED
            } else if (couponEntity.isCouponExpired() || couponEntity.isCouponExpired(
                    TimeSyncHelper.getAdjustCurrentTime()
                )
            ) {
                COUPON_STATUS_EXPIRED
            } else {
                -1
            }
            markMessageCouponStatusIfInvalid(emMessage, couponStatus)
        }

        @JvmStatic
        fun extractMessageCouponStatusIfInvalid(couponEntity: CouponEntity): Int {
            // Uses the same derivation as above but writes nothing to a message; it returns -1
            // while the coupon is still valid.
            return if (couponEntity.isCouponUsed()) {
                COUPON_STATUS_USED
            } else if (couponEntity.isCouponExpired() || couponEntity.isCouponExpired(
                    TimeSyncHelper.getAdjustCurrentTime()
                )
            ) {
                COUPON_STATUS_EXPIRED
            } else {
                -1
            }
        }

        @JvmStatic
        fun markMessageCouponStatus(emMessage: EMMessage, couponStatus: Int) {
            // Writes without any check, unlike markMessageCouponStatusIfInvalid, so it can replace
            // a used or expired status with any value.
            emMessage.setAttribute(
                "_coupon_status_", couponStatus
            )
            EMClient.getInstance().chatManager().updateMessage(emMessage)
        }

        @JvmStatic
        fun extractMessageCouponId(emMessage: EMMessage): String? {
            return emMessage.getStringAttribute("_coupon_id_")
        }

        @JvmStatic
        fun markMessageCouponId(emMessage: EMMessage, couponId: String) {
            val latestCouponId = emMessage.getStringAttribute(
                "_coupon_id_",
                null
            )
            // An unchanged id skips the updateMessage call. A missing stored id reads as null and
            // never equals couponId, so the first call always writes.
            if (couponId == latestCouponId) {
                return
            }
            emMessage.setAttribute("_coupon_id_", couponId)
            EMClient.getInstance().chatManager().updateMessage(emMessage)
        }

        @JvmStatic
        fun registerCouponEvent(
            lifecycleOwner: LifecycleOwner, observer: Observer<Tuple2<String, Int>>
        ) {
            // All listeners share the "_coupon_event" key. The observer is tied to lifecycleOwner,
            // so it stops receiving events once that owner is destroyed.
            LiveEventBus.get<Tuple2<String, Int>>("_coupon_event")
                .observe(lifecycleOwner, observer)
        }

        @JvmStatic
        fun notifyCouponEvent(couponId: String, status: Int) {
            // The Tuple2 pairs the coupon id with its status, and it reaches every observer
            // registered on this key.
            LiveEventBus.get<Tuple2<String, Int>>("_coupon_event")
                .post(Tuple2(couponId, status))
        }

        @JvmStatic
        fun getActivityScopeInstance(childView: View): CouponHelper? {
            // When no AppCompatActivity is found for the view, null is returned and no helper is
            // created.
            val activity = childView.scanForAppCompatActivity()
            if (activity != null) {
                return getActivityScopeInstance(activity)
            }
            return null
        }

        @JvmStatic
        fun getActivityScopeInstance(parentActivity: AppCompatActivity): CouponHelper {
            // The ViewModel is scoped to the activity, so every call for the same activity returns
            // the same lazily created helper. Because the ViewModel outlives a configuration
            // change, the helper has to be rebound to the new activity.
            val emptyViewModel =
                ViewModelProviders.of(parentActivity).get(EmptyViewModel::class.java)
            val couponHelperPrivate = emptyViewModel.couponHelper
            couponHelperPrivate.setActivityIfNecessary(parentActivity)
            return couponHelperPrivate
        }
    }

    /**
     * Set only by setActivityIfNecessary and read through getLifecycleOwner.
     */
    private var activity: AppCompatActivity? = null

    /**
     * Holds the messages that bus events update; registerCouponMessage keeps at most one entry per
     * msgId.
     */
    private val couponMessages: MutableSet<EMMessage> = HashSet()

    private val requestStatusMap: MutableMap<String, Boolean> = LinkedHashMap()
    private val requestDisposableMap: MutableMap<String, Disposable> = LinkedHashMap()

    /**
     * The LinkedHashSet calls callbacks in the order they were registered and ignores a repeated
     * registration.
     */
    private val callbacks: MutableSet<Callback> = LinkedHashSet()

    private fun setActivityIfNecessary(parentActivity: AppCompatActivity) {
        // The helper binds to the latest activity it is given. A recreated activity replaces the
        // old one and gets its own bus registration.
        if (parentActivity == activity) {
            return
        }

        activity = parentActivity
        // Registration happens only when the activity changes, so each activity has at most
        // one bus observer, however often the helper is looked up.
        registerCouponEventInternal()
    }

    fun registerCallback(callback: Callback, unregister: Boolean) {
        if (unregister) {
            callbacks.remove(callback)
        } else {
            callbacks.add(callback)
        }
    }

    fun registerCouponMessage(
        updateStoredMessage: Boolean, couponId: String, couponEntity: CouponEntity, emMessage: EMMessage
    ) {
        // Example: message A is registered, then a different EMMessage object with the same msgId
        // arrives. If updateStoredMessage is false, the old object is kept; if it is true, the new
        // object replaces it and later events update the new one.
        if (!couponMessages.contains(emMessage)) {
            val foundCouponMessage = couponMessages.firstOrNull {
                it.msgId == emMessage.msgId
            }
            if (foundCouponMessage == null) {
                couponMessages.add(emMessage)
            } else {
                if (updateStoredMessage) {
                    couponMessages.removeAll { it.msgId == emMessage.msgId }
                    couponMessages.add(emMessage)
                }
            }
        }

        // The id and status writes run on every call through RxJavas.executeTask, whether or not
        // the message was newly added.
        RxJavas.executeTask {
            markMessageCouponId(emMessage, couponId)

            markMessageCouponStatusIfInvalid(emMessage, couponEntity)
        }
    }

    private fun getLifecycleOwner(): LifecycleOwner? {
        // A finishing or destroyed activity counts as having no owner.
        return if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            activity
        } else null
    }

    fun checkCouponStatus(couponEntity: CouponEntity, emMessage: EMMessage, takeLatestResult: Boolean) {
        // A status already stored on the message is reported only when takeLatestResult is true;
        // otherwise the method returns without notifying.
        val couponSavedStatus = extractMessageCouponStatus(emMessage)
        if (couponSavedStatus == COUPON_STATUS_USED || couponSavedStatus == COUPON_STATUS_EXPIRED) {
            if (takeLatestResult) {
                notifyResult(couponEntity.getCouponIdCompat(), emMessage.msgId, couponSavedStatus)
            }
            return
        }
        // A status derived from the entity is always reported, but it is not written to the
        // message here.
        val couponStatus = extractMessageCouponStatusIfInvalid(couponEntity)
        if (couponStatus == COUPON_STATUS_USED || couponStatus == COUPON_STATUS_EXPIRED) {
            notifyResult(couponEntity.getCouponIdCompat(), emMessage.msgId, couponStatus)
            return
        }

        val couponId = couponEntity.id
        if (couponId.isEmpty()) {
            return
        }
        val requesting = requestStatusMap[couponId]

        if (true == requesting) {
            return
        }

        val disposable = requestDisposableMap.remove(couponId)
        disposable?.dispose()
    }

    private fun updateCouponStatusInternal(couponEntity: CouponEntity, emMessage: EMMessage) {
        RxJavas.executeTask {
            markMessageCouponStatusIfInvalid(emMessage, couponEntity)
        }
    }

    private fun notifyResult(couponId: String, messageId: String, status: Int) {
        for (callback in callbacks) {
            callback.onRequestFinished(couponId, messageId, status)
        }
    }

    private fun registerCouponEventInternal() {
        // If the activity is already finishing or destroyed, no observer is registered. The
        // activity stays set, so this registration is not attempted again for that activity.
        if (getLifecycleOwner() == null) {
            return
        }
        registerCouponEvent(getLifecycleOwner()!!, object : Observer<Tuple2<String, Int>> {
            override fun onChanged(t: Tuple2<String, Int>) {
                val couponId = t.first
                val couponStatus = t.second
                // Each registered message whose coupon id matches gets the status written if it
                // has none yet, and each one is reported even if it already had a status. Example:
                // event ("c1", 2) with messages m1 and m2 both on "c1" gives two onRequestFinished
                // calls per callback.
                for (emMessage in couponMessages) {
                    val messageCouponId = extractMessageCouponId(emMessage)
                    if (couponId == messageCouponId) {
                        RxJavas.executeTask {
                            markMessageCouponStatusIfInvalid(emMessage, couponStatus)
                        }
                        // messageCouponId cannot be null here because it equals couponId, which is
                        // a non-null String.
                        notifyResult(messageCouponId!!, emMessage.msgId, couponStatus)
                    }
                }
            }
        })
    }

    interface Callback {
        fun onRequestFinished(couponId: String, messageId: String, status: Int)
    }

    class EmptyViewModel : ViewModel() {
        /**
         * Each ViewModel creates its own helper the first time it is read.
         */
        val couponHelper: CouponHelper by lazy {
            CouponHelper()
        }
    }
}
