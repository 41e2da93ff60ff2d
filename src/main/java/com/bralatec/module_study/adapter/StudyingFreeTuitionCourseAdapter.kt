/*
 * Binds one course row in a list of courses being studied on a free-tuition scholarship. The
 * shared course fields are filled through CommonBinders first, and the study-progress views are
 * then forced visible. When the course carries scholarship data, the row also gets the contract
 * period, the study and check-in bars and their percent labels, the rule text, and an action
 * button. The button's label and enabled state come from the numeric scholarship status. The
 * content layout and the action button are registered as child-click targets, so a host
 * child-click listener can tell the two taps apart by view id.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.math.MathUtils
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_common.widget.recyclerview.LifeBaseQuickAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.StudyingFreeTuitionCourse

class StudyingFreeTuitionCourseAdapter : LifeBaseQuickAdapter<StudyingFreeTuitionCourse, BaseViewHolder>(R.layout.study_course_studying_free_tuition) {

    init {
        // Both ids are registered so that a child-click listener set on this adapter receives taps
        // on either view, with the tapped view's id telling them apart.
        addChildClickViewIds(R.id.layout_course_content)
        addChildClickViewIds(R.id.tv_action_free_tuition_course_action)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun convert(holder: BaseViewHolder, item: StudyingFreeTuitionCourse, payloads: List<Any>) {
        super.convert(holder, item, payloads)
    }

    protected override fun convert(holder: BaseViewHolder, item: StudyingFreeTuitionCourse) {
        // A course counts as free tuition exactly when its entity holds scholarship data.
        val free = item.courseEntity?.courseScholarshipData != null
        item.courseEntity?.studyStatus?.let { studyStatus ->
            if (free) {
                // This must run before the shared binder on the next step, so that binder renders
                // the scholarship's study percent instead of the status's own value. It only
                // happens when both studyStatus and scholarship data exist.
                studyStatus.studyProgressFloat = item.courseEntity!!.courseScholarshipData!!.studyPercent
            }
        }

        // Requires courseEntity to be non-null, because the !! throws on null.
        CommonBinders.populateBoughtCourseItemData(holder, item.courseEntity!!, true, false, false, )

        // These run after the shared binder, so they override whatever visibility it chose for the
        // progress views; getViewOrNull skips any id the layout lacks.
        holder.getViewOrNull<View>(R.id.tv_course_study_progress_percent_hint)?.visibility = View.VISIBLE
        holder.getViewOrNull<View>(R.id.tv_course_study_progress_percent)?.visibility = View.VISIBLE

        holder.getViewOrNull<View>(R.id.pb_course_study_progress)?.visibility = View.VISIBLE
        holder.getViewOrNull<View>(R.id.tv_course_study_progress)?.visibility = View.VISIBLE

        val courseScholarshipData = item.courseEntity?.courseScholarshipData


        // Without scholarship data, none of the scholarship views below are touched by this bind.
        if (courseScholarshipData != null) {
            holder.getViewOrNull<TextView>(R.id.tv_free_tuition_period)?.run {
                // Both ends of the period are formatted with the same dotted year.month.day
                // pattern and joined with a dash.
                text = "合约期限：" + DateUtil.formatDate(courseScholarshipData.createdAt, "yyyy.MM.dd") + " - " + DateUtil.formatDate(courseScholarshipData.expireAt, "yyyy.MM.dd")
            }

            holder.getViewOrNull<ProgressBar>(R.id.pb_free_tuition_study_progress)?.run {
                // toInt truncates and clamp bounds the result to the bar's 0..100 range. For
                // example, 120.7 becomes 120 and then 100, 99.9 becomes 99, and -3 becomes 0.
                progress = MathUtils.clamp(courseScholarshipData.studyPercent.toInt(), 0, 100)
            }

            holder.getViewOrNull<TextView>(R.id.tv_free_tuition_study_percent)?.run {
                // The label uses the truncated but unclamped value, so 120.7 reads as 120% while
                // the bar sits at 100.
                text = courseScholarshipData.studyPercent.toInt().toString() + "%"
            }

            holder.getViewOrNull<ProgressBar>(R.id.pb_free_tuition_checkout_progress)?.run {
                // The check-in bar uses the same truncate-then-clamp rule as the study bar.
                progress = MathUtils.clamp(courseScholarshipData.checkInPercent.toInt(), 0, 100)
            }

            // The hint label switches between two texts according to whether today's check-in is
            // already done.
            if (courseScholarshipData.checkInToday) {
                holder.getViewOrNull<TextView>(R.id.tv_free_tuition_checkout_percent_hint)?.run {
                    text = "签到天数（今日已签到）"
                }
            } else {
                holder.getViewOrNull<TextView>(R.id.tv_free_tuition_checkout_percent_hint)?.run {
                    text = "签到天数（学习课程自动签到）"
                }
            }

            holder.getViewOrNull<TextView>(R.id.tv_free_tuition_checkout_percent)?.run {
                text = courseScholarshipData.checkInPercent.toInt().toString() + "%"
            }

            holder.getViewOrNull<TextView>(R.id.tv_free_tuition_course_rule)?.run {
                text = courseScholarshipData.ruleText
            }

            // The status is mapped to the button as follows: 2, 4, 5 and 6 show the exam score
            // with a view link and stay enabled; 3 shows expired and is disabled; 1 shows start
            // exam and is enabled; 0 and any other value show a keep-studying prompt and are
            // disabled.
            val status = courseScholarshipData.status

            holder.getViewOrNull<RTextView>(R.id.tv_action_free_tuition_course_action)?.run {

                when (status) {
                    2, 4, 5, 6 -> {
                        text = "分数:" + courseScholarshipData.examScore + " 查看考题"
                        isEnabled = true
                    }

                    3 -> {
                        text = "已过期"
                        isEnabled = false
                    }

                    1 -> {
                        text = "开始考试"
                        isEnabled = true
                    }

                    0 -> {
                        text = "进度都达标可考试，快去学习吧"
                        isEnabled = false
                    }

                    else -> {
                        text = "进度都达标可考试，快去学习吧"
                        isEnabled = false
                    }
                }
            }
        }
    }

    private fun updateCourseStatus(holder: BaseViewHolder, item: StudyingFreeTuitionCourse?) {
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }
}
