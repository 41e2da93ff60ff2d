/*
 * Drives the action button and the remaining-time label of one free-course row, and ties the row
 * to the adapter's shared CountdownManager. Every bind redraws the status from the item. A full
 * bind of an unbought, claimed (status 1), unexpired course registers the holder as a listener and
 * registers the course id with its expiry. Tick and finish callbacks find the holder's current
 * item through bindingAdapterPosition and act only when the id matches, because listeners also see
 * other rows' ids. Recycling removes the listener.
 */
package com.bralatec.module_study.activity.course

import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.util.DateUtilV2
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_common.widget.recyclerview.LifeBaseViewHolder
import com.bralatec.module_study.R
import com.bralatec.module_study.helper.CountdownManager

class FreeCourseItemViewHolder(
    view: View,
    private val adapter: FreeCourseAdapter,
    private val countdownManager: CountdownManager
) : LifeBaseViewHolder(view), CountdownManager.CountdownManagerCallback {

    override fun onBind(position: Int, payloads: MutableList<out Any>?) {
        super.onBind(position, payloads)
        // Adapter positions include header rows, so headerLayoutCount is subtracted to index the
        // data list; with one header, position 3 reads item 2. courseEntity is asserted non-null
        // here.
        val dataPosition = position - adapter.headerLayoutCount
        val item = adapter.getItem(dataPosition)
        val itemId = item.courseEntity!!.id

        updateFreeCourseStatus(this, item)

        // Registration happens only when payloads is null, so partial rebinds with payloads
        // refresh the status without registering again.
        if (payloads == null) {
            val bought = item.courseEntity!!.isBought()
            val freeCourseStatus = item.courseEntity!!.freeCourseStatus
            if (!bought && freeCourseStatus == 1) {
                val expiredTime = item.courseEntity!!.expireAt()
                // Counts as expired when expireAt is not positive or not after the adjusted
                // current time; for example, expireAt 1000 with an adjusted now of 1000 gives 0
                // and counts as expired.
                val expired = expiredTime <= 0 || (expiredTime - TimeSyncHelper.getAdjustCurrentTime()) <= 0

                if (!expired) {
                    countdownManager.addTimerListener(this)
                    countdownManager.registerItemTimerForServerDuration(itemId, expiredTime)
                }
            }
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        // Without this, a recycled holder would keep getting callbacks for ids from its previous
        // binding.
        countdownManager.removeTimerListener(this)
    }

    override fun onTimerFinished(id: String) {
        // A negative position means the holder is not currently bound to an adapter item, so there
        // is nothing to compare.
        if (bindingAdapterPosition < 0) return
        val dataPosition = bindingAdapterPosition - adapter.headerLayoutCount
        val item = adapter.getItem(dataPosition)
        // Skips callbacks meant for other rows' ids.
        if (id == item.courseEntity!!.id) {
            item.courseEntity?.let {
                // Writes status 2 into the data item so later binds show the expired state without
                // the timer.
                it.freeCourseStatus = 2
            }

            updateFreeCourseStatus(this, item)
        }
    }

    override fun onItemTicked(id: String, millisUntilFinished: Long) {
        if (bindingAdapterPosition < 0) return
        val dataPosition = bindingAdapterPosition - adapter.headerLayoutCount
        val item = adapter.getItem(dataPosition)
        if (id == item.courseEntity!!.id) {
            // The redraw recomputes the remaining time from expireAt and the adjusted clock, not
            // from the tick value.
            updateFreeCourseStatus(this, item)
        }
    }

    /**
     * The button tag carries the action: 1 study, 2 unlock expired, 3 claim, matching
     * FreeCourseAdapter's ACTION constants. Bought takes priority over any status, and the time
     * label stays hidden unless a claimed course still has time left.
     */
    private fun updateFreeCourseStatus(holder: BaseViewHolder, item: CourseItem) {
        val context = holder.itemView.context
        val alreadyBought = item.courseEntity!!.isBought()
        val freeCourseStatus = item.courseEntity!!.freeCourseStatus

        val progressComponent = holder.getView<RTextView>(R.id.tv_free_courses_gained_status)
        val actionButton = holder.getView<RTextView>(R.id.tv_action_study_or_go)
        // Starts true so that a missing or past expiry in status 1 falls through to the expired
        // look.
        var courseExpired = true;

        progressComponent.visibility = View.GONE

        if (alreadyBought) {
            actionButton.text = "去学习"
            actionButton.helper.setBackgroundColorNormalArray(context.resources.getIntArray(R.array.array_free_course_action_button))
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            actionButton.tag = 1
        } else {
            when (freeCourseStatus) {
                2 ->
                {
                    //已过期
                    actionButton.text = "去解锁"
                    actionButton.helper.setBackgroundColorNormal(
                        ContextCompat.getColor(context, R.color.free_course_gained_status_expired)
                    )
                    actionButton.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                    actionButton.tag = 2
                }
                1 ->
                {
                    //免费领取
                    val expiredTime = item.courseEntity!!.expireAt()
                    if (expiredTime > 0) {
                        val timeRemain = expiredTime - TimeSyncHelper.getAdjustCurrentTime()
                        if (timeRemain > 0) {
                            //处理已领取状态
                            progressComponent.visibility = View.VISIBLE
                            // Refreshed on each tick through onItemTicked, so the label counts
                            // down while the row is bound.
                            progressComponent.text = DateUtilV2.formatDateRange(timeRemain)
                            courseExpired = false;
                        }
                    }

                    if (courseExpired) {
                        //已过期
                        actionButton.text = "去解锁"
                        actionButton.helper.setBackgroundColorNormal(
                            ContextCompat.getColor(context, R.color.free_course_gained_status_expired)
                        )
                        actionButton.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                        actionButton.tag = 2

                    } else {
                        actionButton.text = "去学习"
                        actionButton.helper.setBackgroundColorNormalArray(context.resources.getIntArray(R.array.array_free_course_action_button))
                        actionButton.setTextColor(ContextCompat.getColor(context, R.color.white))
                        actionButton.tag = 1
                    }
                }
                else ->
                {
                    //普通课程
                    actionButton.text = "去领取"
                    // Any status other than 1 or 2 counts as unclaimed and offers claiming with
                    // tag 3.
                    actionButton.helper.setBackgroundColorNormalArray(context.resources.getIntArray(R.array.array_free_course_action_button))
                    actionButton.setTextColor(ContextCompat.getColor(context, R.color.white))
                    actionButton.tag = 3
                }
            }
        }
    }
}
