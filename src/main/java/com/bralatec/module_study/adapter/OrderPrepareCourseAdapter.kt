/*
 * Binds CourseEntity items into rows that list the courses about to be ordered. Each row shows a
 * cover, a name, a lesson count, a learner count, an optional struck-through original price and
 * the current price. There is no constructor data, so rows appear only after a list is supplied to
 * the adapter later.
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

class OrderPrepareCourseAdapter :
    BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.study_adapter_order_prepare_course) {

    override fun convert(holder: BaseViewHolder, item: CourseEntity) {
        // The first boolean passed here is false, while the order card adapters pass true in that
        // position.
        holder.getView<ImageView>(R.id.ivImage).load(
            item.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            false,
            true
        )

        // Lesson and learner counts are read from courseStatistic, so every course must carry that
        // object.
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvHour, "${item.courseStatistic.periodCount}课时")
            .setText(R.id.tvNumber, "${StringUtil.getCommentNum(item.courseStatistic.applyCount)}人已学")
            .setText(
                R.id.tvOriginalPrice,
                SpanUtil.getStrikethroughText("原价:¥" + item.originalPrice.format())
            )
            .setGone(R.id.tvOriginalPrice, item.originalPrice <= item.price)
            .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥" + item.price.format(), 12, 0, 1))
    }


}
