/*
 * Shows one study-earn challenge record as a list row and keeps an in-progress row's remaining
 * time up to date with a countdown. The row binder sets the texts, the status badge colour and up
 * to two action buttons from the entity's status code. It stores an ACTION_* constant in each
 * button's tag, and on click turns that tag back into a call on ChallengeItemActionClickListener.
 * The outer helper owns a single CountdownManager for the current challenge.
 * countdownCurrentChallenge starts it, and each tick finds the matching row and pushes
 * PAYLOAD_UPDATE_CHALLENGE_TIME to it. The finish callback notifies ChallengeItemTickListener,
 * sets the entity's status to 5 and tears the manager down, while markDestroy stops any further
 * row updates.
 */
package com.bralatec.module_study.data.helper

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.util.DateUtilV2
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_base.util.scanForAppCompatActivity
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.notifyItemChangedCompat
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonBinders.AbsClickableItemViewBinder
import com.bralatec.module_study.data.CommonBinders.AbsClickableViewHolder
import com.bralatec.module_study.data.CommonItems.MultipleItem
import com.bralatec.module_study.helper.CountdownManager

/**
 * 挑战记录相关公共逻辑
 */
abstract class CommonChallengeRecordHelper {

    companion object {

        /**
         * Each ACTION_* value is written into a button tag by updateChallengeStatus or
         * updateChallengeStatusInternal and mapped back to exactly one listener method in
         * onItemChildViewClick. Both sides refer to these constants by name, so a value can change
         * as long as it stays distinct from the other five.
         */
        const val ACTION_INVITE_USER = 11
        const val ACTION_INVITE_BUY_COURSE = 12
        const val ACTION_OPEN_A_CHALLENGE = 13
        const val ACTION_RECALL_CHALLENGE = 14
        const val ACTION_WITHDRAW_MONEY = 15
        const val ACTION_BUY_COURSE = 16

        /**
         * Used both as the RecyclerView payload and as the tag passed to updateItemView. The
         * payload overload of onBindViewHolder and onItemViewUpdateCalled each compare against
         * this Int.
         */
        const val PAYLOAD_UPDATE_CHALLENGE_TIME = 100
    }

    /**
     * Page callbacks for the row's buttons. onOpenAChallengeClick, onRecallAChallengeClick and
     * onViewChallengeFinishRecordClick receive the row's entity; the other four take no arguments,
     * so the page must rely on its own state for them.
     */
    interface ChallengeItemActionClickListener {

        fun onOpenAChallengeClick(item: StudyEarnChallengeEntity)

        fun onWithdrawMoneyClick()

        fun onRecallAChallengeClick(item: StudyEarnChallengeEntity)

        fun onViewChallengeFinishRecordClick(item: StudyEarnChallengeEntity)

        fun onBuyCourseClick()

        fun onInviteUserClick()

        fun onInviteUserBuyCourseClick()
    }

    /**
     * Wraps one entity as a list item. Equality and hash delegate entirely to the wrapped entity,
     * so two wrappers around equal entities count as the same item; adapter.items.indexOf in
     * updateCurrentChallengeTimeStatus relies on this.
     */
    class StudyEarnChallengeItem(currentChallenge: StudyEarnChallengeEntity) : MultipleItem {

        val challengeItem: StudyEarnChallengeEntity = currentChallenge

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The javaClass comparison rejects null and any subclass before the cast below.
            if (javaClass != other?.javaClass) return false

            other as StudyEarnChallengeItem

            if (challengeItem != other.challengeItem) return false

            return true
        }

        override fun hashCode(): Int {
            return challengeItem.hashCode()
        }
    }

    /**
     * Binds StudyEarnChallengeItem rows. Subclasses must answer hasAnotherInProgressChallenge and
     * may override checkInProgressChallenge, the margin hooks and the colour hook.
     * pageActionClickListener may be null or replaced at any time; while it is null, button clicks
     * are still consumed but nothing is called.
     */
    abstract inner class BaseChallengeItemViewBinder(
        var pageActionClickListener: ChallengeItemActionClickListener?
    )
        : AbsClickableItemViewBinder<StudyEarnChallengeItem>() {

        /**
         * These three ids must match the ids tested in onItemChildViewClick; a view id missing
         * from this list gets no child-click handling there.
         */
        override fun getChildClickViewIds(): List<Int> {
            return listOf(R.id.tv_action_1, R.id.tv_action_2, R.id.tv_current_challenge_finish_record)
        }

        /*
         * tv_action_1 是左侧按钮
         * tv_action_2 是右侧按钮
         */
        override fun onItemChildViewClick(
            pos: Int,
            view: View,
            data: StudyEarnChallengeItem
        ): Boolean {
            // Both action buttons share one path. The action is not fixed per button but read from
            // the clicked view's tag, which the status methods rewrite on every bind, so the same
            // button can mean invite, recall, withdraw or buy depending on the row's status.
            if (view.id == R.id.tv_action_1 || view.id == R.id.tv_action_2) {
                // If no AppCompatActivity is found for the view, no callback fires, yet the click
                // is still reported as handled below.
                val activity = view.scanForAppCompatActivity()
                if (activity != null) {
                    // A missing tag becomes -1, which matches no branch, so a button that was
                    // never given an action does nothing.
                    val viewTag = view.tag as Int? ?: -1

                    // There is no else branch, so a tag outside the six ACTION_* values is
                    // ignored. For example, tag 15 calls onWithdrawMoneyClick() with no item,
                    // while 13 and 14 pass the row's entity.
                    when (viewTag) {
                        ACTION_INVITE_USER -> {
                            pageActionClickListener?.onInviteUserClick()
                        }
                        ACTION_OPEN_A_CHALLENGE -> {
                            pageActionClickListener?.onOpenAChallengeClick(data.challengeItem)
                        }
                        ACTION_WITHDRAW_MONEY -> {
                            pageActionClickListener?.onWithdrawMoneyClick()
                        }
                        ACTION_RECALL_CHALLENGE -> {
                            pageActionClickListener?.onRecallAChallengeClick(data.challengeItem)
                        }
                        ACTION_BUY_COURSE -> {
                            pageActionClickListener?.onBuyCourseClick()
                        }
                        ACTION_INVITE_BUY_COURSE -> {
                            pageActionClickListener?.onInviteUserBuyCourseClick()
                        }
                    }
                }

                return true
            } else if (view.id == R.id.tv_current_challenge_finish_record) {
                // The finish-record link uses neither tags nor the activity lookup; it always
                // hands the entity to the listener when one is set.
                pageActionClickListener?.onViewChallengeFinishRecordClick(data.challengeItem)
                return true
            }

            // Clicks on any other id are passed to the base class's item-click handling, and its
            // result is returned.
            return super.onItemViewClick(pos, view, data)
        }

        /**
         * Builds "挑战金:<amount>元" with the amount at 20 and the trailing unit at 12, both in dp
         * because the second span argument is true; the prefix keeps its default size. Span start
         * 4 is the length of the four-character prefix, so the prefix must stay exactly four
         * characters. Example: amount "12.5" gives "挑战金:12.5元", length 9, so characters 4 to 8 get
         * 20dp and character 8 (元) gets 12dp.
         */
        protected fun createChallengeAmountText(item: StudyEarnChallengeItem): CharSequence {
            val challengeAmountText: String = StringBuilder().apply {
                append("挑战金:")
                append(item.challengeItem?.gainedChallengeAmount)
                append('元')
            }.toString()

            val challengeAmountTextSpanAbleText =
                SpannableString(challengeAmountText)
            challengeAmountTextSpanAbleText.setSpan(AbsoluteSizeSpan(20, true), 4, challengeAmountText.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            challengeAmountTextSpanAbleText.setSpan(AbsoluteSizeSpan(12, true), challengeAmountText.length - 1, challengeAmountText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            return challengeAmountTextSpanAbleText
        }

        override fun onBindViewHolder(
            holder: AbsClickableViewHolder<StudyEarnChallengeItem>,
            item: StudyEarnChallengeItem
        ) {
            // Base bind runs first, then every view is filled for a full bind. Payload binds go
            // through the three-argument overload instead and skip the layout reset below.
            super.onBindViewHolder(holder, item)

            // The finished and gained amounts fall back to "0" when null before SpanUtil formats
            // them with the two colours.
            val lockBeanText = SpanUtil.createChallengePriceTextV3(
                null,
                item.challengeItem?.finishedChallengeAmount ?: "0",
                item.challengeItem?.gainedChallengeAmount ?: "0",
                "元",
                ContextCompat.getColor(Utils.getApp(), R.color.challengePrimaryTextColor),
                ContextCompat.getColor(Utils.getApp(), R.color.color_444444),
            )
            // A layout without this id yields null here and the ?. skips the step; the same
            // pattern runs through every bind method in this binder.
            holder.getViewOrNull<TextView>(R.id.tv_current_finished_challenge_amount)?.setText(lockBeanText)

            val currentChallengeTextViewGainPathTop = holder.getViewOrNull<TextView>(R.id.tv_current_challenge_gain_path_top)
            val currentChallengeTextViewGainPath = holder.getViewOrNull<TextView>(R.id.tv_current_challenge_gain_path)
            val currentChallengeTextViewAmount = holder.getViewOrNull<TextView>(R.id.tv_current_challenge_amount)

            // Resets the three views that status 6 changes: amount hidden, top gain path shown,
            // lower gain path hidden. Without this, a recycled holder that last showed a status-6
            // row would keep that layout for a row with a different status.
            currentChallengeTextViewAmount?.visibility = View.GONE
            currentChallengeTextViewGainPathTop?.visibility = View.VISIBLE
            currentChallengeTextViewGainPath?.visibility = View.GONE

            // The amount text is set on every full bind even though its view starts hidden.
            // Whether it shows is left to the status step, and status 6 replaces the text with its
            // own.
            val challengeAmountText = createChallengeAmountText(item)
            holder.getViewOrNull<TextView>(R.id.tv_current_challenge_amount)?.text = challengeAmountText

            // Both gain-path views get the same text so that whichever one is visible reads
            // correctly; status 6 later overwrites the lower one.
            val gainPathText = "途径：" + extractChallengeFromText(item.challengeItem)
            holder.getViewOrNull<TextView>(R.id.tv_current_challenge_gain_path)?.text = gainPathText
            holder.getViewOrNull<TextView>(R.id.tv_current_challenge_gain_path_top)?.text = gainPathText

            // Must run last so that status-specific visibility and text override the defaults set
            // above.
            updateChallengeStatus(holder, item.challengeItem)
        }

        /**
         * challengeFrom values 2, 4 and 5 read as obtained from a course order. Every other value,
         * including ones not listed, falls through to the resource-pack text.
         */
        private fun extractChallengeFromText(item: StudyEarnChallengeEntity): String {
            return if (4 == item.challengeFrom || 5 == item.challengeFrom || 2 == item.challengeFrom) {
                "课程订单获取"
            } else {
                "资源包获取"
            }
        }

        /**
         * Payload bind path, reached through notifyItemChangedCompat in
         * updateCurrentChallengeTimeStatus when the row's holder is not at hand. It refreshes only
         * status, buttons and remaining time, and leaves amounts and gain-path text as they were.
         */
        override fun onBindViewHolder(
            holder: AbsClickableViewHolder<StudyEarnChallengeItem>,
            item: StudyEarnChallengeItem,
            payloads: List<Any>
        ) {
            super.onBindViewHolder(holder, item, payloads)

            // Other payloads are left to the base class. The entity is read from holder.itemData,
            // so a holder without data is skipped.
            if (payloads.isNotEmpty() && payloads.contains(PAYLOAD_UPDATE_CHALLENGE_TIME)) {
                holder.itemData?.challengeItem?.let {
                    updateChallengeStatus(holder, it)
                }
            }
        }

        /**
         * Handles the tag that updateCurrentChallengeTimeStatus passes to updateItemView for a
         * holder already on screen. Like the payload path, it redoes only the status step.
         */
        override fun onItemViewUpdateCalled(holder: AbsClickableViewHolder<StudyEarnChallengeItem>, tag: Any?) {
            super.onItemViewUpdateCalled(holder, tag)

            // The tag must be an Int equal to PAYLOAD_UPDATE_CHALLENGE_TIME; any other tag stops
            // at the base call above.
            if (tag is Int && PAYLOAD_UPDATE_CHALLENGE_TIME == tag) {
                holder.itemData?.challengeItem?.let {
                    updateChallengeStatus(holder, it)
                }
            }
        }

        protected open fun updateActionsMarginsInternal(
            holder: AbsClickableViewHolder<StudyEarnChallengeItem>,
            textAction1: TextView,
            layoutAction1: View,
            textAction2: TextView,
            layoutAction2: View,
        ) {
            // Both visible gives the left container 0/8dp and the right one 8dp/0, for a 16dp gap.
            // Only one visible gives that one 30dp on each side and zeroes the hidden one. Both
            // gone, or either INVISIBLE, leaves the margins as they were. Margins change only when
            // the params are MarginLayoutParams, and dp2px scales by screen density.
            if (layoutAction1.visibility == View.VISIBLE && layoutAction2.visibility == View.VISIBLE) {
                (layoutAction1.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.leftMargin = 0
                (layoutAction1.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.rightMargin = ConvertUtils.dp2px(8f)

                (layoutAction2.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.leftMargin = ConvertUtils.dp2px(8f)
                (layoutAction2.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.rightMargin = 0
            } else if (layoutAction1.visibility == View.GONE && layoutAction2.visibility == View.VISIBLE) {
                (layoutAction1.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.leftMargin = 0
                (layoutAction1.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.rightMargin = 0

                val dstMargin  = ConvertUtils.dp2px(30f)
                (layoutAction2.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.leftMargin = dstMargin
                (layoutAction2.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.rightMargin = dstMargin
            } else if (layoutAction1.visibility == View.VISIBLE && layoutAction2.visibility == View.GONE) {
                val dstMargin  = ConvertUtils.dp2px(30f)

                (layoutAction1.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.leftMargin = dstMargin
                (layoutAction1.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.rightMargin = dstMargin

                (layoutAction2.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.leftMargin = 0
                (layoutAction2.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.rightMargin = 0
            }
        }

        /**
         * Same spacing rules as updateActionsMarginsInternal, but it looks up tv_action_1 and
         * tv_action_2 in the holder, and each case returns so only one applies.
         */
        @Deprecated(message = "使用updateChallengeStatusInternal")
        protected open fun updateActionsMargins(holder: AbsClickableViewHolder<StudyEarnChallengeItem>) {
            // A missing view yields -1000, which equals neither VISIBLE nor GONE, so no case
            // matches and the margins stay unchanged.
            if ((holder.getViewOrNull<TextView>(R.id.tv_action_1)?.visibility ?: -1000) == View.VISIBLE &&
                (holder.getViewOrNull<TextView>(R.id.tv_action_2)?.visibility ?: -1000) == View.VISIBLE) {

                (holder.getViewOrNull<TextView>(R.id.tv_action_1)?.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.leftMargin = 0
                (holder.getViewOrNull<TextView>(R.id.tv_action_1)?.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.rightMargin = ConvertUtils.dp2px(8f)

                (holder.getViewOrNull<TextView>(R.id.tv_action_2)?.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.leftMargin = ConvertUtils.dp2px(8f)
                (holder.getViewOrNull<TextView>(R.id.tv_action_2)?.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.rightMargin = 0

                return
            }

            if ((holder.getViewOrNull<TextView>(R.id.tv_action_1)?.visibility ?: -1000) == View.GONE &&
                (holder.getViewOrNull<TextView>(R.id.tv_action_2)?.visibility ?: -1000) == View.VISIBLE) {
                (holder.getViewOrNull<TextView>(R.id.tv_action_1)?.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.leftMargin = 0
                (holder.getViewOrNull<TextView>(R.id.tv_action_1)?.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.rightMargin = 0

                val dstMargin  = ConvertUtils.dp2px(30f)
                (holder.getViewOrNull<TextView>(R.id.tv_action_2)?.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.leftMargin = dstMargin
                (holder.getViewOrNull<TextView>(R.id.tv_action_2)?.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.rightMargin = dstMargin

                return
            }

            if ((holder.getViewOrNull<TextView>(R.id.tv_action_1)?.visibility ?: -1000) == View.VISIBLE &&
                (holder.getViewOrNull<TextView>(R.id.tv_action_2)?.visibility ?: -1000) == View.GONE) {

                val dstMargin  = ConvertUtils.dp2px(30f)
                (holder.getViewOrNull<TextView>(R.id.tv_action_1)?.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.leftMargin = dstMargin
                (holder.getViewOrNull<TextView>(R.id.tv_action_1)?.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.rightMargin = dstMargin

                (holder.getViewOrNull<TextView>(R.id.tv_action_2)?.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.leftMargin = 0
                (holder.getViewOrNull<TextView>(R.id.tv_action_2)?.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.rightMargin = 0

                return
            }
        }

        /**
         * 更新当前挑战记录状态
         */
        protected open fun updateChallengeStatusInternal(
            holder: AbsClickableViewHolder<StudyEarnChallengeItem>,
            item: StudyEarnChallengeEntity,
            textAction1: TextView,
            layoutAction1: View,
            textAction2: TextView,
            layoutAction2: View,
        ) {
            // Same status rules as updateChallengeStatus, but labels go into textAction1/2 while
            // tags and visibility go onto layoutAction1/2. onItemChildViewClick reads the tag from
            // the clicked view with id tv_action_1 or tv_action_2, so these tags reach it only if
            // the layout views carry those ids. Status text and colour still come from holder
            // lookups.
            when (item.status) {
                // Status 0 shows the two-button accelerate layout only when both checks are true.
                // With checkInProgressChallenge left at its default of false, it always falls to
                // the single open-challenge button.
                0 -> {
                    // 如果在有进行中挑战记录 现在点开这个挑战记录也要显示解锁按钮
                    // 同时在已有进行中的挑战记录也要显示解锁按钮

                    if (checkInProgressChallenge() && hasAnotherInProgressChallenge()) {
                        textAction2.text = "邀请好友加速解锁"
                        textAction1.text = "购课加速解锁"

                        layoutAction2.tag = ACTION_INVITE_USER
                        layoutAction1.tag = ACTION_INVITE_BUY_COURSE

                        layoutAction1.visibility = View.VISIBLE
                        layoutAction2.visibility = View.VISIBLE
                    } else {
                        layoutAction1.visibility = View.GONE
                        layoutAction2.visibility = View.VISIBLE
                        textAction2.text = "立即开启挑战"
                        layoutAction2.tag = ACTION_OPEN_A_CHALLENGE
                    }

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战未开始"
                    setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#FF9DA9"))
                }

                1 -> {
                    // Remaining time is recomputed on every call from expiredAt and
                    // TimeSyncHelper, so each tick refresh shows a fresh value.
                    val expireTime = item.expiredAt - TimeSyncHelper.getAdjustCurrentTime()
                    if (expireTime > 0) {
                        textAction2.text = "邀请好友加速解锁"
                        textAction1.text = "购课加速解锁"

                        layoutAction2.tag = ACTION_INVITE_USER
                        layoutAction1.tag = ACTION_INVITE_BUY_COURSE

                        layoutAction1.visibility = View.VISIBLE
                        layoutAction2.visibility = View.VISIBLE

                        holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text =
                            "请在${DateUtilV2.formatDateRange(expireTime)}内完成挑战"

                        setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#FFA03C"))
                    } else {
                        layoutAction2.visibility = View.VISIBLE
                        layoutAction1.visibility = View.GONE
                        textAction2.text = "挽回部分挑战金"

                        layoutAction2.tag = ACTION_RECALL_CHALLENGE

                        holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战已失效"
                        setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#C1C1C1"))
                    }
                }

                2 -> {
                    // 挑战失败,直接就是挽回挑战金
                    textAction2.text = "挽回部分挑战金"
                    layoutAction2.visibility = View.VISIBLE
                    layoutAction1.visibility = View.GONE
                    layoutAction2.tag = ACTION_RECALL_CHALLENGE

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战失败"
                    setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#C1C1C1"))
                }

                3 -> {
                    // 挑战完成,直接就是提现
                    textAction2.text = "立即提现"
                    layoutAction2.visibility = View.VISIBLE
                    layoutAction1.visibility = View.GONE
                    layoutAction2.tag = ACTION_WITHDRAW_MONEY

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战完成"
                    setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#54BF0C"))
                }

                // Status 5 is also what the countdown writes on expiry, so an in-progress row that
                // runs out is redrawn in this branch with the buy-course button.
                4, 5 -> {
                    // 挑战金转化为语贝
                    layoutAction2.visibility = View.VISIBLE
                    layoutAction1.visibility = View.GONE

                    if (!TextUtils.isEmpty(item.amountMayTransfer)) {
                        textAction2.text = "${item.amountMayTransfer}元挑战金转化为语贝，请购课重新挑战"
                    } else {
                        textAction2.text = "0元挑战金转化为语贝，请购课重新挑战"
                    }
                    layoutAction2.tag = ACTION_BUY_COURSE

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战失败"
                    setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#C1C1C1"))
                }

                // Status 6 is the only case that changes the amount and gain-path views, which is
                // why full binds reset them first.
                6 -> {
                    // 待激活状态无论如何都要开启新的解锁
                    layoutAction2.visibility = View.VISIBLE
                    layoutAction1.visibility = View.GONE
                    layoutAction2.tag = ACTION_BUY_COURSE
                    textAction2.text = "请开启新的挑战激活"

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战待激活"
                    setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#74A5F7"))

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_amount)?.visibility = View.VISIBLE
                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_gain_path_top)?.visibility = View.GONE
                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_gain_path)?.visibility = View.VISIBLE
                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_amount)?.text =
                        "挑战金:待激活"
                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_gain_path)?.text =
                        "已解锁挑战金即将失效，请及时开启新的挑战"
                }

                else -> {
                    // Any status not listed hides both buttons and shows the failed badge. Tags
                    // keep their previous values, but GONE buttons receive no clicks.
                    layoutAction2.visibility = View.GONE
                    layoutAction1.visibility = View.GONE

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战失败"
                    setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#C1C1C1"))
                }
            }

            // Margins follow the visibility set above, so this call must stay after the when.
            updateActionsMarginsInternal(holder, textAction1, layoutAction1, textAction2, layoutAction2)
        }

        /**
         * The status text and the angle view share one background colour, and either may be absent
         * from the layout.
         */
        protected open fun setChallengeStatusBgColor(tvStatus: RTextView?, angleView: RView?, color: Int) {
            tvStatus?.helper?.setBackgroundColorNormal(color)
            angleView?.helper?.setBackgroundColorNormal(color)
        }

        /**
         * Called on every full bind and on every time refresh. It maps item.status to badge text,
         * badge colour, which of tv_action_1 and tv_action_2 is visible, their labels and the
         * ACTION_* tag each click dispatches. A branch does not clear what it leaves untouched;
         * for example, a hidden tv_action_1 keeps its old label and tag.
         */
        protected open fun updateChallengeStatus(
            holder: AbsClickableViewHolder<StudyEarnChallengeItem>,
            item: StudyEarnChallengeEntity
        ) {

            when (item.status) {
                // The && means hasAnotherInProgressChallenge is consulted only when
                // checkInProgressChallenge returns true.
                0 -> {
                    // 如果在有进行中挑战记录 现在点开这个挑战记录也要显示解锁按钮
                    // 同时在已有进行中的挑战记录也要显示解锁按钮

                    if (checkInProgressChallenge() && hasAnotherInProgressChallenge()) {
                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.text = "邀请好友加速解锁"
                        holder.getViewOrNull<TextView>(R.id.tv_action_1)?.text = "购课加速解锁"

                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.tag = ACTION_INVITE_USER
                        holder.getViewOrNull<TextView>(R.id.tv_action_1)?.tag = ACTION_INVITE_BUY_COURSE

                        holder.getViewOrNull<TextView>(R.id.tv_action_1)?.visibility = View.VISIBLE
                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.visibility = View.VISIBLE
                    } else {
                        holder.getViewOrNull<TextView>(R.id.tv_action_1)?.visibility = View.GONE
                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.visibility = View.VISIBLE
                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.text = "立即开启挑战"
                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.tag = ACTION_OPEN_A_CHALLENGE
                    }

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战未开始"
                    setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#FF9DA9"))
                }

                1 -> {
                    // Example: with expiredAt 90_000 ms after the adjusted now, expireTime is
                    // 90_000 and is formatted into the deadline text. At 0 or below, the row shows
                    // the expired badge with only the recall button.
                    val expireTime = item.expiredAt - TimeSyncHelper.getAdjustCurrentTime()
                    if (expireTime > 0) {
                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.text = "邀请好友加速解锁"
                        holder.getViewOrNull<TextView>(R.id.tv_action_1)?.text = "购课加速解锁"

                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.tag = ACTION_INVITE_USER
                        holder.getViewOrNull<TextView>(R.id.tv_action_1)?.tag = ACTION_INVITE_BUY_COURSE

                        holder.getViewOrNull<TextView>(R.id.tv_action_1)?.visibility = View.VISIBLE
                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.visibility = View.VISIBLE

                        holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text =
                            "请在${DateUtilV2.formatDateRange(expireTime)}内完成挑战"

                        setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#FFA03C"))
                    } else {
                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.visibility = View.VISIBLE
                        holder.getViewOrNull<TextView>(R.id.tv_action_1)?.visibility = View.GONE
                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.text = "挽回部分挑战金"

                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.tag = ACTION_RECALL_CHALLENGE

                        holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战已失效"
                        setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#C1C1C1"))
                    }
                }

                2 -> {
                    // 挑战失败,直接就是挽回挑战金
                    holder.getViewOrNull<TextView>(R.id.tv_action_2)?.text = "挽回部分挑战金"
                    holder.getViewOrNull<TextView>(R.id.tv_action_2)?.visibility = View.VISIBLE
                    holder.getViewOrNull<TextView>(R.id.tv_action_1)?.visibility = View.GONE
                    holder.getViewOrNull<TextView>(R.id.tv_action_2)?.tag = ACTION_RECALL_CHALLENGE

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战失败"
                    setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#C1C1C1"))
                }

                3 -> {
                    // 挑战完成,直接就是提现
                    holder.getViewOrNull<TextView>(R.id.tv_action_2)?.text = "立即提现"
                    holder.getViewOrNull<TextView>(R.id.tv_action_2)?.visibility = View.VISIBLE
                    holder.getViewOrNull<TextView>(R.id.tv_action_1)?.visibility = View.GONE
                    holder.getViewOrNull<TextView>(R.id.tv_action_2)?.tag = ACTION_WITHDRAW_MONEY

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战完成"
                    setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#54BF0C"))
                }

                // An empty or null amountMayTransfer shows "0元" in the button text, because
                // TextUtils.isEmpty treats null as empty.
                4,
                5 -> {
                    // 挑战金转化为语贝
                    holder.getViewOrNull<TextView>(R.id.tv_action_2)?.visibility = View.VISIBLE
                    holder.getViewOrNull<TextView>(R.id.tv_action_1)?.visibility = View.GONE

                    if (!TextUtils.isEmpty(item.amountMayTransfer)) {
                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.text = "${item.amountMayTransfer}元挑战金转化为语贝，请购课重新挑战"
                    } else {
                        holder.getViewOrNull<TextView>(R.id.tv_action_2)?.text = "0元挑战金转化为语贝，请购课重新挑战"
                    }
                    holder.getViewOrNull<TextView>(R.id.tv_action_2)?.tag = ACTION_BUY_COURSE

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战失败"
                    setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#C1C1C1"))
                }

                // This branch alone overrides the amount and gain-path views; the next full bind
                // resets them.
                6 -> {
                    // 待激活状态无论如何都要开启新的解锁
                    holder.getViewOrNull<TextView>(R.id.tv_action_2)?.visibility = View.VISIBLE
                    holder.getViewOrNull<TextView>(R.id.tv_action_1)?.visibility = View.GONE
                    holder.getViewOrNull<TextView>(R.id.tv_action_2)?.tag = ACTION_BUY_COURSE
                    holder.getViewOrNull<TextView>(R.id.tv_action_2)?.text = "请开启新的挑战激活"

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战待激活"
                    setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#74A5F7"))

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_amount)?.visibility = View.VISIBLE
                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_gain_path_top)?.visibility = View.GONE
                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_gain_path)?.visibility = View.VISIBLE
                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_amount)?.text =
                        "挑战金:待激活"
                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_gain_path)?.text =
                        "已解锁挑战金即将失效，请及时开启新的挑战"
                }

                else -> {
                    // Both buttons are hidden, so the margin step below matches none of its cases
                    // and leaves the margins as they were.
                    holder.getViewOrNull<TextView>(R.id.tv_action_2)?.visibility = View.GONE
                    holder.getViewOrNull<TextView>(R.id.tv_action_1)?.visibility = View.GONE

                    holder.getViewOrNull<TextView>(R.id.tv_current_challenge_status)?.text = "挑战失败"
                    setChallengeStatusBgColor(holder.getViewOrNull(R.id.tv_current_challenge_status), holder.getViewOrNull(R.id.angle), Color.parseColor("#C1C1C1"))
                }
            }

            // Spacing is recomputed after the visibility changes, because the fixed margins depend
            // on which buttons the branch above left visible.
            updateActionsMargins(holder)
        }

        /**
         * Subclass answer for whether some other challenge is in progress. It is read only for
         * status 0 and only after checkInProgressChallenge has returned true.
         */
        abstract fun hasAnotherInProgressChallenge(): Boolean

        /**
         * Defaults to false, which turns off the two-button layout for status 0 regardless of
         * hasAnotherInProgressChallenge.
         */
        open fun checkInProgressChallenge(): Boolean {
            return false
        }
    }

    /**
     * Told once when the current challenge's countdown finishes, before the entity's status is
     * changed to 5.
     */
    interface ChallengeItemTickListener{
        fun onChallengeTickFinished(challengeEntity: StudyEarnChallengeEntity)
    }

    private var challengeTickListener: ChallengeItemTickListener? = null
    /**
     * The challenge whose id the countdown callbacks compare against. It is replaced on each
     * countdownCurrentChallenge call, even when the status means no countdown starts.
     */
    private var currentChallengeEntity: StudyEarnChallengeEntity? = null

    /**
     * Holds at most one listener; registering replaces the old one and null removes it.
     */
    fun registerChallengeItemTickListener(l: ChallengeItemTickListener?) {
        this.challengeTickListener = l
    }

    /**
     * Created lazily by countdownCurrentChallenge and set back to null by both cancel paths, so a
     * later countdown starts with a new manager.
     */
    private var countdownManager: CountdownManager? = null

    /**
     * Public teardown with the same effect as cancelTicker. It also clears the started flag so
     * that the next countdownCurrentChallenge attaches a fresh listener.
     */
    fun cancelCountdownCurrentChallenge() {
        countdownManager?.cancelAll()
        countdownManager = null
        countdownTimerStared = false
    }

    /**
     * Returns whether a manager exists, which is true whenever one is held, not only while it is
     * running. resume does nothing when there is no manager.
     */
    fun pauseCountdownCurrentChallenge(): Boolean {
        countdownManager?.pause()
        return countdownManager != null
    }

    fun resumeCountdownCurrentChallenge() {
        countdownManager?.resume()
    }

    /**
     * Makes startTimer and listener registration happen once per manager; it is reset to false
     * whenever the manager is dropped.
     */
    private var countdownTimerStared = false

    private fun cancelTicker() {
        countdownManager?.cancelAll()
        countdownManager = null
        countdownTimerStared = false
    }

    /**
     * Starts or extends the countdown for an in-progress challenge. Only status 1 counts down;
     * other statuses only become the current entity. expiredAt is passed separately from the
     * entity and drives both the window check and the timer.
     */
    fun countdownCurrentChallenge(
        challengeEntity: StudyEarnChallengeEntity,
        expiredAt: Long,
    ) {
        this.currentChallengeEntity = challengeEntity

        if (challengeEntity.status != 1) {
            return
        }

        val currentTime: Long = TimeSyncHelper.getAdjustCurrentTime()

        // 进行中的挑战未过期, 或按服务器校正后的当前时间过期不超过 5 秒, 才进行倒计时
        val delay = expiredAt - currentTime
        // Example: with expiredAt 3_000 ms before now, delay is -3_000 and the overrun of 3_000 is
        // within 5_000, so the timer is still set up. At 6_000 ms before now both tests fail and
        // nothing starts.
        if (delay > 0 || currentTime - expiredAt <= 5_000) {
            if (countdownManager == null) {
                countdownManager = CountdownManager()
            }

            // The item timer is registered on every qualifying call, while the start and listener
            // steps below run only once per manager.
            countdownManager!!.registerItemTimerForExpireTime(challengeEntity.id, expiredAt)
            if (!countdownTimerStared) {
                countdownManager!!.startTimer()
                countdownManager!!.registerTimerListener(object :
                    CountdownManager.CountdownManagerCallback {

                    // Finish callbacks for any id other than the current entity's are only logged
                    // and do not touch the list.
                    override fun onTimerFinished(id: String) {
                        //  ----- 调试 -----
                        if (id != currentChallengeEntity?.id) {
                            Log.e("countdownManager", "onTimerFinished but id wrong, id=$id, currentChallengeEntity.id=${currentChallengeEntity?.id}")
                        }
                        // ----- 调试 -----
                        if (id == currentChallengeEntity?.id) {
                            // Order matters here. The listener sees the entity before its status
                            // is set to 5, then the row is redrawn, then the manager is discarded.
                            challengeTickListener?.onChallengeTickFinished(currentChallengeEntity!!)

                            // Mutates the shared entity in place. When the adapter's item wraps
                            // this same instance, the redraw below lands in the status 4/5 branch.
                            currentChallengeEntity?.status = 5

                            // 更新 RV
                            if (id == currentChallengeEntity?.id) {
                                // Passes 0 as the remaining time.
                                updateCurrentChallengeTimeStatus(0)
                            }
                            // Drops the manager and clears the started flag once this challenge
                            // has finished.
                            cancelTicker()
                        }
                    }

                    override fun onItemTicked(id: String, millisUntilFinished: Long) {
                        //  ----- 调试 -----
                        if (id != currentChallengeEntity?.id) {
                            Log.e("countdownManager", "onItemTicked but id wrong, id=$id, currentChallengeEntity.id=${currentChallengeEntity?.id}")
                        }
                        // ----- 调试 -----
                        if (id == currentChallengeEntity?.id) {
                            // Only ticks for the current entity reach the list; ticks for other
                            // ids are logged above and otherwise ignored.
                            updateCurrentChallengeTimeStatus(millisUntilFinished)
                        }
                    }
                })

                countdownTimerStared = true
            }
        }
    }

    /**
     * Only blocks further row updates through isUiActive; it does not stop the countdown, so
     * callers that want ticks to end call cancelCountdownCurrentChallenge as well.
     */
    fun markDestroy() {
        isDestroyed = true
    }

    /**
     * Subclasses return the list holding the challenge rows; returning null turns every tick and
     * finish refresh into a no-op.
     */
    protected abstract fun getChallengeRecyclerView(): RecyclerView?

    protected open fun isHistoricalChallengeRecord(): Boolean {
        return false
    }

    /**
     * Refreshes one row's status after a tick or the finish. The adapter cast below is a plain as,
     * so any other adapter type, or a null adapter, throws.
     */
    private fun updateCurrentChallengeTimeStatus(
        rest: Long
    ) {
        if (!isUiActive()) {
            return
        }

        val recyclerView = getChallengeRecyclerView() ?: return
        val adapter = recyclerView.adapter as MultiTypeAdapter
        val challengeRecord: StudyEarnChallengeItem? =
            adapter.items.firstOrNull {
                // Only the first row with the current challenge's id is refreshed. The rest value
                // is not shown anywhere; the row works out the remaining time again from expiredAt
                // when it rebinds.
                it is StudyEarnChallengeItem && it.challengeItem.id == currentChallengeEntity?.id
            } as? StudyEarnChallengeItem
        challengeRecord ?: return
        // indexOf uses StudyEarnChallengeItem.equals, which compares the wrapped entities, to turn
        // the found item into an adapter position.
        val pos = adapter.items.indexOf(challengeRecord)

        // A negative index means the item is not in the list, so no update is made.
        if (pos < 0) {
            return
        }

        // findViewHolderForAdapterPosition returns null when that position is not currently laid
        // out.
        val currentChallengeViewHolder =
            recyclerView.findViewHolderForAdapterPosition(pos)

        // A live holder is updated in place through updateItemView with the time tag. Otherwise
        // the list is told the item changed with the same payload, which reaches the payload
        // overload of onBindViewHolder.
        if (currentChallengeViewHolder is CommonBinders.AbsClickableViewHolder<*>) {
            (currentChallengeViewHolder as AbsClickableViewHolder<*>).updateItemView(
                PAYLOAD_UPDATE_CHALLENGE_TIME
            )
        } else {
            recyclerView.notifyItemChangedCompat(
                pos,
                PAYLOAD_UPDATE_CHALLENGE_TIME
            )
        }
    }

    /**
     * 是否已销毁, 不再更新 UI
     */
    private var isDestroyed = false

    /**
     * Checked before every row refresh. It stays false for good once markDestroy has run, because
     * nothing sets isDestroyed back.
     */
    protected fun isUiActive(): Boolean {
        return !isDestroyed
    }
}
