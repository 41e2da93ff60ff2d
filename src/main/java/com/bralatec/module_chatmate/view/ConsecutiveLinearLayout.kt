/*
 * A LinearLayout that tells the consecutive scroller which view scrolls inside it, falling back to
 * itself when none is set; setScrolledView keeps the single view and the one-item list in step.
 */
package com.bralatec.module_chatmate.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.donkingliang.consecutivescroller.IConsecutiveScroller

class ConsecutiveLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IConsecutiveScroller {

    private var scrolledView: View? = null
    private val views = mutableListOf<View>()

    /**
     * Replaces any earlier view, and null empties the list so the layout itself is the scroller.
     */
    fun setScrolledView(view: View?) {
        this.scrolledView = view
        views.clear()
        if (view != null) {
            views.add(view)
        }
    }

    override fun getCurrentScrollerView(): View {
        return scrolledView ?: this
    }

    override fun getScrolledViews(): List<View> {
        return views
    }
}
