/*
 * Shows study targets as image tiles and keeps a multi-selection in the public mSelected list.
 * addSelected and removeSelected change the list and redraw only when membership actually changes,
 * so repeated calls neither duplicate items nor trigger extra refreshes. convert reads that
 * membership to set the selected state of rlItem.
 */
package com.bralatec.module_my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RFrameLayout
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.util.GlideEngine
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.module_login.R

class StudyTargetAdapter : BaseQuickAdapter<StudyTargetEntity, BaseViewHolder>(R.layout.my_adapter_study_target) {
    val mSelected = arrayListOf<StudyTargetEntity>()

    init {
        addChildClickViewIds(R.id.rlItem)
    }

    override fun convert(holder: BaseViewHolder, item: StudyTargetEntity) {
        holder.setText(R.id.tvName, item.name)
        // The image URL passes through UrlUtils.fixUrl before Glide loads it into ivImage.
        GlideEngine.createGlideEngine()
            .loadImage(context, UrlUtils.fixUrl(item.image), holder.getView(R.id.ivImage))
        holder.getView<RFrameLayout>(R.id.rlItem).isSelected = isSelected(item)
    }

    fun addSelected(item: StudyTargetEntity) {
        if (!mSelected.contains(item)) {
            mSelected.add(item)
            notifyDataSetChanged()
        }
    }

    fun removeSelected(item: StudyTargetEntity) {
        if (mSelected.contains(item)) {
            mSelected.remove(item)
            notifyDataSetChanged()
        }
    }

    fun isSelected(item: StudyTargetEntity): Boolean {
        return mSelected.contains(item)
    }
}
