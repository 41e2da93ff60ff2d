package com.bralatec.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.MyViewPager2
import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * <pre>
 *     @desc  : This layout keeps a parent ViewPager2 (or MyViewPager2) from intercepting a drag
 *             along the pager's direction while the first child can still scroll that way.
 *             If the child cannot be scrolled by the MotionEvent, it allows the parent to
 *             intercept so that the pager can scroll by itself.
 * </pre>
 */
class NestedScrollableHost : FrameLayout {

    /**
     * A drag must pass this many pixels on one axis, after scaling, before the host decides
     * whether it or the pager owns the gesture.
     */
    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    private var mActivated = true
    /**
     * Once set to ORIENTATION_IGNORE it stays there, because handleInterceptTouchEvent returns
     * before it could be reassigned.
     */
    private var parentOrientation = ORIENTATION_UNKNOWN

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Climbs through View ancestors only and returns null if a non-View parent is reached before
     * any ViewPager2.
     */
    private fun getParentViewPager(): View? {
        val parent = parent as? View
        var v = parent
        while (v != null && v !is ViewPager2) {
            val vParent = v.parent
            v = if (vParent is View) vParent else null
        }

        return v
    }

    /**
     * Same walk as getParentViewPager, stopping at a MyViewPager2 instead.
     */
    private fun getParentViewPager2(): View? {
        val parent = parent as? View
        var v = parent
        while (v != null && v !is MyViewPager2) {
            val vParent = v.parent
            v = if (vParent is View) vParent else null
        }

        return v
    }

    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    fun setNestedScrollableActivated(activated: Boolean) {
        mActivated = activated
    }

    /**
     * A positive delta (finger moving right or down) needs content before the current position, so
     * the direction is the negated sign. Example: dx = +30 checks canScrollHorizontally(-1).
     * Orientation 0 is horizontal and 1 is vertical. A missing child counts as not scrollable.
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Runs before the children see the event so the disallow request set here governs how
     * ancestors treat the rest of the gesture.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (mActivated) {
            handleInterceptTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        // Early return if no parent pager was found before
        if (parentOrientation == ORIENTATION_IGNORE) {
            return
        }
        // Look for a parent ViewPager2 first, then for a parent MyViewPager2
        val parentViewPager = getParentViewPager()
        // The walk stops only at a ViewPager2 or at null, so this cast cannot fail.
        var orientation =
            if (parentViewPager != null) (parentViewPager as ViewPager2).orientation else ORIENTATION_UNKNOWN
        if (orientation == ORIENTATION_UNKNOWN) {
            val parentViewPager2 = getParentViewPager2()
            orientation =
                if (parentViewPager2 != null) (parentViewPager2 as MyViewPager2).orientation else ORIENTATION_UNKNOWN
        }

        if (orientation == ORIENTATION_UNKNOWN) {
            parentOrientation = ORIENTATION_IGNORE
            return
        }

        // Save the parent orientation
        this.parentOrientation = orientation

        if (ev.action == MotionEvent.ACTION_DOWN) {
            initialX = ev.x
            initialY = ev.y
            // Claims the gesture on DOWN so the pager cannot take it before the drag direction is
            // known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - initialX
            val dy = ev.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Movement along the pager's direction counts half
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
            // Below the slop on both axes, the request made on DOWN stays in force.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // True when the larger scaled movement runs across the pager's direction.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    companion object {
        // No parent pager orientation known yet
        private const val ORIENTATION_UNKNOWN = -1

        // No parent pager exists, touch events are not handled
        private const val ORIENTATION_IGNORE = -2
    }
}
