/*
 * A FrameLayout that decides, for each gesture, whether its parent may intercept touches, for
 * content nested inside a swiping pager. On down it blocks interception. On move, mostly vertical
 * motion keeps it blocked, and horizontal motion keeps it blocked until it passes three touch
 * slops. After that the parent may intercept only if no view under the finger could scroll
 * horizontally in the drag direction. The scroll check walks the view tree, collecting every view
 * whose on-screen bounds contain the raw touch point.
 */
package com.bralatec.lib_common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs

class MyViewPager2Child @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * startX/startY hold the down point used for total distances; lastX is the previous move's x,
     * used only to tell the drag direction.
     */
    var lastX = 0
    var startX = 0
    var startY = 0

    /**
     * 不允许拦截
     */
    var disallow = true

    /**
     * The platform's minimum movement in pixels before a gesture counts as a scroll.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {//按下的时候，旧的点的坐标会被清空，重新赋值
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                lastX = ev.x.toInt()
                // Blocking at down keeps the parent from taking the gesture before its direction
                // is known; disallow is reset to false for each new gesture.
                parent.requestDisallowInterceptTouchEvent(true)
                disallow = false
            }

            MotionEvent.ACTION_MOVE -> {
                val offsetX = ev.x.toInt()
                val offsetY = ev.y.toInt()

                val distanceX = abs(offsetX - startX)
                val distanceY = abs(offsetY - startY)
                // A move of dx 10, dy 20 counts as vertical, so the parent stays blocked.
                if (distanceX < distanceY) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    disallow =  true
                } else {
                    // A finger moving right checks direction -1, meaning whether content can
                    // scroll back toward its start. Once any move finds a scrollable view,
                    // disallow stays true until the next down.
                    val canScroll = canScrollHorizontally(ev, if (offsetX > lastX) -1 else 1)
                    if (canScroll) {
                        disallow = true
                    }
                    // With a touch slop of 8 px, horizontal moves under 24 px never let the parent
                    // intercept.
                    if (distanceX < touchSlop * 3) {
                        //事件交给我的子View去处理
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        if (disallow) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
                lastX = offsetX
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releasing at the end of the gesture means the next gesture starts without a
                // leftover block.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Touches are always dispatched as usual; this method only changes whether the parent may
        // intercept.
        return super.dispatchTouchEvent(ev)
    }


    //--如果只用这一个判断的话，很多嵌套不生效 扩大了判断范围
    @SuppressLint("NewApi")
    private fun canScrollHorizontally(event: MotionEvent, i: Int): Boolean {
        // Checks this view and every descendant under the point, not just the direct child, so
        // deeply nested scrollers are found.
        val touchViews = getTouchViews(this, event.rawX.toInt(), event.rawY.toInt())
        for (view in touchViews) {
            if (view.canScrollHorizontally(i)) {
                return true
            }
        }
        return false
    }


    private fun getTouchViews(rootView: View, touchX: Int, touchY: Int): List<View> {
        val touchViews: MutableList<View> = ArrayList()
        addTouchViews(touchViews, rootView, touchX, touchY)
        return touchViews
    }

    private fun addTouchViews(
        touchViews: MutableList<View>,
        rootView: View,
        touchX: Int,
        touchY: Int
    ) {
        // Depth-first with the parent before its children; a view outside the point is skipped
        // together with its whole subtree.
        if (isTouchPointInView(rootView, touchX, touchY)) {
            touchViews.add(rootView)
            if (rootView is ViewGroup) {
                for (i in 0 until rootView.getChildCount()) {
                    addTouchViews(touchViews, rootView.getChildAt(i), touchX, touchY)
                }
            }
        }
    }


    private fun isTouchPointInView(view: View?, x: Int, y: Int): Boolean {
        if (view == null) {
            return false
        }
        val location = IntArray(2)
        // Screen coordinates are used so the result compares directly with the event's rawX and
        // rawY; the bounds come from the measured size, and both edges count as inside.
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return x in left..right && y >= top && y <= bottom
    }
}
