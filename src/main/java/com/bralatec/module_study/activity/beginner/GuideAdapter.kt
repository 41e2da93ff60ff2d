package com.bralatec.module_study.activity.beginner

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.module_study.R

/**
 * One page per phonetic guide image, paged horizontally with the dots of IndicatorAdapter.
 */
class GuideAdapter :
    BaseQuickAdapter<BeginnerGuideItem, BaseViewHolder>(R.layout.layout_item_beginner_guide) {

    override fun convert(holder: BaseViewHolder, item: BeginnerGuideItem) {
        holder.getView<ImageView>(R.id.ivGuideImage).setImageResource(item.imageRes)
    }
}
