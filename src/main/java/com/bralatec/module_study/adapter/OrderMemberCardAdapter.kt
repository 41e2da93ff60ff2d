/*
 * Binds VipCardEntity membership cards into order-list rows, drawing a cover, a bold name, a
 * purchase count and a price. BaseQuickAdapter calls convert once for each row as it is shown.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.member.VipCardEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.TextViewUtils
import com.bralatec.module_study.R

class OrderMemberCardAdapter(
    data: MutableList<VipCardEntity>
) : BaseQuickAdapter<VipCardEntity, BaseViewHolder>(
    R.layout.study_adapter_order_list_member_card,
    data
) {

    override fun convert(holder: BaseViewHolder, item: VipCardEntity) {
        val ivImage = holder.getView<ImageView>(R.id.ivImage)
        ivImage.load(
            item.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            true,
            true
        )

        // The style is set again on each bind so that a recycled holder keeps the bold name.
        TextViewUtils.setMidBold(holder.getView<TextView>(R.id.tvName))

        // The name is shown with the suffix 会员权益 ("member benefits"). The count comes from
        // saleCount, formatted by StringUtil.getCommentNum, and is followed by 人已购买 ("people have
        // bought").
        holder.setText(R.id.tvName, item.name + "会员权益")
            .setText(R.id.tvNumber, "${StringUtil.getCommentNum(item.saleCount)}人已购买")
            .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥${item.price}", 10, 0, 1))
    }
}
