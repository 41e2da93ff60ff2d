/*
 * Binds subtitle color choices, where each ColorItemWrapper either shows a color with its border,
 * label and check mark, or is a dump placeholder kept invisible. A full bind sets the width,
 * flexbox line breaks every spanCount items and background colors for the current mode, then
 * applies selection. A payload bind only reapplies visibility and selection. The checked state
 * comes from the base selection adapter's isItemChecked, and isItemEqual treats wrappers with the
 * same colorItem as equal.
 */
package com.bralatec.module_video.ui.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.bralatec.lib_common.utils.BaseSelectionAdapter0
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoLayoutSubtitleColorItemBinding

class SubtitleColorsAdapter(isFullscreen: Boolean, spanCount: Int) : BaseSelectionAdapter0<ColorItemWrapper, BaseDataBindingHolder<VideoLayoutSubtitleColorItemBinding>>(
    null , R.layout.video_layout_subtitle_color_item
) {

    companion object {
        const val LAYOUT_EVENLY_GRID = false
        const val LAYOUT_EVENLY_GRID_NORMAL = false
        const val LAYOUT_EVENLY_FLEX = true

        private const val LAYOUT_EVENLY_TYPE_GRID_NORMAL = 0
        private const val LAYOUT_EVENLY_TYPE_GRID_TX = 1
        private const val LAYOUT_EVENLY_TYPE_FLEXBOX = 2
        /**
         * A constant set to flexbox, so the flexbox branch in the full convert always runs.
         */
        const val layoutEvenlyType = LAYOUT_EVENLY_TYPE_FLEXBOX
    }

    val isFullscreen = isFullscreen
    val spanCount = spanCount
    /**
     * Built on first use and never reset, so a later change in screen width does not change the
     * offsets.
     */
    private var childrenPositions: List<Int>? = null

    /**
     * Computes the left x offset of each column so that spanCount items of equal width fill the
     * content width with equal gaps between them.
     */
    private fun buildLinePositions(context: Context, itemView: View) {
        if (childrenPositions == null) {
            val spanCount = this.spanCount

            // In fullscreen the content width is the dialog width dimen minus padding on both
            // sides; otherwise it is the screen width minus padding on both sides.
            val windowContentWidth = if (isFullscreen) {
                (context.resources.getDimension(R.dimen.subtitle_dialog_width_fullscreen)
                        - 2 * context.resources.getDimension(R.dimen.subtitle_dialog_content_padding_fullscreen)).toInt()
            } else {
                ScreenUtils.getScreenWidth() - context.resources.getDimension(R.dimen.subtitle_dialog_content_padding).toInt() * 2
            }

            val measuredWidth: Int
            // An item that is not measured yet is measured against an unspecified parent, so a
            // fixed layout width is used as given and a wrap width gets its natural size.
            if (itemView.measuredWidth > 0) {
                measuredWidth = itemView.measuredWidth
            } else {
                itemView.measure(
                    ViewGroup.getChildMeasureSpec(0, 0, itemView.layoutParams.width),
                    ViewGroup.getChildMeasureSpec(0, 0, itemView.layoutParams.height)
                )
                measuredWidth = itemView.measuredWidth
            }

            // For example, a content width of 1000, spanCount 4 and items 160 wide give a spacing
            // of (1000-640)/3 = 120 and offsets 0, 280, 560, 840, so the last item ends at 1000.
            val spacing = (windowContentWidth - spanCount * measuredWidth) / (spanCount - 1)

            var start = 0
            val childrenPositions = ArrayList<Int>()
            repeat(spanCount) {
                childrenPositions.add(start)
                start += measuredWidth + spacing
            }

            this.childrenPositions = childrenPositions
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<VideoLayoutSubtitleColorItemBinding>,
        item: ColorItemWrapper,
        payloads: List<Any>
    ) {
        // This is the partial-refresh path: after the base handling, only visibility and the check
        // state are reapplied.
        super.convert(holder, item, payloads)

        val targetItem: ColorItemWrapper = item
        if (targetItem.isDumpItem) {
            holder.itemView.visibility = View.INVISIBLE
            return
        } else {
            holder.itemView.visibility = View.VISIBLE
        }

        //selection
        updateCheckStatus(holder, item)
    }

    override fun convert(
        holder: BaseDataBindingHolder<VideoLayoutSubtitleColorItemBinding>,
        item: ColorItemWrapper
    ) {
        val targetItem: ColorItemWrapper = item
        // Sets the wrapper's width to wrap its content before the flexbox line is laid out.
        var params = holder.dataBinding?.layoutItemRootWrapper
        params?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT

        // start a new line every spanCount items
        if (layoutEvenlyType == LAYOUT_EVENLY_TYPE_FLEXBOX) {
            val params: ViewGroup.LayoutParams = holder.itemView.layoutParams
            // Only flexbox params carry isWrapBefore; with spanCount 5, positions 0, 5 and 10
            // start new lines.
            if (params is FlexboxLayoutManager.LayoutParams) {
                //wrap
                params.isWrapBefore = ((holder.bindingAdapterPosition % spanCount) == 0)
            }
        }

        //demonstrate
        val binding = holder.dataBinding
        if (binding != null) {
            if (targetItem.isDumpItem) {
                // The placeholder gets a label but stays INVISIBLE, so it still takes up its slot
                // in the line.
                binding.tvSettingColor.text = "默认色"
                holder.itemView.visibility = View.INVISIBLE
            } else {
                holder.itemView.visibility = View.VISIBLE
                binding.tvSettingColor.text = targetItem.colorItem?.text.toString()
                binding.layoutItemRoot.helper.let {
                    // Non-dump items must carry a colorItem, or these !! calls throw.
                    it.setBorderColorNormal(targetItem.colorItem!!.demonstrateBorderColorNormal)
                    it.setBorderColorSelected(targetItem.colorItem!!.demonstrateBorderColorChecked)

                    // The background is the same for both states, so selection shows only through
                    // the border, the text color and the check mark.
                    if (isFullscreen) {
                        it.setBackgroundColorNormal(ContextCompat.getColor(holder.itemView.context, R.color.black))
                        it.setBackgroundColorSelected(ContextCompat.getColor(holder.itemView.context, R.color.black))
                    } else {
                        it.setBackgroundColorNormal(ContextCompat.getColor(holder.itemView.context, R.color.colorWhite))
                        it.setBackgroundColorSelected(ContextCompat.getColor(holder.itemView.context, R.color.colorWhite))
                    }
                }

                //selection
                updateCheckStatus(holder, item)
            }
        }
    }

    private fun updateItemPosition(holder: BaseDataBindingHolder<VideoLayoutSubtitleColorItemBinding>) {
        buildLinePositions(holder.itemView.context, holder.itemView)
        holder.dataBinding?.layoutItemRootWrapper?.setSpanCount(spanCount)
        holder.dataBinding?.layoutItemRootWrapper?.updatePosition(
            childrenPositions!!,
            holder.bindingAdapterPosition
        )
    }

    /**
     * Uses INVISIBLE rather than GONE for the check mark, so the item's size stays the same when
     * the selection changes.
     */
    private fun updateCheckStatus(
        holder: BaseDataBindingHolder<VideoLayoutSubtitleColorItemBinding>,
        item: ColorItemWrapper
    ) {
        val checked = isItemChecked(item)

        holder.dataBinding?.layoutItemRoot?.isSelected = checked
        if (checked) {
            holder.dataBinding?.ivTargetCheckMark?.visibility = View.VISIBLE
            holder.dataBinding?.tvSettingColor?.setTextColor(item.colorItem!!.demonstrateTextColorChecked)
        } else {
            holder.dataBinding?.ivTargetCheckMark?.visibility = View.INVISIBLE
            holder.dataBinding?.tvSettingColor?.setTextColor(item.colorItem!!.demonstrateTextColorNormal)
        }
    }

    /**
     * Wrappers that share the same colorItem (by equals) count as the same item; otherwise the
     * base comparison decides.
     */
    override fun isItemEqual(item1: ColorItemWrapper, item2: ColorItemWrapper): Boolean {
        if (item1.colorItem == item2.colorItem) {
            return true
        }

        return super.isItemEqual(item1, item2)
    }
}
