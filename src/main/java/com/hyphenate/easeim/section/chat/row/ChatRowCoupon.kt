/*
 * Renders a coupon chat message as a card and keeps its action button in step with the coupon's
 * status. The card's coupon data is parsed once and cached on the row. On received rows only, the
 * row registers with a CouponHelper as a status callback whenever it is set up or re-attached. It
 * unregisters on detach. When the helper reports a result for this coupon and message, the button
 * is switched to used or expired. Tapping the enabled button routes to a study target, a course
 * page or a coupon course list, depending on which coupon field is present.
 */
package com.hyphenate.easeim.section.chat.row

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.hyphenate.easeim.R
import com.hyphenate.easeim.section.chat.delegates.ChatCouponAdapterDelegate
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.CouponHelper
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format

/**
 * 优惠券消息
 */
class ChatRowCoupon(parent: ViewGroup, context: Context, isSender: Boolean) : EaseChatRow(parent, context, isSender), CouponHelper.Callback, View.OnClickListener {
    private var tvCouponName: TextView? = null
    private var tvCouponAmountHint: TextView? = null
    private var tvCouponAmount: TextView? = null
    private var tvCouponConditionHint: TextView? = null
    private var tvCouponCondition: TextView? = null
    private var tvCouponPeriodHint: TextView? = null
    private var tvCouponPeriod: TextView? = null
    private var tvCouponAction: RTextView? = null

    /**
     * Fetched lazily on the first registration and reused for every later register and unregister
     * call on this row.
     */
    private var couponHelper : CouponHelper? = null
    /**
     * Set on detach so that onAttachedToWindow re-registers only after a previous detach, not on
     * the first attach, where onSetupView has already registered.
     */
    private var detached: Boolean = false

    override fun onInflateView() {
        // The sender or receiver layout is chosen first, and dark mode then swaps it for the
        // matching dark variant.
        val layoutId = if (!isMessageItemSenderStyle) R.layout.ease_row_received_coupon else R.layout.ease_row_sent_coupon
        val layoutIdForDarkMode = if (isUseDarkMode()) {
            if (!isMessageItemSenderStyle) R.layout.ease_row_received_coupon_dark else R.layout.ease_row_sent_coupon_dark
        } else {
            layoutId
        }
        inflater.inflate(layoutIdForDarkMode, this)
    }

    override fun onFindViewById() {
        tvCouponName = findViewById(R.id.tv_coupon_name)
        tvCouponAmountHint = findViewById(R.id.tv_coupon_amount_hint)
        tvCouponAmount = findViewById(R.id.tv_coupon_amount)
        tvCouponConditionHint = findViewById(R.id.tv_coupon_condition_hint)
        tvCouponCondition = findViewById(R.id.tv_coupon_condition)
        tvCouponPeriodHint = findViewById(R.id.tv_coupon_period_hint)
        tvCouponPeriod = findViewById(R.id.tv_coupon_period)
        tvCouponAction = findViewById(R.id.tv_coupon_action)
        tvCouponAction?.setOnClickListener(this)
    }

    override fun configItemStyle() {
        super.configItemStyle()
    }

    override fun onSetupView() {
        try {
            // Returns the entity cached in messageObject, or parses it from the message and caches
            // it, so repeated calls parse only once.
            val couponEntity : CouponEntity? = extractCouponEntity()

            if (couponEntity != null) {
                tvCouponName?.text = couponEntity.name

                when(couponEntity.type) {
                    // fixed amount
                    1 -> {
                        // Type 1 shows a yuan-prefixed fixed amount in the accent colour.
                        tvCouponAmount?.text = SpanUtil.createPriceText("¥" + couponEntity.fixAmount.format(), 1, ContextCompat.getColor(Utils.getApp(), R.color.colorAccent))
                    }

                    // discount
                    2 -> {
                        val discount =  couponEntity.discount.format() + "折"
                        // The span ends at length - 1 so the trailing discount suffix character
                        // stays unstyled; if format gives "8.5", the text has length 4 and the
                        // span covers only "8.5".
                        tvCouponAmount?.text = SpanUtil.createPriceText(discount, 0, discount.length - 1, ContextCompat.getColor(Utils.getApp(), R.color.colorAccent))
                    }
                    else -> {
                        tvCouponAmount?.text = "-"
                    }
                }

                // A course restriction takes precedence over a minimum amount; a minAmount of zero
                // or below means no threshold.
                if (couponEntity.couponCourseResponse != null) {
                    tvCouponCondition?.text = "指定课程可用"
                } else if (couponEntity.minAmount > 0) {
                    tvCouponCondition?.text = "满" + couponEntity.minAmount.format() + "元可用"
                } else {
                    tvCouponCondition?.text = "无门槛"
                }

                // 1: used, 2: expired
                val couponStatus = CouponHelper.extractMessageCouponStatus(message)
                // The status stored on the message is checked before the entity's own flags, and
                // used wins over expired; a used coupon still shows its expiry time.
                if (1 == couponStatus || couponEntity.isCouponUsed()) {
                    tvCouponPeriod?.text = DateUtil.formatDate(couponEntity.expireTime, "yyyy-MM-dd HH:mm")
                    tvCouponAction?.text = "已使用"
                    tvCouponAction?.isEnabled = false
                } else if (2 == couponStatus || couponEntity.isCouponExpired()
                        || couponEntity.isCouponExpired(TimeSyncHelper.getAdjustCurrentTime())) {
                    // Reached when the message status is 2, or the entity reports expiry either by
                    // its own check or against the server-adjusted current time.
                    tvCouponPeriod?.text = "已过期"
                    tvCouponAction?.text = "已过期"
                    tvCouponAction?.isEnabled = false
                } else {
                    tvCouponPeriod?.text = DateUtil.formatDate(couponEntity.expireTime, "yyyy-MM-dd HH:mm")
                    tvCouponAction?.text = "立即使用"
                    tvCouponAction?.isEnabled = true
                }
            }

            // Only received coupons can be used, so only they show the button and poll for status;
            // sender rows hide it.
            if (!isMessageItemSenderStyle) {
                tvCouponAction?.visibility = View.VISIBLE

                // Initial setup asks the helper to update the stored message; re-attach passes
                // false and asks for the latest result instead.
                registerCouponStatusLoadCallback(true)
            } else {
                tvCouponAction?.visibility = View.GONE
            }

        } catch (e: Exception) {
            // Any failure is only logged, so fields set before the exception keep their values.
            Log.e("ChatRowCoupon", "ChatRowCoupon error", e)
        }
    }

    private fun updateCouponStatusView(couponStatus : Int) {
        // Status codes other than 1 and 2 leave the view unchanged, and a used result does not
        // touch the period text.
        if (1 == couponStatus) {
            tvCouponAction?.text = "已使用"
            tvCouponAction?.isEnabled = false
        } else if (2 == couponStatus) {
            tvCouponPeriod?.text = "已过期"
            tvCouponAction?.text = "已过期"
            tvCouponAction?.isEnabled = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (detached) {
            detached = false
            if (!isMessageItemSenderStyle) {
                registerCouponStatusLoadCallback(updateStoredMessage = false, takeLatestResult = true)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Mirrors the sender check in onSetupView, since sender rows never registered.
        if (!isMessageItemSenderStyle) {
            unregisterCouponStatusLoadCallback()
        }

        detached = true
    }

    /**
     * 注册优惠券状态获取回调
     */
    private fun registerCouponStatusLoadCallback(updateStoredMessage : Boolean = false, takeLatestResult : Boolean = false) {
        if (this.couponHelper == null) {
            this.couponHelper = CouponHelper.getActivityScopeInstance(this@ChatRowCoupon)
        }

        // The second argument is false here and true in unregisterCouponStatusLoadCallback, which
        // uses the same call to drop this row.
        couponHelper?.registerCallback(this, false)

        val couponEntity = extractCouponEntity()
        if (couponEntity != null) {
            if (message != null) {
                // Registering the message needs a non-null message, but the status check below
                // runs even without one.
                couponHelper?.registerCouponMessage(updateStoredMessage, couponEntity.getCouponIdCompat(), couponEntity, message)
            }

            couponHelper?.checkCouponStatus(couponEntity, message, takeLatestResult)
        }
    }

    private fun unregisterCouponStatusLoadCallback() {
        // Nothing to remove if this row never registered.
        val helper = this.couponHelper ?: return
        helper.registerCallback(this, true)
    }

    override fun onRequestFinished(couponId: String, messageId : String, couponStatus: Int) {
        val couponEntity = extractCouponEntity() ?: return

        // A result may concern another coupon or message, so both the coupon id and the message id
        // must match before the view changes.
        if (couponEntity.getCouponIdCompat() == couponId && message.msgId == messageId) {
            updateCouponStatusView(couponStatus)
        }
    }

    private fun parseCouponEntity() : CouponEntity? {
        return ChatCouponAdapterDelegate.parseMessageObject(message)
    }

    private fun extractCouponEntity(): CouponEntity? {
        return try {
            var couponEntity = if (messageObject is CouponEntity) {
                messageObject as CouponEntity
            } else {
                null
            }

            if (couponEntity == null) {
                couponEntity = parseCouponEntity()
                messageObject = couponEntity
            }

            couponEntity
        } catch (e: Exception) {
            null
        }
    }

    override fun onClick(view: View?) {
        if (view == tvCouponAction) {
            val couponEntity = extractCouponEntity() ?: return

            val bundle = Bundle()
            // Routing order is study target label, then a specific course, then the coupon course
            // list, which receives the serialized entity under the "coupon" key.
            if (!TextUtils.isEmpty(couponEntity.studyTargetLabelId)) {
                RouterStudy.navigateStudyTarget(couponEntity.studyTargetLabelId!!, 40)
            } else if (couponEntity.couponCourseResponse != null) {
                RouterStudy.navigateCourseDetailPage(couponEntity.couponCourseResponse!!.id, 27, true)
            } else {
                bundle.putSerializable("coupon", couponEntity)
                RouteCenter.navigate("/study/CouponCourse", bundle)
            }
        }
    }
}
