/*
 * Draws language levels as columns whose height grows with position and highlights one selected
 * column. Setting selectIndex redraws every row, and getSelected turns the index back into an
 * entity.
 */
package com.bralatec.module_study.adapter

import android.graphics.Color
import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.common.LanguageLevelEntity
import com.bralatec.module_study.R

class TestReportLevelAdapter :
    BaseQuickAdapter<LanguageLevelEntity, BaseViewHolder>(R.layout.study_adapter_test_report_level, null) {

    /**
     * A value of -1 means nothing is selected. Any assignment redraws all rows, even when the
     * value is unchanged.
     */
    var selectIndex = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: LanguageLevelEntity) {
        val position = holder.bindingAdapterPosition
        val columnarView: View = holder.getView<View>(R.id.columnar)
        val params = columnarView.layoutParams
        // The height comes from the row position, not from the item, so the columns rise left to
        // right: position 0 is 44dp and position 3 is 80dp.
        params.height = calculateColumnarHeight(position)
        columnarView.layoutParams = params
        columnarView.setBackgroundResource(if (position == selectIndex) R.drawable.study_test_level_selected else R.drawable.study_test_level_normal)
        holder
            .setText(R.id.tvLevel, item.name)
            .setTextColor(
                R.id.tvLevel,
                if (position == selectIndex) Color.parseColor("#ffffff") else Color.parseColor("#666666")
            )
            .setVisible(R.id.ivCurrent, position == selectIndex)
            .setVisible(R.id.tvCurrent, position == selectIndex)
    }

    fun getSelected(): LanguageLevelEntity? {
        // Returns null for -1 or for any index outside the current data.
        return if (selectIndex >= 0 && selectIndex < data.size) data
            .get(selectIndex) else null
    }

    private fun calculateColumnarHeight(position: Int): Int {
        // A negative position, such as the holder's no-position value, yields zero height.
        return SizeUtils.dp2px((if (position < 0) 0 else 44 + position * 12).toFloat())
    }
}
