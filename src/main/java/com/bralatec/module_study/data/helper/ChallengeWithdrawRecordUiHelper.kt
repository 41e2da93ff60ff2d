/*
 * Sets up and fills a RecyclerView that lists withdrawal records, each wrapped in
 * CommonItems.MultipleItemWrapper and drawn by the nested binder. init must run first: it stores
 * the RecyclerView and installs an adapter with an empty list. appendWithdrawRecords then changes
 * that list in place, clearing it first on an initial load, and refreshes the whole view. The test
 * path looks up a RecyclerView by id inside a given layout and fills it with the companion's
 * sample records without storing it, so itemCount still reports -1 unless init was called. The
 * binder turns channel and status codes into text, icons and the visibility of the failure-reason
 * views.
 */
package com.bralatec.module_study.data.helper

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatec.lib_base.bean.study.StudyChallengeWithdrawRecordEntity
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonItems

class ChallengeWithdrawRecordUiHelper {

    /**
     * Set only by init; while it is null, appendWithdrawRecords returns without doing anything and
     * itemCount returns -1.
     */
    private var recyclerView: RecyclerView? = null

    private fun populateWithdrawRecordList(
        fragmentView: ViewGroup,
        data: MutableList<StudyChallengeWithdrawRecordEntity>
    ) {
        // Uses a local RecyclerView found by id and leaves the field untouched.
        val recyclerView = fragmentView.findViewById<RecyclerView>(R.id.recyclerView)
        val adapterRecommendedCourse = MultiTypeAdapter()
        adapterRecommendedCourse.register(
            CommonItems.MultipleItemWrapper::class.java,
            StudyEarnChallengeWithdrawRecordViewBinder()
        )
        adapterRecommendedCourse.items = CommonItems.MultipleItemWrapper.wrapList(data)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapterRecommendedCourse
        recyclerView?.notifyDataSetChangedCompat()
    }

    fun populateChallengeWithdrawDataForTest(layout: ViewGroup) {
        populateWithdrawRecordList(layout, createFakeChallengeRecords())
    }

    fun itemCount(): Int {
        // Returns -1 rather than 0 when no RecyclerView is stored, when its adapter is not a
        // MultiTypeAdapter, or when it has no items, so an empty list still reads as 0.
        return recyclerView?.adapter?.let { (it as? MultiTypeAdapter)?.items?.size } ?: -1
    }

    fun appendWithdrawRecords(
        data: MutableList<StudyChallengeWithdrawRecordEntity>,
        isInitial: Boolean
    ) {
        val recyclerView = recyclerView ?: return
        val adapter = recyclerView.adapter as MultiTypeAdapter
        // The cast depends on init having assigned a mutable ArrayList; the list is changed in
        // place rather than replaced.
        val oldItems = adapter.items as MutableList<Any>
        val newItems = CommonItems.MultipleItemWrapper.wrapList(data)
        // An initial load replaces the existing rows, and any other load appends after them: 8
        // rows plus 5 new records gives 13, or 5 if isInitial is true.
        if (isInitial) {
            oldItems.clear()
        }
        oldItems.addAll(newItems)
        recyclerView.notifyDataSetChangedCompat()
    }

    fun init(layout: RecyclerView) {
        this.recyclerView = layout
        val adapterRecommendedCourse = MultiTypeAdapter()
        adapterRecommendedCourse.register(
            CommonItems.MultipleItemWrapper::class.java,
            StudyEarnChallengeWithdrawRecordViewBinder()
        )
        // A mutable ArrayList, so that appendWithdrawRecords can clear it and add to it in place.
        adapterRecommendedCourse.items = ArrayList<Any>()
        layout.layoutManager = LinearLayoutManager(layout.context)
        layout.adapter = adapterRecommendedCourse
        layout.notifyDataSetChangedCompat()
    }


    /**
     * Binds one withdrawal record to layout_item_withdraw_record and reports no child views as
     * clickable.
     */
    class StudyEarnChallengeWithdrawRecordViewBinder :
        CommonBinders.AbsClickableItemViewBinder<CommonItems.MultipleItemWrapper<StudyChallengeWithdrawRecordEntity>>() {
        override fun getChildClickViewIds(): List<Int> {
            return listOf()
        }

        override fun getLayoutRes(): Int {
            return R.layout.layout_item_withdraw_record
        }

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<StudyChallengeWithdrawRecordEntity>>,
            item: CommonItems.MultipleItemWrapper<StudyChallengeWithdrawRecordEntity>
        ) {
            super.onBindViewHolder(holder, item)
            val amount = item.data.amount
            holder.getViewOrNull<TextView>(R.id.tv_withdraw_amount)?.let {
                it.text = "提现${amount}元"
            }

            val exchangeChannel = item.data.exchangeChannel
            // Channel codes 1, 2, 4 and 8 map to display names; any other code leaves the name
            // after the label empty.
            val channelName = when (exchangeChannel) {
                //支付宝
                "1" -> "支付宝"
                //微信
                "2" -> "微信"
                //语贝
                "4" -> "语贝"
                //积分
                "8" -> "积分"
                else -> ""
            }
            holder.getViewOrNull<TextView>(R.id.tv_withdraw_channel)?.let {
                it.text = "提现渠道:$channelName"
            }

            holder.getViewOrNull<TextView>(R.id.tv_withdraw_time)?.let {
                it.text = DateUtil.formatDate(item.data.createdAt, "yyyy-MM-dd HH:mm:ss")
            }

            //赋默认值
            holder.getViewOrNull<TextView>(R.id.tv_withdraw_error_reason_hint)?.let {
                // Rows are recycled, so both failure-reason views are hidden here for every record
                // and are made visible again only in the failure branch.
                it.visibility = View.GONE
            }

            holder.getViewOrNull<TextView>(R.id.tv_withdraw_error_reason)?.let {
                it.visibility = View.GONE
            }

            //提现状态 1审核中 2通过 3 失败
            when (item.data.status) {
                1 -> {
                    holder.getViewOrNull<TextView>(R.id.tv_withdraw_status)?.let {
                        it.text = "审核中"
                    }

                    holder.getViewOrNull<ImageView>(R.id.tv_withdraw_status_image)?.let {
                        // Resource 0 clears any icon left by a previous binding of this recycled
                        // row.
                        it.setImageResource(0)
                    }
                }
                2 -> {
                    holder.getViewOrNull<TextView>(R.id.tv_withdraw_status)?.let {
                        it.text = null
                    }

                    holder.getViewOrNull<ImageView>(R.id.tv_withdraw_status_image)?.let {
                        it.setImageResource(R.mipmap.ic_withdraw_success)
                    }

                    //提现状态为成功，不展示提现失败原因
                }
                else -> {
                    // Any status other than 1 or 2 is shown as a failure, not only 3, so an
                    // unknown code also displays the failure icon and reason.
                    holder.getViewOrNull<TextView>(R.id.tv_withdraw_status)?.let {
                        it.text = null
                    }

                    holder.getViewOrNull<ImageView>(R.id.tv_withdraw_status_image)?.let {
                        it.setImageResource(R.mipmap.ic_withdraw_failure)
                    }

                    //提现状态为失败，展示提现失败原因
                    holder.getViewOrNull<TextView>(R.id.tv_withdraw_error_reason_hint)?.let {
                        it.visibility = View.VISIBLE
                    }

                    holder.getViewOrNull<TextView>(R.id.tv_withdraw_error_reason)?.let {
                        it.visibility = View.VISIBLE
                    }

                    holder.getViewOrNull<TextView>(R.id.tv_withdraw_error_reason)?.let {
                        // A null failReason leaves the reason text empty while the views stay
                        // visible.
                        it.text = item.data.failReason
                    }
                }
            }


        }
    }

    companion object {
        /**
         * Eight sample records: one with status 1, three with status 3 that carry a reason, and
         * four with status 2, so every branch of the binder is exercised.
         */
        fun createFakeChallengeRecords(): MutableList<StudyChallengeWithdrawRecordEntity> {
            val withdrawRecords = ArrayList<StudyChallengeWithdrawRecordEntity>()
            withdrawRecords.add(StudyChallengeWithdrawRecordEntity("1", 1, null))
            withdrawRecords.add(StudyChallengeWithdrawRecordEntity("2", 3, "提现失败"))
            withdrawRecords.add(StudyChallengeWithdrawRecordEntity("3", 3, "提现失败"))
            withdrawRecords.add(StudyChallengeWithdrawRecordEntity("4", 3, "提现失败"))
            withdrawRecords.add(StudyChallengeWithdrawRecordEntity("5", 2, null))
            withdrawRecords.add(StudyChallengeWithdrawRecordEntity("6", 2, null))
            withdrawRecords.add(StudyChallengeWithdrawRecordEntity("7", 2, null))
            withdrawRecords.add(StudyChallengeWithdrawRecordEntity("8", 2, null))

            return withdrawRecords
        }
    }
}
