/*
 * Binds one image per study target for the nested grid that StudyPlanTargetsAdapter places inside
 * each target category row.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.module_study.R

class StudyPlanChildTargetAdapter : BaseQuickAdapter<StudyTargetEntity, BaseViewHolder>(R.layout.study_adapter_study_plan_target_child) {

    override fun convert(holder: BaseViewHolder, item: StudyTargetEntity) {
        // packageImage is preferred, and image is used only when packageImage is null.
        holder.getView<ImageView>(R.id.ivTarget).load(
            item.packageImage ?: item.image,
            R.mipmap.common_video_placeholder,R.mipmap.common_video_placeholder,R.mipmap.common_video_placeholder,
            false, true
        )
    }
}
