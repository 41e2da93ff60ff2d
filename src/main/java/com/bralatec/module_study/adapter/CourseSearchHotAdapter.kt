/*
 * Binds a hot search term and shows its mark image only when the item has one.
 */
package com.bralatec.module_study.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseSearchHotEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.module_study.R

class CourseSearchHotAdapter(layoutResId: Int) : BaseQuickAdapter<CourseSearchHotEntity, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CourseSearchHotEntity) {
        holder.setText(R.id.tvItem, item.name)
        // Both branches set visibility, so a recycled row never keeps an old mark visible; a null
        // or empty markImage hides it.
        if (!TextUtils.isEmpty(item.markImage)) {
            holder.setGone(R.id.ivMark, false)
            holder.getView<ImageView>(R.id.ivMark).load(item.markImage)
        } else {
            holder.setGone(R.id.ivMark, true)
        }
    }
}
