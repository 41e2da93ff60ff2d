/*
 * Binds ResourcePackageEntity items into order-list rows with a cover, a bold name, a sales count
 * and a price. This package adapter reads courseCover and salesCount, while the membership
 * adapters read cover and saleCount.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.ResourcePackageEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.TextViewUtils
import com.bralatec.module_study.R

class OrderPackageAdapter(
    data: MutableList<ResourcePackageEntity>
) : BaseQuickAdapter<ResourcePackageEntity, BaseViewHolder>(
    R.layout.study_adapter_order_list_package,
    data
) {

    override fun convert(holder: BaseViewHolder, item: ResourcePackageEntity) {
        val ivImage = holder.getView<ImageView>(R.id.ivImage)
        // The image comes from courseCover, and the same placeholder is used for every load state.
        ivImage.load(
            item.courseCover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            true,
            true
        )

        TextViewUtils.setMidBold(holder.getView<TextView>(R.id.tvName))

        // The name is shown without a prefix or suffix. The price text is "¥" followed by the raw
        // price, and SpanUtil is given index 0, which is the currency sign.
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvNumber, "${StringUtil.getCommentNum(item.salesCount)}人已购买")
            .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥${item.price}", 10, 0, 1))
    }
}
