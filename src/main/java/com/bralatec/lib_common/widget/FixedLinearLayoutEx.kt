/*
 * Extends FixedLinearLayout with transparent spacer dividers of a chosen size, and with a switch
 * that reverses the current child order by removing all children and re-adding them backwards.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.View

open class FixedLinearLayoutEx : FixedLinearLayout {
    private var hasOverlappingRendering: Boolean? = null
    private var isReversedOrder = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun setDividerPadding(padding: Int) {
        super.setDividerPadding(padding)
    }

    override fun setDividerDrawable(divider: Drawable?) {
        super.setDividerDrawable(divider)
    }

    fun setDividerSize(dividerSize: Int) {
        setDividerSize(dividerSize, dividerSize)
    }

    /**
     * The ShapeDrawable paints transparent, so its intrinsic size sets the gap without drawing
     * anything visible. For example, setDividerSize(8) gives an 8×8 divider.
     */
    fun setDividerSize(dividerWidth: Int, dividerHeight: Int) {
        val shapeDrawable = ShapeDrawable(RectShape())
        shapeDrawable.paint.color = Color.TRANSPARENT
        shapeDrawable.intrinsicWidth = dividerWidth
        shapeDrawable.intrinsicHeight = dividerHeight
        setDividerDrawable(shapeDrawable)
    }

    override fun hasOverlappingRendering(): Boolean {
        // When the field is null, the superclass answer is used.
        return hasOverlappingRendering ?: super.hasOverlappingRendering()
    }

    fun setChildrenReversedOrder(alternative: Boolean) {
        // Acts only on a change, so repeating the same value leaves the order alone. Switching
        // back reverses again and restores the earlier order.
        if (isReversedOrder != alternative) {
            isReversedOrder = alternative
            updateOrder()
        }
    }

    private fun updateOrder() {
        val childCount = childCount
        // Children are collected before removeAllViews, because removing them empties the index
        // positions.
        val list = ArrayList<View>(childCount)
        for (i in 0 until childCount) {
            list.add(getChildAt(i))
        }
        removeAllViews()
        // Runs from childCount-1 down to 0, so A, B, C comes back as C, B, A.
        for (i in childCount - 1 downTo -1 + 1) {
            super.addView(list[i])
        }
    }
}
