/*
 * Clips a CardView to a rounded rectangle whose four corner radii come from the rcv_* attributes,
 * each defaulting to 0. The init block zeroes the card's own radius and replaces its background,
 * so the rounding comes only from the clip. onSizeChanged builds the path from the drawing rect,
 * and onDraw clips the canvas with it before drawing. No clip applies until the first size change.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet

import androidx.cardview.widget.CardView

import com.bralatec.lib_common.R

/**
 * <pre>
 *     desc  : CardView whose corners are clipped with a separate radius for each corner.
 *     <ul>
 *         <li>The CardView radius itself is reset to 0</li>
 *         <li>onDraw clips the canvas with the rounded clipPath before drawing</li>
 *     </ul>
 * </pre>
 */
class RadiusCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle
) : CardView(
    context, attrs, defStyleAttr
) {

    private var tlRadius: Float = 0.0f
    private var trRadius: Float = 0.0f
    private val brRadius: Float
    private val blRadius: Float
    private var clipPath: Path? = null

    init {
        radius = 0f
        // The typed array is read for all four dimensions and recycled only after the last read.
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView)
        tlRadius = obtainStyledAttributes.getDimension(R.styleable.RadiusCardView_rcv_topLeftRadiu, 0f)
        trRadius = obtainStyledAttributes.getDimension(R.styleable.RadiusCardView_rcv_topRightRadiu, 0f)
        brRadius = obtainStyledAttributes.getDimension(R.styleable.RadiusCardView_rcv_bottomRightRadiu, 0f)
        blRadius = obtainStyledAttributes.getDimension(R.styleable.RadiusCardView_rcv_bottomLeftRadiu, 0f)
        background = ColorDrawable()
        obtainStyledAttributes.recycle()
    }


    override fun onDraw(canvas: Canvas) {
        if (clipPath != null) {
            canvas.clipPath(clipPath!!)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val path = Path()
        val rectF = this.rectF
        // The radii array holds one x,y pair per corner in clockwise order from top-left:
        // top-left, top-right, bottom-right, bottom-left. For example, tl=8 gives the pair (8,8)
        // and a circular top-left corner.
        path.addRoundRect(
            rectF, floatArrayOf(
                tlRadius, tlRadius, trRadius, trRadius,
                brRadius, brRadius, blRadius, blRadius
            ), Path.Direction.CW
        )
        this.clipPath = path
    }

    /**
     * getDrawingRect includes the scroll offset, so an unscrolled 200x100 view yields
     * (0,0,200,100).
     */
    private val rectF: RectF
        private get() {
            val rect = Rect()
            getDrawingRect(rect)
            return RectF(rect)
        }

    /**
     * These setters only update the fields; the new radius is used the next time onSizeChanged
     * builds clipPath.
     */
    fun setTopLeftRadius(radius: Int) {
        tlRadius = radius.toFloat()
    }

    fun setTopRightRadius(radius: Int) {
        trRadius = radius.toFloat()
    }

    fun setTopRadius(radius: Int) {
        trRadius = radius.toFloat()
        tlRadius = trRadius
    }
}
