/*
 * A horizontal scroll view with drag-to-scroll turned off: move events are reported as unhandled.
 * Other touch actions and scrolling from code still reach HorizontalScrollView.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class UnScrolledHorizontalLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HorizontalScrollView(context, attrs, defStyleAttr)  {
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Ignore move events so the user cannot scroll by dragging
        if(ev?.actionMasked == 2){
            return false
        }
        return super.onTouchEvent(ev)
    }
}
