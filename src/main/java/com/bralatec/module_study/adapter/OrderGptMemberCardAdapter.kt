/*
 * Binds a list of GptVipCardEntity items into order-list card rows through BaseQuickAdapter, which
 * calls convert once per visible row with that row's holder and item. Each row gets a cover image,
 * a bold name carrying a fixed "Vexalo Gpt" prefix, a purchase count and a price.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.gpt.GptVipCardEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.TextViewUtils
import com.bralatec.module_study.R

class OrderGptMemberCardAdapter(
    data: MutableList<GptVipCardEntity>
) : BaseQuickAdapter<GptVipCardEntity, BaseViewHolder>(
    R.layout.study_adapter_order_list_gpt_member_card,
    data
) {

    override fun convert(holder: BaseViewHolder, item: GptVipCardEntity) {
        val ivImage = holder.getView<ImageView>(R.id.ivImage)
        // The same placeholder resource is passed in all three placeholder slots, so the row shows
        // one image whatever load state it is in.
        ivImage.load(
            item.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            true,
            true
        )

        // The bold style is reapplied on every bind because recycled holders are reused across
        // rows.
        TextViewUtils.setMidBold(holder.getView<TextView>(R.id.tvName))

        // The price string always starts with "¥", and SpanUtil is given index 0, so the sizing is
        // anchored on that leading currency sign rather than on the digits.
        holder.setText(R.id.tvName, "Vexalo Gpt "+item.name)
            .setText(R.id.tvNumber, "${StringUtil.getCommentNum(item.saleCount)}人已购买")
            .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥${item.price}", 10, 0, 1))
    }
}
