/*
 * Binds one store commission record per row, showing creation time, course name, payable and paid
 * prices prefixed with ¥, the commission, and the course cover with a placeholder image.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.StoreCommissionEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.module_study.R

class CommissionRecordAdapter : BaseQuickAdapter<StoreCommissionEntity, BaseViewHolder>(R.layout.study_adapter_commission_record) {

  override fun convert(holder: BaseViewHolder, item: StoreCommissionEntity) {
    // A null createTime is formatted as 0L instead of being skipped, so the time field is always
    // filled.
    holder
      .setText(R.id.tvTime, DateUtil.formatDateAndTime(item.createTime ?: 0L))
      .setText(R.id.tvName, item.courseName)
      .setText(R.id.tvPrice, "¥" + item.pricePayable)
      .setText(R.id.tvOriginalPrice, "原价:¥" + item.pricePaid)
      .setText(R.id.tvCommission, item.commission)

    holder.getView<ImageView>(R.id.ivImage).load(
      item.cover,
      R.mipmap.common_video_placeholder,
      R.mipmap.common_video_placeholder,
      R.mipmap.common_video_placeholder,
      false
    )
  }
}
