/*
 * Binds VIP card entries in an order list: the cover image with placeholders, a bold name prefixed
 * with "语境VIP ", the purchase count formatted by StringUtil, and the price prefixed with ¥ and
 * styled through SpanUtil.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.member.ContextVipCardEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.TextViewUtils
import com.bralatec.module_study.R

class OrderContextVipCardAdapter(data:MutableList<ContextVipCardEntity>) :
    BaseQuickAdapter<ContextVipCardEntity, BaseViewHolder>(R.layout.study_adapter_order_list_context_vip_card,data) {
    override fun convert(holder: BaseViewHolder, item: ContextVipCardEntity) {
        holder.getView<ImageView>(R.id.ivImage).load(
            item.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder, true, true
        )
        // The bold style is applied again on every bind, so reused views keep it whatever they
        // showed before.
        TextViewUtils.setMidBold(holder.getView<TextView>(R.id.tvName))
        holder.setText(R.id.tvName, "语境VIP " + item.name)
            .setText(R.id.tvNumber, StringUtil.getCommentNum(item.saleCount) + "人已购买")
            .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥" + item.price,10,0,1))
    }
}
