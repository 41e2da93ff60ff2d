/*
 * Binds child categories as image-only cells, loading each item's textImage into the icon.
 * ClassifyAdapterV3 uses it as its nested grid.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.label.CommonCategoryEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.module_study.R

class ClassifyItemAdapterV2 : BaseQuickAdapter<CommonCategoryEntity, BaseViewHolder>(R.layout.study_adapter_classify_item_v2) {

  override fun convert(holder: BaseViewHolder, item: CommonCategoryEntity) {
    holder.getView<ImageView>(R.id.ivItemIcon).load(item.textImage)
  }

  /**
   * Caps cells at four, matching that four-column grid: 6 children give 4.
   */
  override fun getDefItemCount(): Int {
    val itemCount = data.size
    return if (itemCount >= 4) 4 else itemCount
  }
}
