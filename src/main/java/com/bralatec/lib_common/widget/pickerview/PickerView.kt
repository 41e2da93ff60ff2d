/*
 * Draws a vertically scrolling wheel of adapter items. All motion lives in offset: 0 puts item 0
 * on the centre row, and each item lies one itemHeight further on. Dragging changes offset
 * directly; on release, a fling or settleTo hands the motion to the OverScroller. computeScroll
 * copies the scroller's position into offset on each frame. Once the scroller stops and no gesture
 * is in progress, computeScroll snaps offset onto the nearest item and reports it.
 * selectedPosition is always derived by rounding offset / itemHeight.
 */
package com.bralatec.lib_common.widget.pickerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A vertical wheel of the adapter's items: 2 × centerPosition + 1 rows show, the middle one is
 * the selected item. Dragging or flinging scrolls it, and it settles on an item, which the
 * selected listener then hears.
 */
class PickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface Formatter {
        fun format(position: Int, value: Any?, text: CharSequence): CharSequence
    }

    fun interface OnSelectedListener {
        fun onSelected(picker: PickerView, index: Int)
    }

    private var adapter: WheelAdapter<*>? = null
    private var formatter: Formatter? = null
    private var onSelectedListener: OnSelectedListener? = null

    /** A tap on an item scrolls to it. */
    var canTap = true

    /** While touched, the parent may not take the touch away. */
    var disallowInterceptTouch = true

    /** Row height, in dp. */
    var itemSize = 40
        set(value) {
            field = value
            requestLayout()
        }

    /** Rows shown above (and below) the selected one. */
    var centerPosition = 2
        set(value) {
            field = value
            requestLayout()
        }

    /** Colours of the fade over the top and bottom rows, outer first; null for none. */
    var shadowsColors: IntArray? = intArrayOf(Color.WHITE, Color.TRANSPARENT)

    /**
     * Rounds offset to the nearest row and clamps it to the items; at 120px rows, an offset of 170
     * gives 1.42, which rounds to 1. Setting it stops any scroll and jumps without animation.
     */
    var selectedPosition: Int
        get() = (offset / itemHeight()).roundToInt().coerceIn(0, maxOf(0, itemCount() - 1))
        set(value) {
            scroller.forceFinished(true)
            offset = value.coerceIn(0, maxOf(0, itemCount() - 1)) * itemHeight()
            invalidate()
        }

    /**
     * Held in pixels, converted from sp.
     */
    private var textSize = sp(14f)
    private var selectedTextSize = sp(18f)
    private var selectedColor = Color.BLACK
    private var normalColor = Color.GRAY

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val shadowPaint = Paint()
    private val scroller = OverScroller(context)
    private var velocityTracker: VelocityTracker? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * In pixels; it runs from 0 (first item centred) to maxOffset (last item centred).
     */
    private var offset = 0f
    /**
     * lastY gives the delta for each move, and downY is the reference for the touch-slop test.
     */
    private var lastY = 0f
    private var downY = 0f
    private var dragging = false
    /**
     * True while the scroller is heading for a target; computeScroll uses it to decide whether to
     * report the result.
     */
    private var settling = false

    private fun sp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    /**
     * A float with no rounding; for example, 40dp at density 3 is 120px.
     */
    private fun itemHeight() = itemSize * resources.displayMetrics.density

    private fun itemCount() = adapter?.getItemCount() ?: 0

    /**
     * For example, 10 items at 120px give 9 × 120 = 1080.
     */
    private fun maxOffset() = maxOf(0, itemCount() - 1) * itemHeight()

    fun setAdapter(adapter: WheelAdapter<*>) {
        this.adapter = adapter
        // Pulls offset back into range when the new adapter has fewer items; no listener is called
        // here.
        offset = offset.coerceIn(0f, maxOffset())
        invalidate()
    }

    /**
     * Sizes in sp of the other rows and of the selected one.
     */
    fun setTextSize(textSize: Int, selectedTextSize: Int) {
        this.textSize = sp(textSize.toFloat())
        this.selectedTextSize = sp(selectedTextSize.toFloat())
        invalidate()
    }

    fun setColor(selectedColor: Int, normalColor: Int) {
        this.selectedColor = selectedColor
        this.normalColor = normalColor
        invalidate()
    }

    fun setFormatter(formatter: Formatter?) {
        this.formatter = formatter
        invalidate()
    }

    fun setOnSelectedListener(listener: OnSelectedListener?) {
        onSelectedListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Rows shown times the row height, plus padding; for example, centerPosition 2 gives 5
        // rows, which is 600px at 120px rows.
        val height = (itemHeight() * (centerPosition * 2 + 1)).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val adapter = adapter ?: return
        val itemHeight = itemHeight()
        // The middle of the row that lies centerPosition rows below the top padding.
        val centerY = paddingTop + itemHeight * centerPosition + itemHeight / 2
        // Draws only the items near the centre, with one extra row each way for partly visible
        // rows; an offset of 600 at 120px rows gives row 5, so items 2 to 8.
        val first = ((offset / itemHeight).toInt() - centerPosition - 1).coerceAtLeast(0)
        // With an empty adapter, last is -1, so the loop does not run.
        val last = ((offset / itemHeight).toInt() + centerPosition + 1).coerceAtMost(adapter.getItemCount() - 1)
        for (i in first..last) {
            // Item i sits i rows below the centre, moved up by offset.
            val y = centerY + i * itemHeight - offset
            val distance = abs(y - centerY) / itemHeight
            // The row within half a row of the centre is drawn with the selected size and colour.
            val selected = distance < 0.5f
            paint.textSize = if (selected) selectedTextSize else textSize
            paint.color = if (selected) selectedColor else normalColor
            val value = adapter.getItem(i)
            val text = value.toString()
            // The formatter gets the index, the raw value and its toString text.
            val shown = formatter?.format(i, value, text) ?: text
            val fm = paint.fontMetrics
            canvas.drawText(shown.toString(), width / 2f, y - (fm.ascent + fm.descent) / 2, paint)
        }
        shadowsColors?.let { colors ->
            val shade = itemHeight * centerPosition
            // The top fade covers the centerPosition rows above the centre, with the first colour
            // at the top edge.
            shadowPaint.shader = LinearGradient(0f, 0f, 0f, shade, colors, null, Shader.TileMode.CLAMP)
            canvas.drawRect(0f, 0f, width.toFloat(), shade, shadowPaint)
            // The bottom gradient runs from the bottom edge upward, so the first colour again sits
            // at the outer edge.
            shadowPaint.shader = LinearGradient(0f, height.toFloat(), 0f, height - shade, colors, null, Shader.TileMode.CLAMP)
            canvas.drawRect(0f, height - shade, width.toFloat(), height.toFloat(), shadowPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        // Every event is fed to the tracker so a release can be turned into a fling velocity.
        velocityTracker!!.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops any running fling or settle, so the finger catches the wheel where it is.
                scroller.forceFinished(true)
                settling = false
                lastY = event.y
                downY = event.y
                dragging = false
                if (disallowInterceptTouch) parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging starts only after the finger moves past the touch slop from the down
                // point; until then offset stays put, so the gesture can still be a tap.
                if (!dragging && abs(event.y - downY) > touchSlop) dragging = true
                if (dragging) {
                    // Moving the finger down lowers offset and brings earlier items to the centre;
                    // the clamp allows no overscroll.
                    offset = (offset - (event.y - lastY)).coerceIn(0f, maxOffset())
                    invalidate()
                }
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // The velocity is per second and is negated, because offset grows as the
                    // finger moves up.
                    velocityTracker!!.computeCurrentVelocity(1000)
                    // The fling is limited to 0..maxOffset and may stop between items;
                    // computeScroll snaps it afterwards.
                    scroller.fling(0, offset.toInt(), 0, -velocityTracker!!.yVelocity.toInt(), 0, 0, 0, maxOffset().toInt())
                    settling = true
                    postInvalidateOnAnimation()
                } else if (canTap && event.actionMasked == MotionEvent.ACTION_UP) {
                    val centerY = paddingTop + itemHeight() * centerPosition + itemHeight() / 2
                    // Counts the rows from the centre to the tap; at 120px rows, a tap 250px below
                    // the centre gives 2.08, which rounds to 2, so it moves two items on.
                    val rows = ((event.y - centerY) / itemHeight()).roundToInt()
                    settleTo(selectedPosition + rows)
                } else {
                    // A cancel without a drag, or a tap while canTap is off, settles back onto the
                    // nearest item.
                    settleTo(selectedPosition)
                }
                velocityTracker?.recycle()
                // The tracker exists only from down to up or cancel; computeScroll treats a null
                // tracker as no gesture in progress.
                velocityTracker = null
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun settleTo(index: Int) {
        // The target index is clamped to the items and turned into pixels.
        val target = index.coerceIn(0, maxOf(0, itemCount() - 1)) * itemHeight()
        settling = true
        // startScroll works in whole pixels, so a fraction may remain; the final snap in
        // computeScroll removes it.
        scroller.startScroll(0, offset.toInt(), 0, (target - offset).toInt())
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Copies the scroller position into offset on each frame, clamped to the valid range.
            offset = scroller.currY.toFloat().coerceIn(0f, maxOffset())
            postInvalidateOnAnimation()
        } else if (!dragging && velocityTracker == null && itemCount() > 0) {
            val target = selectedPosition * itemHeight()
            // More than 1px from the nearest item starts another settle animation.
            if (abs(target - offset) >= 1f) {
                settleTo(selectedPosition)
            } else if (settling || offset != target) {
                settling = false
                offset = target
                invalidate()
                onSelectedListener?.onSelected(this, selectedPosition)
            }
        }
    }
}
