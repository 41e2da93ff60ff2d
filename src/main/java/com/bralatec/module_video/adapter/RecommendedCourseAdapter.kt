/*
 * Binds course entities into cards of cover, label text, name and period count, and hides the
 * study view on every card while isVip is true.
 */
package com.bralatec.module_video.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.module_video.R

class RecommendedCourseAdapter : BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.video_adapter_recommended_course, null) {

    /**
     * Setting this rebinds every row through notifyDataSetChanged, so the study view flips on all
     * visible cards at once; the rebind happens even when the value is unchanged.
     */
    var isVip = false
        set(value){
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: CourseEntity) {
        val ivImage = holder.getView<ImageView>(R.id.ivImage)
        ivImage.load(
            item.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            false
        )
        holder.setText(R.id.tvLabel, item.labelsText)
            .setText(R.id.tvName, item.name)
            .setText(R.id.tvHour,"${item.courseStatistic.periodCount}课时")
            .setGone(R.id.tvStudy,isVip)

    }
}
