/*
 * Shows study target categories, each with a positional icon, a title and a nested grid of its
 * child targets. Each row owns one StudyPlanChildTargetAdapter, created the first time its
 * RecyclerView is bound and reused when the holder is recycled, and each bind replaces that child
 * adapter's data. Taps on a child target go to the listener set with setOnTargetClickListener.
 * updateSectionSpanCount changes the grid column count of every row.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.module_study.R

class StudyPlanTargetsAdapter :
    BaseQuickAdapter<StudyTargetEntity, BaseViewHolder>(R.layout.study_adapter_study_plan_targets) {

    private var mOnTargetClickListener: ((StudyTargetEntity) -> Unit)? = null
    /**
     * A value of -1 means no count has been set yet, in which case new grids use 3 columns.
     */
    private var spanCount: Int = -1

    fun setOnTargetClickListener(l: ((StudyTargetEntity) -> Unit)?) {
        mOnTargetClickListener = l
    }

    /**
     * Rebinding all rows is what applies the new count to grids that already exist.
     */
    fun updateSectionSpanCount(count: Int) {
        this.spanCount = count
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: StudyTargetEntity) {
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        // Only the first four positions get an icon. The else branch clears the drawable so that a
        // recycled row at position 6 does not keep an old icon.
        when (holder.bindingAdapterPosition) {
            0 -> {
                ivIcon.setImageResource(R.mipmap.fav_target_icon_1)
            }

            1 -> {
                ivIcon.setImageResource(R.mipmap.fav_target_icon_2)
            }

            2 -> {
                ivIcon.setImageResource(R.mipmap.fav_target_icon_3)
            }

            3 -> {
                ivIcon.setImageResource(R.mipmap.fav_target_icon_4)
            }

            else -> ivIcon.setImageDrawable(null)
        }

        holder.setText(R.id.tv_target_category_title, item.name)

        val rvTargets = holder.getView<androidx.recyclerview.widget.RecyclerView>(R.id.rvTargets)
        // The grid is built only once per holder, and later binds reach this line with the adapter
        // already set and skip it.
        if (rvTargets.adapter == null) {
            rvTargets.layoutManager =
                androidx.recyclerview.widget.GridLayoutManager(
                    context,
                    if (spanCount > 0) spanCount else 3
                )
            val adapter = StudyPlanChildTargetAdapter()
            rvTargets.adapter = adapter
            // The listener field is read at click time, so a listener set after the rows are bound
            // still receives taps.
            adapter.setOnItemClickListener { _, _, position ->
                mOnTargetClickListener?.invoke(adapter.getItem(position))
            }
        }

        // This runs on every bind, so grids created before the count was set are updated too.
        if (spanCount > 0) {
            (rvTargets.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount =
                spanCount
        }

        val adapter = rvTargets.adapter as StudyPlanChildTargetAdapter

        val targets = item.children

        // Clearing first means a category with null children shows an empty grid rather than the
        // previous row's targets.
        adapter.data.clear()
        if (targets != null) {
            adapter.data.addAll(targets)
        }
        adapter.notifyDataSetChanged()
    }
}
