/*
 * Renders each VideoSpeed as a row labelled like "1.5X", marking checked rows as selected with
 * white text and the others with color_66. It only reads isCheck, so callers must update the flags
 * and refresh the rows.
 */
package com.bralatec.module_video.ui.dialog

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoLayoutSpeedItemBinding

class SpeedAdapter : BaseQuickAdapter<VideoSpeed, BaseDataBindingHolder<VideoLayoutSpeedItemBinding>>(R.layout.video_layout_speed_item) {
    override fun convert(holder: BaseDataBindingHolder<VideoLayoutSpeedItemBinding>, item: VideoSpeed) {
        holder.dataBinding?.apply {
            rllSpeedItem.isSelected = item.isCheck
            tvSpeedName.text = "${item.speed}X"
            if (item.isCheck) {
                tvSpeedName.setTextColor(ColorUtils.getColor(R.color.white))
            } else {
                tvSpeedName.setTextColor(ColorUtils.getColor(R.color.color_66))
            }
        }
    }
}
