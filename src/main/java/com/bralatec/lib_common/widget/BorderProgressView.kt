/*
 * Draws a progress indicator as a rounded-rectangle border that fills clockwise, out of 100 units.
 * The top edge takes 35 units and the right edge 15. The bottom takes 35 and the left 15, and each
 * corner arc appears at the unit where its edge begins or ends (35, 50, 85 and 100). initAttr
 * reads the progress, stroke width and corner radius once during construction. setProgress
 * triggers a redraw, and onDraw calls the eight segment painters in border order. The four edges
 * share one paint whose gradient shader is rebuilt on every draw, while the corners share a second
 * paint with a solid colour.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.bralatec.lib_common.R

class BorderProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stroke width of the straight edges. The lines are drawn on the view's outer edge, so only
     * half of this stroke falls inside the bounds.
     */
    private var mLineWidth = 0F

    /**
     * Corner radius in pixels. Each straight edge stops this far short of both corners, and each
     * arc's oval is twice this size.
     */
    private var mCornerRadius = 0F

    /**
     * Half of mLineWidth, set in initAttr. Arcs are inset by half of this width so the whole arc
     * stroke stays inside the view, matching the visible half of the edge lines.
     */
    private var mCornerWidth = 0F

    /**
     * A value of 0 or less draws nothing. Values above 100 draw the full border, because every
     * segment clamps its own share.
     */
    private var mProgress = 0

    /**
     * Shared by all four edges. Each edge replaces the shader just before drawing, so no edge
     * reuses another edge's gradient.
     */
    private val mLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val mCornerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // This call must come before the paint setup, because the stroke widths read mLineWidth
        // and mCornerWidth. Without attrs, every size stays 0.
        initAttr(attrs)
        mLinePaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = mLineWidth
        }
        mCornerPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = mCornerWidth
        }
    }

    private fun initAttr(attrs: AttributeSet?) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.BorderProgressView)
            mProgress = ta.getInt(R.styleable.BorderProgressView_b_progress, 0)
            mLineWidth = ta.getDimension(R.styleable.BorderProgressView_b_border_width, 0F)
            mCornerRadius = ta.getDimension(R.styleable.BorderProgressView_b_corner_radius, 0F)
            mCornerWidth = mLineWidth / 2
            ta.recycle()
        }
    }


    /**
     * Redraws only when the value changes. No range check is applied here, because each segment
     * clamps at draw time.
     */
    fun setProgress(progress: Int) {
        if (mProgress != progress) {
            mProgress = progress
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // Every painter checks mProgress itself, so all eight are called on each frame and the
        // ones below their threshold draw nothing.
        super.onDraw(canvas)
        if (canvas != null) {
            drawTop(canvas)
            drawRightTop(canvas)
            drawRight(canvas)
            drawRightBottom(canvas)
            drawBottom(canvas)
            drawLeftBottom(canvas)
            drawLeft(canvas)
            drawLeftTop(canvas)
        }
    }

    /**
     * 画上
     */
    private fun drawTop(canvas: Canvas) {
        if (mProgress > 0) {
            // The top edge covers progress 0 to 35, so its length is capped at 35 units.
            drawTopForRatio(canvas, (mProgress.coerceAtMost(35)))
        }
    }

    private fun drawTopForRatio(canvas: Canvas, ratio: Int) {
        // Example: with width 200 and radius 20, oneRatio is 160/35 ≈ 4.57 px, so progress 10
        // draws from x=20 to x≈65.7.
        val oneRatio = (width - mCornerRadius * 2) / 35
        val lineWidth = oneRatio * ratio
        mLinePaint.shader = (LinearGradient(
            mCornerRadius,
            0F,
            width - mCornerRadius,
            0F,
            Color.parseColor("#FFC562"),
            Color.parseColor("#FFA271"),
            Shader.TileMode.CLAMP
        ))
        canvas.drawLine(mCornerRadius, 0F, mCornerRadius + lineWidth, 0F, mLinePaint)
    }

    /**
     * 画右上
     */
    private fun drawRightTop(canvas: Canvas) {
        // Appears once the top edge is full. A start angle of 270° with a 90° sweep covers the
        // quarter from the top of the oval to its right side.
        if (mProgress >= 35) {
            mCornerPaint.color = (Color.parseColor("#FFA271"))
            canvas.drawArc(
                width.toFloat() - mCornerRadius * 2 + mCornerWidth / 2,
                mCornerWidth / 2,
                width.toFloat() - mCornerWidth / 2,
                mCornerRadius * 2 - mCornerWidth / 2,
                270F,
                90F,
                false,
                mCornerPaint
            )
        }
    }

    /**
     * 画右
     */
    private fun drawRight(canvas: Canvas) {
        if (mProgress > 35) {
            // The right edge covers progress 35 to 50. For example, progress 40 gives ratio 5.
            drawRightForRatio(canvas, (mProgress - 35).coerceAtMost(15))
        }
    }

    private fun drawRightForRatio(canvas: Canvas, ratio: Int) {
        // Example: with height 100 and radius 20, oneRatio is 60/15 = 4 px, so ratio 5 draws from
        // y=20 to y=40.
        val oneRatio = (height - mCornerRadius * 2) / 15
        val lineHeight = oneRatio * ratio
        mLinePaint.shader = (LinearGradient(
            width.toFloat(),
            mCornerRadius,
            width.toFloat(),
            height - mCornerRadius,
            Color.parseColor("#FFA271"),
            Color.parseColor("#FF857D"),
            Shader.TileMode.CLAMP
        ))
        canvas.drawLine(
            width.toFloat(), mCornerRadius, width.toFloat(),
            mCornerRadius + lineHeight, mLinePaint
        )
    }

    /**
     * 画右下
     */
    private fun drawRightBottom(canvas: Canvas) {
        if (mProgress >= 50) {
            mCornerPaint.color = (Color.parseColor("#FF857D"))
            // The oval sits in the bottom-right 2×radius square, and 0° to 90° is the quarter from
            // its right side down to its bottom.
            canvas.drawArc(
                width.toFloat() - mCornerRadius * 2 + mCornerWidth / 2,
                height.toFloat() - mCornerRadius * 2 + mCornerWidth / 2,
                width.toFloat() - mCornerWidth / 2,
                height.toFloat() - mCornerWidth / 2, 0F, 90F, false,
                mCornerPaint
            )
        }
    }

    /**
     * 下
     */
    private fun drawBottom(canvas: Canvas) {
        if (mProgress > 50) {
            // The bottom edge covers progress 50 to 85.
            drawBottomForRatio(canvas, (mProgress - 50).coerceAtMost(35))
        }
    }

    private fun drawBottomForRatio(canvas: Canvas, ratio: Int) {
        val oneRatio = (width - mCornerRadius * 2) / 35
        val lineWidth = oneRatio * ratio
        // The bottom grows from right to left, so the gradient runs from the right end to the left
        // end to follow the fill direction.
        mLinePaint.shader = (LinearGradient(
            width - mCornerRadius,
            height.toFloat(),
            mCornerRadius,
            height.toFloat(),
            Color.parseColor("#FF857D"),
            Color.parseColor("#FF7684"),
            Shader.TileMode.CLAMP
        ))
        canvas.drawLine(
            width - mCornerRadius,
            height.toFloat(),
            width - mCornerRadius - lineWidth,
            height.toFloat(),
            mLinePaint
        )
    }

    /**
     * 左下角
     */
    private fun drawLeftBottom(canvas: Canvas) {
        if (mProgress >= 85) {
            mCornerPaint.color = (Color.parseColor("#FF7684"))
            // 90° to 180° is the quarter from the bottom of the oval to its left side.
            canvas.drawArc(
                mCornerWidth / 2,
                height.toFloat() - mCornerRadius * 2 + mCornerWidth / 2,
                mCornerRadius * 2 - mCornerWidth / 2,
                height.toFloat() - mCornerWidth / 2, 90F, 90F,
                false,
                mCornerPaint
            )
        }
    }

    /**
     * 左边
     */
    private fun drawLeft(canvas: Canvas) {
        if (mProgress >= 85) {
            // The left edge covers progress 85 to 100. At exactly 85 the ratio is 0, so the line
            // has no length.
            drawLeftForRatio(canvas, (mProgress - 85).coerceAtMost(15))
        }
    }

    private fun drawLeftForRatio(canvas: Canvas, ratio: Int) {
        val oneRatio = (height - mCornerRadius * 2) / 15
        val lineHeight = oneRatio * ratio
        // Drawn from the bottom upward, continuing the clockwise direction.
        mLinePaint.shader = (LinearGradient(
            0F,
            height - mCornerRadius,
            0F,
            mCornerRadius,
            Color.parseColor("#FF7684"),
            Color.parseColor("#FF7385"),
            Shader.TileMode.CLAMP
        ))
        canvas.drawLine(
            0F,
            height - mCornerRadius,
            0F,
            height - mCornerRadius - lineHeight,
            mLinePaint
        )
    }

    /**
     * 画左上
     */
    private fun drawLeftTop(canvas: Canvas) {
        if (mProgress >= 100) {
            mLinePaint.shader = (null)
            mCornerPaint.color = (Color.parseColor("#FF7385"))
            // Drawn only at 100 or more, closing the border. 180° to 270° is the quarter from the
            // left side of the oval up to its top.
            canvas.drawArc(
                mCornerWidth / 2,
                mCornerWidth / 2,
                mCornerRadius * 2 - mCornerWidth / 2,
                mCornerRadius * 2 - mCornerWidth / 2,
                180F,
                90F,
                false,
                mCornerPaint
            )
        }
    }


}
