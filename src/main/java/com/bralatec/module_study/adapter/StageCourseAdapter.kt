/*
 * Binds course cards with cover, difficulty stars, labels and prices, and can show either only the
 * first two courses or the full list. isExpand and the overridden getDefItemCount decide how many
 * rows the list reports. setExpand changes the flag and sends the matching insert or remove
 * notifications.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.widget.StarBar
import com.bralatec.module_study.R

class StageCourseAdapter : BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.study_adapter_stage_course) {
    private var isExpand : Boolean = false
    override fun convert(holder: BaseViewHolder, item: CourseEntity) {
        item.run {
            holder.getView<ImageView>(R.id.ivImage).load(
                cover,
                R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder,
                false
            )
            holder.getView<StarBar>(R.id.startBar).setStarMark(degreeOfDifficulty)
            // The strike-through original price is hidden when it is not above the current price,
            // so it only shows for a discount.
            holder.setText(R.id.tvLabel,labelsText)
                .setText(R.id.tvName,name)
                .setText(R.id.tvOriginalPrice, SpanUtil.getStrikethroughText("原价:¥${originalPrice.format()}"))
                .setGone(R.id.tvOriginalPrice,originalPrice <= price)
                .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥${price.format()}",10,0,1))
        }
    }

    /**
     * 未展开时只显示前2条，所以重写该方法；展开时返回全部数据条数
     * @return 数据的条数
     */
    override fun getDefItemCount(): Int {
        // With 5 courses this returns 2 while collapsed and 5 when expanded. With 2 or fewer
        // courses, every course shows either way.
        return if(data.size > 2)  if(isExpand) data.size else 2 else data.size
    }

    fun setExpand(isExpand : Boolean){
        // Notifications are sent only on a real change, which keeps the reported count in step
        // with the notified inserts and removals. A repeated call would otherwise announce rows
        // that are already there.
        if(this.isExpand != isExpand){
            this.isExpand = isExpand
            if(data.size > 2){
               if(isExpand){
                   // For 5 courses this inserts 3 rows starting at position 2, matching the jump
                   // of getDefItemCount from 2 to 5.
                   notifyItemRangeInserted(2,data.size - 2)
               }else{
                   // Removes the same range that expanding inserted, so the count drops back to 2.
                   notifyItemRangeRemoved(2,data.size - 2 )
               }
            }
        }
    }

}
