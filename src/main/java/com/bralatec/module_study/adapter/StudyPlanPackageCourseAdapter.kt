/*
 * Lists the courses of a study plan with cover, statistics and prices, and keeps a set of courses
 * the user has picked. The selection lives in mSelectedCourses, separate from the adapter data.
 * convert reads it to draw each checkbox, while switchSelected and clearSelected change it and
 * redraw every row. The id getters turn either the selection or the unbought courses into lists of
 * ids.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.widget.StarBar
import com.bralatec.module_study.R
import java.util.ArrayList

class StudyPlanPackageCourseAdapter :
    BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.study_adapter_study_plan_package_course) {

    private val mSelectedCourses = ArrayList<CourseEntity>()

    init {
        // Both ids must be registered for the adapter's child click listener to receive taps on
        // them.
        addChildClickViewIds(R.id.ivSelect)
        addChildClickViewIds(R.id.rclCourse)
    }

    override fun convert(holder: BaseViewHolder, course: CourseEntity) {
        holder.getView<ImageView>(R.id.ivImage).load(
            course.cover,
            R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder,
            false, true
        )
        holder.getView<StarBar>(R.id.startBar).setStarMark(course.degreeOfDifficulty)
        // Bought courses show ivApply instead of the checkbox, so they cannot be ticked from this
        // row. The checkbox image comes from isSelected at bind time.
        holder.setText(R.id.tvLabel, course.labelsText)
            .setText(R.id.tvName, course.name)
            .setText(R.id.tvHour, "${course.courseStatistic.periodCount}课时")
            .setText(R.id.tvNumber, "${StringUtil.getCommentNum(course.courseStatistic.applyCount)}人已学")
            .setText(
                R.id.tvOriginalPrice,
                SpanUtil.getStrikethroughText("原价:¥${course.originalPrice.format()}")
            )
            .setGone(R.id.tvOriginalPrice, course.originalPrice <= course.price)
            .setVisible(R.id.ivSelect, !course.isBought)
            .setVisible(R.id.ivApply, course.isBought)
            .setImageResource(
                R.id.ivSelect,
                if (isSelected(course)) R.drawable.check_box_on else R.drawable.check_box_off_gray
            )

        holder.setText(
            R.id.tvPrice,
            SpanUtil.getAbsoluteSizeText("¥${course.price.format()}", 12, 0, 1)
        )
    }

    /**
     * Ids follow the order in which courses were selected, not their order in the list.
     */
    fun getSelectCourseIds(): ArrayList<String> {
        val list = ArrayList<String>()
        mSelectedCourses.forEach {
            list.add(it.id)
        }
        return list
    }

    /**
     * Reads every course in the list, selected or not, and keeps those whose isBought is false.
     */
    fun getAllUnBuyCourseIds(): ArrayList<String>{
        val list = ArrayList<String>()
        this.data.forEach {
            if(!it.isBought){
                list.add(it.id)
            }
        }
        return list
    }

    /**
     * Returns the internal list itself, so changes made by the caller also change the adapter's
     * selection.
     */
    fun getSelectCourses(): ArrayList<CourseEntity> {
        return mSelectedCourses
    }

    /**
     * Redraws every row so that all checkboxes switch back to the unticked image.
     */
    fun clearSelected() {
        mSelectedCourses.clear()
        notifyDataSetChanged()
    }

    fun isSelected(course: CourseEntity): Boolean {
        return mSelectedCourses.contains(course)
    }

    /**
     * Unlike switchSelected, this does not redraw rows, so the caller has to refresh the list for
     * the checkbox to change.
     */
    fun addSelected(course: CourseEntity) {
        if (!isSelected(course)) {
            mSelectedCourses.add(course)
        }
    }

    /**
     * Membership is checked with contains, which compares through CourseEntity equality. Toggling
     * the same course twice leaves the selection as it was.
     */
    fun switchSelected(course: CourseEntity) {
        if (isSelected(course)) {
            mSelectedCourses.remove(course)
        } else {
            mSelectedCourses.add(course)
        }
        notifyDataSetChanged()
    }
}
