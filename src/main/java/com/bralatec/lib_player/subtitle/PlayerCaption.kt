/*
 * Applies a subtitle style to a TextView and draws its edge effects. setCaptionStyle stores the
 * colours and edge type and sets the text colour and drop shadow. delegateDraw then picks a
 * drawing routine for the stored edge type and calls the view's defaultDraw once or twice,
 * changing and restoring paint settings around those calls.
 */
package com.bralatec.lib_player.subtitle

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import kotlin.math.roundToInt

class PlayerCaption(textView: TextView) : SubtitleTextViewDelegate {

    var textView: TextView? = null
    var textColor = -0x1
    var backgroundColor = Color.BLACK
    var edgeType = 0
    var edgeColor = 0

    private var spacingAdd = 0f
    private var spacingMult = 0f

    private var cornerRadius = 0f
    private var outlineWidth = 0f
    private var shadowRadius = 0f
    private var shadowOffset = 0f

    init {
        this.textView = textView

        // The indexes 0 and 1 used below must follow the order of this array.
        val viewAttr = intArrayOf(
            android.R.attr.lineSpacingExtra,
            android.R.attr.lineSpacingMultiplier
        )
        // With a null attribute set, the values come from the context's theme, and the defaults 0
        // and 1 apply when the theme lacks them.
        val array = textView.context.obtainStyledAttributes(null, viewAttr, 0, 0)
        val defaultSpacingAdd = 0
        spacingAdd = array.getDimensionPixelSize(0, defaultSpacingAdd).toFloat()
        val defaultSpacingMult = 1f
        spacingMult = array.getFloat(1, defaultSpacingMult)
        array.recycle()

        val displayMetrics = textView.context.resources.displayMetrics
        // This converts 2dp to whole pixels. For example, at densityDpi 480 it gives 2 × 480 / 160
        // = 6, and the outline width, shadow radius and shadow offset all reuse that value.
        cornerRadius = (2f * displayMetrics.densityDpi.toFloat() / 160f).roundToInt().toFloat()
        outlineWidth = cornerRadius
        shadowRadius = outlineWidth
        shadowOffset = shadowRadius
    }

    fun setCaptionStyle(captionStyle: SubtitleStyleSetting, invalidate: Boolean) {
        textColor = captionStyle.foregroundColor
        backgroundColor = captionStyle.backgroundColor
        edgeType = captionStyle.edgeType
        edgeColor = captionStyle.edgeColor
        textView?.setTextColor(textColor)
        // Only the drop-shadow type uses the TextView's shadow layer here; any other type clears
        // it.
        if (edgeType == SubtitleStyleSetting.EDGE_TYPE_DROP_SHADOW) {
            textView?.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, edgeColor)
        } else {
            textView?.setShadowLayer(0f, 0f, 0f, 0)
        }

        if (invalidate) {
            textView?.invalidate()
        }
    }

    /**
     * Draws the text twice. The first pass is a rounded stroke of outlineWidth in the edge colour,
     * and the second pass restores the text colour and paint settings and draws the normal fill on
     * top, so the stroke shows only as an outline.
     */
    private fun drawEdgeOutline(view: SubtitleTextViewInterface, c: Canvas) {
        val textPaint = textView!!.paint
        val previousStyle = textPaint.style
        val previousDrawableState = textPaint.strokeJoin
        val previousStrokeWidth = textPaint.strokeWidth
        textView?.setTextColor(edgeColor)
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.strokeJoin = Paint.Join.ROUND
        textPaint.strokeWidth = outlineWidth
        view.defaultDraw(c)
        textView?.setTextColor(textColor)
        textPaint.style = previousStyle
        textPaint.strokeJoin = previousDrawableState
        textPaint.strokeWidth = previousStrokeWidth
        view.defaultDraw(c)
    }

    /**
     * Draws the text twice with opposite shadows, one up-left and one down-right, offset by half
     * the shadow radius (3px when the radius is 6). Raised uses white above and the edge colour
     * below, and depressed swaps the two colours.
     */
    private fun drawEdgeRaisedOrDepressed(view: SubtitleTextViewInterface, c: Canvas) {
        val textPaint = textView!!.paint
        val previousStyle = textPaint.style
        textPaint.style = Paint.Style.FILL
        val raised = edgeType == SubtitleStyleSetting.EDGE_TYPE_RAISED
        val colorUp = if (raised) Color.WHITE else edgeColor
        val colorDown = if (raised) edgeColor else Color.WHITE
        val offset = shadowRadius / 2f

        textView?.setShadowLayer(shadowRadius, -offset, -offset, colorUp)
        view.defaultDraw(c)
        textView?.setShadowLayer(shadowRadius, offset, offset, colorDown)
        view.defaultDraw(c)
        textPaint.style = previousStyle
    }

    override fun delegateDraw(view: SubtitleTextViewInterface, canvas: Canvas) {
        when (edgeType) {
            SubtitleStyleSetting.EDGE_TYPE_NONE, SubtitleStyleSetting.EDGE_TYPE_DROP_SHADOW -> {
                view.defaultDraw(canvas)
            }

            SubtitleStyleSetting.EDGE_TYPE_OUTLINE -> {
                drawEdgeOutline(view, canvas)
            }

            else -> {
                drawEdgeRaisedOrDepressed(view, canvas)
            }
        }
    }
}
