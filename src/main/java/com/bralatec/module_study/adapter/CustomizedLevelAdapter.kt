/*
 * Draws language levels as a row of bars whose height grows with position, and marks one chosen
 * bar. Setting selectIndex redraws every row, so only the bar at that index gets the selected
 * background and a white label. The selected property reads back the matching entity.
 */
package com.bralatec.module_study.adapter

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.common.LanguageLevelEntity
import com.bralatec.module_study.R

class CustomizedLevelAdapter :
    BaseQuickAdapter<LanguageLevelEntity, BaseViewHolder>(R.layout.study_adapter_customized_level) {

    /**
     * A value of -1 means nothing is chosen. The setter refreshes the whole list, so the
     * previously chosen bar and the newly chosen bar both repaint.
     */
    var selectIndex: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: LanguageLevelEntity) {
        // The bound position decides both the bar height and whether this row counts as selected.
        val position = holder.bindingAdapterPosition
        val columnarView = holder.getView<View>(R.id.columnar)
        val layoutParams = columnarView.layoutParams
        layoutParams.height = calculateColumnarHeight(position)
        columnarView.layoutParams = layoutParams
        columnarView.setBackgroundResource(if (position == selectIndex) R.drawable.study_test_level_selected else R.drawable.study_test_level_normal)

        holder.setText(R.id.tvLevel, item.name)
            .setTextColor(
                R.id.tvLevel,
                if (position == selectIndex) Color.parseColor("#ffffff") else Color.parseColor("#666666")
            )
    }

    /**
     * Returns null when selectIndex is -1 or past the end of data, for example after the list
     * shrinks.
     */
    val selected: LanguageLevelEntity?
        get() = if (selectIndex < 0 || selectIndex >= data.size) null else data[selectIndex]

    /**
     * Heights are in dp before conversion. Position 0 gives 44dp, and position 3 gives 44 + 3 * 12
     * = 80dp.
     */
    private fun calculateColumnarHeight(position: Int): Int {
        var initialHeight = 44
        var increaseHeight = 12
        // Unbound holders (negative position) get no height
        val height = if (position < 0) 0 else initialHeight + position * increaseHeight
        return SizeUtils.dp2px(height.toFloat())
    }
}
