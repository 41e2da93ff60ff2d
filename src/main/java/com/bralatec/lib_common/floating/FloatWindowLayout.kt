/*
 * A draggable floating container that lives in a WindowManager window. Once a press moves past the
 * system touch slop, onInterceptTouchEvent takes the gesture from the children. onTouchEvent then
 * shifts the WindowManager.LayoutParams by the raw pointer delta, clamped horizontally between
 * edgeOffset and the right screen edge. On release it can animate to the nearer side when the
 * subclass's stickySide() is true. On attach it reads type 12 visibility from a
 * FloatingViewHostTab, or else a FloatingViewHost, found through its first child's context, and
 * stays registered as a tab observer so onTabChanged keeps visibility, scale and the child's
 * FloatViewInterface in step.
 */
package com.bralatec.lib_common.floating

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.children
import com.flonline.widge.floating.FloatingViewHost
import com.flonline.widge.floating.FloatingViewHostTab
import com.flonline.widge.floating.FloatingViewHostTabObserver
import kotlin.math.abs

/**
 * Subclasses supply stickySide and uniqueKey; FloatWindowManager finds and de-duplicates layouts
 * by uniqueKey.
 */
abstract class FloatWindowLayout : FrameLayout, FloatingViewHostTabObserver {

    /**
     * Horizontal inset in pixels kept from both screen edges while dragging and snapping; 0 until
     * setPageOffset is called.
     */
    private var edgeOffset = 0

    /**
     * Used by touchMove when set, otherwise touchMove fetches the window service from context;
     * FloatWindowManager sets it on bind.
     */
    var windowManager: WindowManager? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Last window position in pixels, -1 until a bind or drag stores one; bindWindowLayout passes
     * these to updateFloatLayoutParams to restore the spot.
     */
    var coorX: Int = -1 //视图坐标

    var coorY: Int = -1 //视图坐标

    /**
     * Raw position of ACTION_DOWN, used only for the touch-slop test.
     */
    private var downX: Float = 0f

    private var downY: Float = 0f

    /**
     * Previous raw pointer position; touchMove computes each step's delta from it.
     */
    private var lastX: Float = 0f

    private var lastY: Float = 0f

    private var startMove: Boolean = false

    /**
     * Flipped by FloatWindowManager on addView/removeView so bind knows whether to add or re-add.
     */
    var isAddToWindowManager = false

    /**
     * Snap animation, cancelled on the next ACTION_DOWN so a new drag does not fight it.
     */
    private var animator: ValueAnimator? = null

    /**
     * Receives intercepted events, or events no child consumed. Returning true for every action
     * keeps the rest of the gesture coming here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                touchMove(event)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchCancel()
                return true
            }
        }
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val child = children.firstOrNull()
        // The host is searched from the first child's context; with no child, null is passed in.
        var floatingViewHostTab = ActivityContextWrapper.scanForTarget(child?.context, FloatingViewHostTab::class.java)
        // Saved so the child is told, and scale changed, only when visibility really changes.
        val originalVisibility = this.visibility

        if(floatingViewHostTab != null) {
            // Lets onTabChanged update visibility later; onDetachedFromWindow removes the
            // registration.
            floatingViewHostTab.addFloatingViewHostTabObserver(
                this
            )

            if (floatingViewHostTab.shouldDisplayFloatingViewNow(12)) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }

        } else{
            val host = ActivityContextWrapper.scanForTarget(child?.context, FloatingViewHost::class.java)
            visibility = if(host?.shouldDisplayFloatingViewNow(12) == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        if (originalVisibility != this.visibility && child is FloatWindowStarter.FloatViewInterface) {
            child.onFloatViewVisibilityChanged(visibility == View.VISIBLE)

            if (visibility == View.VISIBLE) {
                scaleX = 1f
                scaleY = 1f

                // Relayout 200 ms after becoming visible, skipped if the view has been detached by
                // then.
                postDelayed({
                    if (isAttachedToWindow) {
                        requestLayout()
                    }
                }, 200)
            } else {
                scaleX = 0f
                scaleY = 0f
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val child = children.firstOrNull()
        // Same lookup as onAttachedToWindow, so the observer added there is removed.
        var floatingViewHostTab = ActivityContextWrapper.scanForTarget(child?.context, FloatingViewHostTab::class.java)

        floatingViewHostTab?.removeFloatingViewHostTabObserver(
            this
        )
    }

    fun setPageOffset(off: Int) {
        edgeOffset = off
    }

    /**
     * Assumes layoutParams are WindowManager.LayoutParams, or the cast throws. Only x is clamped;
     * y moves freely. Example: lastX 100, rawX 130 gives moveX 30, so x goes from 50 to 80. With
     * screen 1080, width 200 and edgeOffset 16, the maximum x is 864, so 80 stands.
     */
    private fun touchMove(event: MotionEvent) {
        val x      = event.rawX
        val y      = event.rawY
        // toInt truncates while lastX keeps the exact float, so any sub-pixel part of each step is
        // lost.
        val moveX  = (x - lastX).toInt()
        val moveY  = (y - lastY).toInt()
        lastX = x
        lastY = y
        val params = layoutParams as WindowManager.LayoutParams
        params.x += moveX
        params.y += moveY
        if (params.x < edgeOffset) {
            params.x = edgeOffset
        }
        val screenWidth = FloatWindowStarter.getScreenWidth(context)
        if (params.x > screenWidth - width - edgeOffset) {
            params.x = screenWidth - width - edgeOffset
        }
        coorX = params.x
        coorY = params.y
        val wm = windowManager ?: context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.updateViewLayout(this, params)
    }

    private fun touchCancel() {
        if (stickySide()) {
            val params = layoutParams as WindowManager.LayoutParams
            val screenWidth = FloatWindowStarter.getScreenWidth(context)

            val startVal = params.x
            // Compares the view's centre with the screen centre. With screen 1080 and width 200, x
            // 400 gives 500 ≤ 540 and snaps to edgeOffset; x 450 gives 550 > 540 and snaps to 1080
            // - 200 - edgeOffset.
            val endVal = if ((width / 2) + startVal > screenWidth / 2) {
                screenWidth - width - edgeOffset
            } else {
                edgeOffset
            }

            animator = ValueAnimator.ofInt(startVal, endVal).apply {
                duration = 200
                this.interpolator = AccelerateInterpolator()
                // Each frame writes x into the same params and pushes it. If the view is detached
                // mid-animation it cancels itself. coorY is left as it was.
                addUpdateListener { animation ->
                    animation?.apply {
                        params.x = animation.animatedValue as Int
                        coorX = params.x
                        if (isAttachedToWindow) {
                            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            windowManager.updateViewLayout(this@FloatWindowLayout, params)
                        } else {
                            animation.cancel()
                        }
                    }
                }
                start()
            }
        }
    }

    /**
     * Taps still reach the children. Once the pointer has moved past the touch slop from the down
     * point on either axis, the gesture is taken, so later moves go to onTouchEvent. Example: slop
     * 24, dx 10, dy 30 intercepts.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                startMove = false
                downX = event.rawX
                downY = event.rawY
                // Seeding lastX/lastY here makes the first drag step span from the down point,
                // including the slop distance.
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.rawX - downX)
                val dy = abs(event.rawY - downY)
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                if (startMove  || dx > touchSlop || dy > touchSlop) {
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startMove = false
            }
        }
        return false
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * True makes a released drag animate to the nearer horizontal edge.
     */
    abstract fun stickySide(): Boolean

    /**
     * Lookup key for FloatWindowManager; a null key matches other null keys there.
     */
    abstract fun uniqueKey(): String?

    override fun onTabChanged(
        index: Int,
        type: Int,
        showFloatingView: Boolean
    ) {
        // Only type 12 is handled. Scale and the delayed relayout are applied on every such call,
        // while the child is told only on an actual visibility change.
        if (12 == type) {
            val originalVisibility = this.visibility

            visibility = if (showFloatingView) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (visibility == View.VISIBLE) {
                scaleX = 1f
                scaleY = 1f

                postDelayed({
                    if (isAttachedToWindow) {
                        requestLayout()
                    }
                }, 200)
            } else {
                scaleX = 0f
                scaleY = 0f
            }

            val child = children.firstOrNull()
            if (originalVisibility != this.visibility && child is FloatWindowStarter.FloatViewInterface) {
                child.onFloatViewVisibilityChanged(visibility == View.VISIBLE)
            }
        }
    }
}
