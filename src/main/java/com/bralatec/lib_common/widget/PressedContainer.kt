/*
 * Shrinks the container to 90% scale on touch down and animates it back to full size on up or
 * cancel, each over 200 ms. Both steps cancel the running animation first, so a quick tap reverses
 * from the current scale instead of jumping.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Container that scales down while it is pressed
 */
class  PressedContainer @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr) {

    /**
     * Only the masked down, up and cancel actions change the scale, so moves and extra pointers
     * leave it alone. The event still reaches FrameLayout, and its result is returned.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressed()
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                release()
            }

            else -> {

            }
        }

        return super.onTouchEvent(event)
    }


    private fun pressed() {
        animate().cancel()
        animate().scaleX(0.9f).scaleY(0.9f).setDuration(200).start()
    }

    private fun release() {
        animate().cancel()
        animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }

}
