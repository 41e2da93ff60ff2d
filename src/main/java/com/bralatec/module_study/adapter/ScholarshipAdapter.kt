/*
 * Binds one scholarship entry per row: course cover, name, price and a status button whose look
 * follows the entry's withdrawal status. The init block registers the button for child clicks, so
 * taps on it reach the adapter's child-click listener and the screen that sets that listener
 * decides what happens.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.study.ScholarshipEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R

class ScholarshipAdapter :
    BaseQuickAdapter<ScholarshipEntity, BaseViewHolder>(R.layout.study_adapter_scholarship) {

    init {
        addChildClickViewIds(R.id.btnStatus)
    }

    override fun convert(holder: BaseViewHolder, item: ScholarshipEntity) {
        holder.getView<ImageView>(R.id.ivCover).load(
            item.courseCover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            false,
            true
        )

        holder.setText(R.id.tvName, item.courseName)
            .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥" + item.amount.format(), 12, 0, 1))

        val btnStatus = holder.getView<RTextView>(R.id.btnStatus)
        val helper = btnStatus.helper
        // Only status 0 gets the action colour array with white text; statuses 1 to 4 share the
        // grey background and 666666 text and differ only in the label. Any other value matches no
        // branch, so the button's background, text and colour are not set for that row.
        when (item.withdrawStatus) {
            0 -> {//无提现申请
                helper.setBackgroundColorNormalArray(context.resources.getIntArray(R.array.array_free_course_action_button))
                btnStatus.text = "申请提现"
                btnStatus.setTextColor(context.resources.getColor(R.color.color_white))
            }
            1 -> {//提现申请中
                helper.setBackgroundColorNormalArray(context.resources.getIntArray(R.array.array_e8e8e8))
                btnStatus.text = "审核中"
                btnStatus.setTextColor(context.resources.getColor(R.color.color_666666))
            }
            2 -> {//提现申请成功
                helper.setBackgroundColorNormalArray(context.resources.getIntArray(R.array.array_e8e8e8))
                btnStatus.text = "审核成功"
                btnStatus.setTextColor(context.resources.getColor(R.color.color_666666))
            }
            3 -> {//提现申请失败
                helper.setBackgroundColorNormalArray(context.resources.getIntArray(R.array.array_e8e8e8))
                btnStatus.text = "审核失败"
                btnStatus.setTextColor(context.resources.getColor(R.color.color_666666))
            }
            4 -> {//提现转账失败
                helper.setBackgroundColorNormalArray(context.resources.getIntArray(R.array.array_e8e8e8))
                btnStatus.text = "转账异常"
                btnStatus.setTextColor(context.resources.getColor(R.color.color_666666))
            }
        }
    }
}
