/*
 * Keeps a horizontally scrollable area inside a vertical pull-to-refresh parent from starting a
 * refresh while the user swipes sideways. Each event passes through dispatchTouchEvent before any
 * child sees it. On down, the method records the start point and blocks the parent from
 * intercepting. On move, it compares total vertical and horizontal travel and, for sideways drags,
 * asks whether any view under the finger can scroll that way, using a recursive hit test over the
 * view tree in screen coordinates. The fields startX, startY, lastX and disallow carry this state
 * between events of one gesture, and reset restores them.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * 描述：当页面存在上下可滑动和左右可滑动的布局时，处理二者的手势冲突，避免左右滑动时引起刷新控件滑动
 */
class RefreshSlideLayout : FrameLayout {

    /**
     * Down position in this view's local pixels; dx and dy are measured from here, not from the
     * previous move.
     */
    var startX = 0
    var startY = 0
    /**
     * X of the previous event, used only to pick the direction of the current step.
     */
    var lastX = 0

    /**
     * Cleared on each down, then set once the gesture turns vertical or a touched view can scroll
     * sideways, and kept until the next down; the parent regains interception only for sideways
     * drags past the threshold that nothing under the finger could follow.
     */
    var disallow = true

    /**
     * Density-scaled system slop; the sideways threshold is three times this value.
     */
    private val touchSlop: Int

    var refreshLayout: SmartRefreshLayout? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
    }

    /**
     * 父类viewgroup会把回调传递给onInterceptTouchEvent，如果拦截就不往下分发，通过requestDisallowInterceptTouchEvent让parent的intercept方法不执行，
     * 这样事件能一直到刷新控件。dispatchTouchEvent在事件没被拦截的情况下要通知子view来处理事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event matches no branch and goes straight to super.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev!!.x.toInt()
                startY = ev.y.toInt()
                lastX = ev.x.toInt()
                // true 父视图 不拦截
                parent.requestDisallowInterceptTouchEvent(true)
                disallow = false
            }

            MotionEvent.ACTION_MOVE -> {
                val curX = ev!!.x.toInt()
                val curY = ev.y.toInt()
                val dx = Math.abs(curX - startX)
                val dy = Math.abs(curY - startY)
                // Example: down at (100,100) and move to (110,140) gives dy 40 > dx 10, so the
                // vertical branch runs.
                if (dy > dx) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    disallow = true
                } else {
                    // 正在拖动子View时不允许拦截
                    val direction = if (curX > lastX) -1 else 1  //右滑：-1；左滑：1
                    if (canScrollHorizontally(ev, direction)) {
                        disallow = true
                    }
                    // Example with slop 8: the threshold is 24, so dx 20 keeps the parent blocked,
                    // while dx 30 with disallow still false lets the parent intercept.
                    if (dx < touchSlop * 3) {//左右滑动距离没有达到范围时
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else if (!disallow) {//手势已经走出范围，但是不滑动子view
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {//手势已经走出范围，并且子view可以滑动
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                lastX = curX
            }

            // Hands interception back to the parent so the next gesture starts unblocked.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(
                false
            )
        }
        // Children still receive every event; the steps above only toggle the parent's
        // interception flag.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 在刷新的过程中，禁止内嵌布局的横向滑动
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Reached only when no child consumed the event; it is consumed outright when
        // refreshLayout is null or not idle.
        return refreshLayout?.let {
            if (it.state == RefreshState.None) {
                super.onTouchEvent(event)
            } else {
                true
            }
        } ?: true
    }

    /**
     * 判断手势位置下的View能否向direction方向滑动
     *
     * @param ev
     * @param direction  -1 向右，1 向左
     */
    private fun canScrollHorizontally(ev: MotionEvent, direction: Int): Boolean {
        // Raw coordinates are screen-based, matching getLocationOnScreen in the hit test.
        val touchViews = getTouchViews(this, ev.rawX.toInt(), ev.rawY.toInt())
        // The list is in depth-first pre-order, starting with this layout, and the first view that
        // can scroll wins.
        for (v in touchViews) {
            if (v.canScrollHorizontally(direction)) {
                return true
            }
        }
        return false
    }

    private fun getTouchViews(rootView: View, touchX: Int, touchY: Int): List<View> {
        val viewList: MutableList<View> = ArrayList()
        addTouchViews(viewList, rootView, touchX, touchY)
        return viewList
    }

    private fun addTouchViews(viewList: MutableList<View>, rootView: View, touchX: Int, touchY: Int) {
        // A subtree whose bounds miss the point is skipped whole; overlapping siblings that
        // contain it are all added.
        if (isTouchPointInView(rootView, touchX, touchY)) {
            viewList.add(rootView)
            if (rootView is ViewGroup) {
                for (i in 0 until rootView.childCount) {
                    val childView = rootView.getChildAt(i)
                    addTouchViews(viewList, childView, touchX, touchY)
                }
            }
        }
    }

    /**
     * Puts the gesture state back to its initial values.
     */
    fun reset() {
        // A down event overwrites all four fields anyway, with disallow set to false rather than
        // true.
        startX = 0
        startY = 0
        lastX = 0
        disallow = true
    }

    private fun isTouchPointInView(view: View?, x: Int, y: Int): Boolean {
        if (view == null) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        // Bounds come from the measured size, and right and bottom are inclusive: with left 0 and
        // width 100, x 100 still counts as inside.
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return x in left..right && y in top..bottom
    }
}
