/*
 * Binds one course row of a ranking. The first three positions show a medal image and later ones
 * show the rank number as text; every row shows the cover, name, learner count and price.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R

class CourseRankingAdapter : BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.study_adapter_course_ranking) {

    override fun convert(holder: BaseViewHolder, item: CourseEntity) {

        // The adapter position drives the look: the divider is hidden only on the first row, and
        // rows past index 2 swap the image for text.
        val pos = holder.absoluteAdapterPosition
        holder.setGone(R.id.line, pos == 0)
        if (pos > 2) {
            holder.setGone(R.id.ivSort, true)
            holder.setGone(R.id.tvSort, false)
        } else {
            holder.setGone(R.id.ivSort, false)
            holder.setGone(R.id.tvSort, true)
        }

        // The rank is one-based, so position 4 displays "5".
        holder.setText(R.id.tvSort, "${pos + 1}")

        val ivSort = holder.getView<ImageView>(R.id.ivSort)
        // Rows past the top three clear the image, so a recycled view keeps no stale medal.
        when (pos) {
            0 -> ivSort.setImageResource(R.mipmap.study_course_ranking_1)
            1 -> ivSort.setImageResource(R.mipmap.study_course_ranking_2)
            2 -> ivSort.setImageResource(R.mipmap.study_course_ranking_3)
            else -> ivSort.setImageBitmap(null)
        }

        holder.getView<ImageView>(R.id.ivImage).load(item.cover, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, false)

        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvNumber, StringUtil.getCommentNum(item.courseStatistic.applyCount) + "人已学")
            .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥" + item.price.format(), 12, 0, 1))
    }
}
