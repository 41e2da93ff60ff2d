/*
 * Fills a withdrawal screen with an amount, a rule text and a RecyclerView of payout channel rows,
 * each showing a name, an icon, a recommended hint, a bound state and a check box. Channel rows
 * are built from the challenge poster's available exchange channel codes, each mapped to a name
 * and icon, and codes without a name are dropped. The selected channel lives in
 * checkedWithdrawChannel: the inner row binder reads it to tick check boxes, replaces it on row
 * taps and reports the new id to listener. Both bind-status updaters change the adapter's existing
 * items in place and redraw, so populateWithdrawChannelList must have installed the adapter first.
 */
package com.bralatec.module_study.data.helper

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.recyclerview.LinearDividerItemDecoration
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonItems

class StudyChallengeWithdrawUiHelper {

    /**
     * Called from a row tap only when the tapped channel differs from the current selection, with
     * that channel's idInt.
     */
    interface PageActionClickListener {
        fun onWithdrawChannelChecked(channel: Int)
    }

    /**
     * The rule text prefers challengeRules.exchangeRules and falls back to the poster's
     * exchangeRules. When both are null, or challengeRules is omitted as in populateDataForTest,
     * the rule view keeps whatever text it already shows.
     */
    private fun populateWithdrawSummary(
        rootView: View,
        data: WithdrawSummaryEntity,
        challengeRules: UserChallengeSummaryEntity? = null
    ) {
        val withdrawAmountView = rootView.findViewById<TextView>(R.id.tv_withdraw_amount)
        withdrawAmountView?.text = data.amountAvailable

        val ruleDescView = rootView.findViewById<TextView>(R.id.tv_withdraw_rule_desc)
        val challengePoster = challengeRules?.challengePoster

        val exchangeRules = challengeRules?.exchangeRules
        if (exchangeRules != null) {
            ruleDescView.text = exchangeRules
        } else if (challengePoster != null) {
            val posterExchangeRules = challengePoster.exchangeRules
            if (posterExchangeRules != null) {
                ruleDescView.text = posterExchangeRules
            }
        }
    }

    /**
     * Re-reads bound flags from the user's account: code 1 follows isAlipay and code 2 follows
     * isWeChat. A null account counts as bound, and every other code keeps its current flag.
     * Returns quietly when the list or a MultiTypeAdapter is missing.
     */
    fun updateWithdrawChannelBindStatus(
        rootView: View,
        data: UserProfileWrapperEntity
    ){
        val rvChannels = rootView.findViewById<RecyclerView>(R.id.rv_challenge_withdraw_channel) ?: return
        val adapter = rvChannels.adapter as? MultiTypeAdapter ?: return

        val dataList = adapter.items as ArrayList<CommonItems.MultipleItemWrapper<WithdrawChannelEntity>>
        dataList.forEach { channel ->
            when(channel.data.idInt) {
                // Alipay
                1 -> {
                    channel.data.bound = data.userEntity.account?.isAlipay ?: true
                }
                // WeChat
                2 -> {
                    channel.data.bound = data.userEntity.account?.isWeChat ?: true
                }
            }
        }

        rvChannels.notifyDataSetChangedCompat()
    }

    /**
     * Sets bound to true only on the row whose idInt equals channel, and only when that id is 1 or
     * 2. For example, channel 4 matches the coin row but leaves its flag as it was. No flag is
     * ever cleared here.
     */
    fun updateWithdrawChannelBindStatus(
        rootView: View,
        channel: Int
    ) {
        val rvChannels = rootView.findViewById<RecyclerView>(R.id.rv_challenge_withdraw_channel) ?: return
        val adapter = rvChannels.adapter as? MultiTypeAdapter ?: return

        val dataList = adapter.items as ArrayList<CommonItems.MultipleItemWrapper<WithdrawChannelEntity>>
        dataList.forEach { data ->
            when(channel) {
                data.data.idInt -> {
                    when (data.data.idInt) {
                        // Alipay
                        1 -> {
                            data.data.bound = true
                        }

                        // WeChat
                        2 -> {
                            data.data.bound = true
                        }
                    }
                }
            }
        }

        rvChannels.notifyDataSetChangedCompat()
    }

    /**
     * Every call builds a new adapter from data, so rows and bound flags from earlier calls are
     * discarded. Bound flags come from the profile only when one is passed; otherwise they stay as
     * built, and the binder hides the bound hint for a null flag.
     */
    private fun populateWithdrawChannelList(
        rootView: View,
        data: WithdrawSummaryEntity,
        userProfileWrapper: UserProfileWrapperEntity? = null
    ) {
        val rv = rootView.findViewById<RecyclerView>(R.id.rv_challenge_withdraw_channel)

        // Repopulating reuses the same RecyclerView, so this count check stops a second divider
        // being stacked on each rebuild.
        if (rv.itemDecorationCount == 0) {
            val itemDecoration = LinearDividerItemDecoration(
                rootView.context, RecyclerView.VERTICAL,
                2, Color.parseColor("#F1F1F1"),
                20
            )
            rv.addItemDecoration(itemDecoration)
        }

        val multiTypeAdapter = MultiTypeAdapter()
        // Every item is a MultipleItemWrapper, so this one binder draws all rows. Being an inner
        // class, it shares this helper's checkedWithdrawChannel and listener.
        multiTypeAdapter.register(CommonItems.MultipleItemWrapper::class.java, ChallengeWithdrawChannelViewBinder())

        val channels = data.channels.map {
            CommonItems.MultipleItemWrapper(it)
        }

        // Same mapping as updateWithdrawChannelBindStatus(rootView, data): a null account marks
        // Alipay and WeChat as bound, and other codes are left alone.
        userProfileWrapper?.let { profile ->
            channels.forEach { channel ->
                when (channel.data.idInt) {
                    // Alipay
                    1 -> {
                        channel.data.bound = profile.userEntity.account?.isAlipay ?: true
                    }

                    // WeChat
                    2 -> {
                        channel.data.bound = profile.userEntity.account?.isWeChat ?: true
                    }
                }
            }
        }

        multiTypeAdapter.setItems(channels)

        // Replacing the layout manager and adapter here drops the previous list entirely, instead
        // of diffing against it.
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = multiTypeAdapter
        rv.notifyDataSetChangedCompat()
    }

    /**
     * Uses five made-up channels, 0 to 4, with channel 0 recommended. No rules are passed, so the
     * rule text is not touched.
     */
    fun populateDataForTest(
        rootView: View
    ) {
        val data = createFakeWithdrawData()

        populateWithdrawSummary(rootView, data)
        populateWithdrawChannelList(rootView, data)
    }

    /**
     * Picks a default selection only when none exists yet: the recommended channel, else the
     * first. An earlier selection is kept even if the new list lacks it. With holdCoinChannelOnly,
     * only code 4 survives, and it is recommended, so it is what gets picked.
     */
    fun initWithData(
        rootView: View,
        challengeMeta: UserChallengeSummaryEntity,
        holdCoinChannelOnly: Boolean = false
    ) {
        val data = challengeMeta.metaToWithdrawSummary(holdCoinChannelOnly)
        if (checkedWithdrawChannel == null && data.channels.isNotEmpty()) {
            checkedWithdrawChannel = data.channels.find { it.isRecommended }
                ?: data.channels.first()
        }
        populateWithdrawSummary(rootView, data, challengeMeta)
        populateWithdrawChannelList(rootView, data)
    }

    /**
     * Unlike initWithData, this never changes the selection, but it can apply bound flags from a
     * profile.
     */
    fun updateWithdrawSummaryData(
        rootView: View,
        challengeMeta: UserChallengeSummaryEntity,
        userProfileWrapper: UserProfileWrapperEntity? = null,
        holdCoinChannelOnly: Boolean = false
    ) {
        val data = challengeMeta.metaToWithdrawSummary(holdCoinChannelOnly)

        populateWithdrawSummary(rootView, data, challengeMeta)
        populateWithdrawChannelList(rootView, data, userProfileWrapper)
    }


    /**
     * Example: codes [1, 4, 3] give an Alipay row and a recommended coin row. Code 3 falls to else
     * with a null name, which becomes "" and is removed by the filter. A null poster or channel
     * list yields an empty channel list, and a null availableWithdrawAmount shows as "0".
     */
    private fun UserChallengeSummaryEntity.metaToWithdrawSummary(holdCoinChannelOnly: Boolean = false): WithdrawSummaryEntity {
        val channels = challengePoster?.getAvailableExchangeChannelList()?.let { channels ->
            val result = channels.mapNotNull {
                val isRecommended: Boolean
                val name: String?
                val imageRes: Int
                when (it) {
                    // Alipay
                    1 -> {
                        isRecommended = false
                        name = "支付宝"
                        imageRes = R.mipmap.ic_channel_alipay
                    }

                    // WeChat
                    2 -> {
                        isRecommended = false
                        name = "微信"
                        imageRes = R.mipmap.ic_channel_wechat
                    }

                    // Coin
                    4 -> {
                        isRecommended = true
                        name = "语贝"
                        imageRes = R.mipmap.ic_channel_coin
                    }

                    // Points
                    8 -> {
                        isRecommended = false
                        name = "积分"
                        imageRes = R.mipmap.ic_channel_points
                    }

                    else -> {
                        isRecommended = false
                        name = null
                        imageRes = 0
                    }
                }

                // The code is stored both as text and as the Int that the other methods match on
                // through idInt.
                WithdrawChannelEntity(
                    it.toString(),
                    it,
                    name ?: "",
                    null,
                    imageRes,
                    null,
                    isRecommended
                )
            }.filter {
                it.name.isNotEmpty()
            }

            result
        }

        // The coin-only filter runs after mapping, so a null list stays null and becomes empty
        // below.
        val filteredChannels = if (holdCoinChannelOnly) {
            channels?.filter {
                it.idInt == 4
            }
        } else {
            channels
        }
        return WithdrawSummaryEntity(
            availableWithdrawAmount ?: "0",
            "",
            filteredChannels ?: emptyList()
        );
    }

    companion object {

        fun createFakeWithdrawData(): WithdrawSummaryEntity {
            val channels = ArrayList<WithdrawChannelEntity>()
            for (i in 0..4) {
                val isRecommended = i == 0
                channels.add(WithdrawChannelEntity(i.toString(), i, "支付渠道$i", "", 0, false, isRecommended))
            }

            val data = WithdrawSummaryEntity("212", "2121", channels)

            return data
        }

        /**
         * Uses the same code-to-name table as metaToWithdrawSummary and returns null for any code
         * outside 1, 2, 4 and 8.
         */
        fun mapChannelName(channel: Int): String? {
            val name = when (channel) {
                1 -> "支付宝"
                2 -> "微信"
                4 -> "语贝"
                8 -> "积分"
                else -> null
            }
            return name
        }
    }

    var listener : PageActionClickListener? = null
    /**
     * Rows compare this with == against their data, so after a rebuild a selection matches a new
     * row only if the entity's equals treats them as equal.
     */
    var checkedWithdrawChannel: WithdrawChannelEntity? = null

    inner class ChallengeWithdrawChannelViewBinder : CommonBinders.AbsClickableItemViewBinder<CommonItems.MultipleItemWrapper<WithdrawChannelEntity>>() {

        override fun getLayoutRes(): Int {
            return R.layout.layout_challenge_withdraw_channel_item
        }

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<WithdrawChannelEntity>>,
            item: CommonItems.MultipleItemWrapper<WithdrawChannelEntity>
        ) {
            super.onBindViewHolder(holder, item)
            val checkBox = holder.getViewOrNull<CheckBox>(R.id.cb_challenge_channel_check_status)
            // A non-clickable check box lets taps reach the row handler, so the tick changes only
            // through checkedWithdrawChannel.
            checkBox?.isClickable = false

            val channelNameView = holder.getViewOrNull<TextView>(R.id.tv_challenge_withdraw_channel_name)
            channelNameView?.text = item.data.name

            // A remote image with placeholders takes priority; otherwise the local imageRes picked
            // in metaToWithdrawSummary is shown.
            if (item.data.imageUrl != null) {
                holder.getViewOrNull<ImageView>(R.id.iv_challenge_withdraw_image)?.load(
                    item.data.imageUrl,
                    R.mipmap.common_video_placeholder,
                    R.mipmap.common_video_placeholder,
                    R.mipmap.common_video_placeholder,
                    true
                )


            } else {
                holder.getViewOrNull<ImageView>(R.id.iv_challenge_withdraw_image)?.setImageResource(item.data.imageRes)
            }

            val recommendHintView = holder.getViewOrNull<TextView>(R.id.tv_challenge_withdraw_channel_recommend_hint)
            recommendHintView?.visibility = if (item.data.isRecommended) {
                View.VISIBLE
            } else {
                View.GONE
            }


            // Three states: true shows a darker "bound" hint, false a lighter "not bound" hint,
            // and null hides the hint.
            when (item.data.bound) {
                true -> {
                    holder.getViewOrNull<TextView>(R.id.tv_challenge_withdraw_channel_bound_hint)?.visibility = View.VISIBLE
                    holder.getViewOrNull<TextView>(R.id.tv_challenge_withdraw_channel_bound_hint)?.text = "（已绑定）"
                    holder.getViewOrNull<TextView>(R.id.tv_challenge_withdraw_channel_bound_hint)?.setTextColor(0xFF666666.toInt())
                }
                false -> {
                    holder.getViewOrNull<TextView>(R.id.tv_challenge_withdraw_channel_bound_hint)?.visibility = View.VISIBLE
                    holder.getViewOrNull<TextView>(R.id.tv_challenge_withdraw_channel_bound_hint)?.text = "（未绑定）"
                    holder.getViewOrNull<TextView>(R.id.tv_challenge_withdraw_channel_bound_hint)?.setTextColor(0xFF999999.toInt())
                }
                else -> {
                    holder.getViewOrNull<TextView>(R.id.tv_challenge_withdraw_channel_bound_hint)?.visibility = View.GONE
                }
            }

            // Runs on every bind, so recycled views never keep a stale tick.
            updateChannelCheckStatus(holder, item)
        }

        private fun updateChannelCheckStatus(holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<WithdrawChannelEntity>>, item: CommonItems.MultipleItemWrapper<WithdrawChannelEntity>) {
            val checkBox = holder.getViewOrNull<CheckBox>(R.id.cb_challenge_channel_check_status)
            checkBox?.isChecked = checkedWithdrawChannel == item.data
        }

        override fun getChildClickViewIds(): List<Int> {
            return emptyList()
        }

        /**
         * On a tap on a new channel, the old row is redrawn through notifyItemChanged so it
         * unticks. The selection is then replaced, and the tapped row is ticked directly if its
         * holder is on screen, before the listener is told. Tapping the row that is already
         * selected only reaches super. If the old channel is no longer in the list, no row is
         * unticked.
         */
        override fun onItemViewClick(
            position: Int,
            view: View,
            data: CommonItems.MultipleItemWrapper<WithdrawChannelEntity>
        ): Boolean {
            if (checkedWithdrawChannel != data.data) {
                if (checkedWithdrawChannel != null) {
                    val oldOne = adapterItems.find {
                        it is CommonItems.MultipleItemWrapper<*> && it.data == checkedWithdrawChannel
                    }
                    if (oldOne != null) {
                        val index = adapterItems.indexOf(oldOne)
                        adapter.notifyItemChanged(index)
                    }
                }

                checkedWithdrawChannel = data.data

                val currentViewHolder = adapter.recyclerViewOrNull?.findViewHolderForAdapterPosition(position) as? CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<WithdrawChannelEntity>>
                if (currentViewHolder != null) {
                    updateChannelCheckStatus(currentViewHolder, data)
                }
                // The non-null assertion rests on the assignment just above.
                this@StudyChallengeWithdrawUiHelper.listener?.onWithdrawChannelChecked(checkedWithdrawChannel!!.idInt)
            }

            return super.onItemViewClick(position, view, data)
        }
    }
}
