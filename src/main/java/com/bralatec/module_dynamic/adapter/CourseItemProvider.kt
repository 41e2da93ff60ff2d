/*
 * Binds course items in the moment list: the layout depends on the type given at construction, and
 * the cover is loaded only when the course has a non-empty cover URL, with a video placeholder
 * while loading and on error.
 */
package com.bralatec.module_dynamic.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_base.extension.load
import com.bralatec.module_publish.R

class CourseItemProvider(val type: Int = 0) : BaseItemProvider<CommonMomentWrapperEntity>() {

    override val itemViewType: Int
        get() = DynamicType.COURSE.type

    /**
     * LIGHT_ITEM picks the topic-style layout; any other value, including the default 0, picks the
     * regular one.
     */
    override val layoutId: Int
        get() = if (type == DynamicAdapter.LIGHT_ITEM) R.layout.dynamic_topic_recyler_item_course else R.layout.dynamic_recyler_item_course

    override fun convert(helper: BaseViewHolder, item: CommonMomentWrapperEntity) {

        val image: ImageView = helper.getView(R.id.course_corver)
        val coverUrl = item.course?.cover ?: ""
        if (coverUrl.isNotEmpty()) {
            image.load(coverUrl, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder)
        } else {
            // Clearing the drawable stops a recycled holder from showing the previous item's
            // cover.
            image.setImageDrawable(null)
        }
    }

}
