/*
 * Binds course periods into rows of name, summary and video length, showing no more than two rows.
 * A missing summary is replaced by a fixed default text, a period without a video shows a zeroed
 * time, and the divider hides on the last row under the capped count.
 */
package com.bralatec.module_video.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_common.utils.DateUtil
import com.bralatec.module_video.R

class ItemCourseChapterAdapter :
    BaseQuickAdapter<CoursePeriodEntity, BaseViewHolder>(R.layout.video_adapter_item_course_chapter, null) {

    var mCourseEntity:CourseEntity? = null

    override fun convert(holder: BaseViewHolder, item: CoursePeriodEntity) {

        var intro = item.summary

        // isEmpty treats both a null and an empty summary as missing, so either gets the default
        // text.
        if (TextUtils.isEmpty(intro)){
            intro = "1课时为40-50分钟 (45分钟居多)"
        }

        // The video duration is divided by 1000 before formatting, so a duration of 90000 is
        // passed on as 90; integer division drops any remainder below 1000.
        holder.setText(R.id.tvName, item.name)
            .setText(
                R.id.tvIntro,
                intro
            )
            .setText(R.id.tvTime, if (item.video != null) DateUtil.secToMinStr((item.video.duration.toInt() / 1000).toLong()) else "00:00:00")
            .setGone(R.id.line1, holder.bindingAdapterPosition == getDefItemCount() - 1)

    }




    private fun getProgress(bean: CoursePeriodEntity): Int {
        var p = 0
        if (bean.courseStudyLog != null) {
            if (bean.courseStudyLog.isStudyFinished()) {
                p = 100
            } else {
                val video = bean.video
                if (video != null) {
                    p = ((bean.courseStudyLog.process.toFloat() / video.duration) * 100).toInt()
                }
            }
        }
        return p
    }

    /**
     * Limits the list to its first two periods; the same count decides which row loses its
     * divider.
     */
    override fun getDefItemCount(): Int {
        val defItemCount = super.getDefItemCount()
        if (defItemCount > 2) {
            return 2
        }
        return defItemCount
    }
}
