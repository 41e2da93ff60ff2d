/*
 * Draws a card-like progress view. It shows a rounded rectangle filled with a cover bitmap when
 * one is set, with a translucent mask over it and the percentage centered. Across the lower 30% it
 * draws a white strip holding a progress line and a fixed title. Colors, stroke width and text
 * size come from styled attributes in init and can then be overwritten through the public fields.
 * Most paints and rectangles are lazy, so they take those field values and the view size at first
 * draw, and later changes do not reach them. updateProgress stores a new value and invalidates the
 * view so it redraws.
 */
package com.bralatec.module_main.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.bralatec.module_main.R
import com.bralatec.module_main.utils.BitmapUtils

/**
 *描述：带背景图的进度view
 */
class ProgressView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : View(context, attrs, defStyle) {

    /**
     * Constructor for code use: attrs is null, so init falls back to the default passed to each
     * getter.
     */
    constructor(context: Context) : this(context, null, 0)

    /**
     * 外层线条的宽度
     */
    var mRoundWidth = 0f

    /**
     * 内外层颜色
     */
    var mOutColor = 0
    var mInnerColor = 0

    /**
     * 进度区文本的大小
     */
    var mTextSize = 25f

    /**
     * 文本进度的颜色
     */
    var mTextColor = 0

    //背景画笔
    private val mBackgroundPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true // 抗锯齿
        }
    }

    private val baseWhitePaint: Paint by lazy {
        Paint().apply {
            color = context.resources.getColor(R.color.white)
            isAntiAlias = true // 抗锯齿
        }
    }

    private val titlePaint: Paint by lazy {
        Paint().apply {
            color = context.resources.getColor(R.color.main_gray)
            textSize = mTextSize
            isAntiAlias = true // 抗锯齿
        }
    }

    private val mMaskPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true // 抗锯齿
            color = context.resources.getColor(R.color.main_gray_alpha)
        }
    }

    //颜色混合模式
    private val paintMode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    //背景矩形
    private val backgroundRect: RectF by lazy {
        // Captures width and height at first use, so it has to be read after layout; onDraw is its
        // first reader.
        RectF(Rect(0, 0, width, height))
    }

    private val whiteBaseRect: Rect by lazy {
        // Covers the bottom 30% of the view. A 100 px tall view gives the band from y 70 to 100.
        Rect(0, (height * 0.7).toInt(), width, height)
    }

    /**
     * Its color is read once from mInnerColor. No stroke width is set, so lines drawn with it use
     * the Paint default.
     */
    private val progressBackground: Paint by lazy {
        Paint().apply {
            color = mInnerColor

        }
    }

    private val progressOutLine: Paint by lazy {
        Paint().apply {
            color = mOutColor

        }
    }

    private var mBackgroundPath: String = ""

    //背景图
    var mBackground: Bitmap? = null

    /**
     * Source rectangle for drawBitmap, covering the whole decoded bitmap. It stays null until a
     * background is loaded.
     */
    private var bitmapRect: Rect? = null

    val mTextPaint: Paint by lazy {
        Paint().apply {
            textSize = mTextSize
            color = mTextColor
            isAntiAlias = true // 抗锯齿
        }
    }

    private var mCurrentProgress = 0

    /**
     * Upper bound for progress; percent is progress divided by this value.
     */
    private val mMax = 100

    private val rectF: RectF by lazy {
        RectF(
            mRoundWidth / 2, mRoundWidth / 2, //左上角XY
            width - mRoundWidth / 2,  //右下角X
            height - mRoundWidth / 2
        )
    }

    init {
        // Each default is the field's current value, with mRoundWidth converted from dp and
        // mTextSize from sp. Without attributes, the text size becomes 25 sp in pixels and the
        // round width stays 0.
        val array = context.obtainStyledAttributes(attrs, R.styleable.main_CircleProgressView)
        mInnerColor =
            array.getColor(R.styleable.main_CircleProgressView_main_innerCicleColor, mInnerColor)
        mOutColor = array.getColor(R.styleable.main_CircleProgressView_main_outCicleColor, mOutColor)
        mRoundWidth = array.getDimension(
            R.styleable.main_CircleProgressView_main_roundWidth,
            ConvertUtils.dp2px(mRoundWidth).toFloat()
        )
        mTextSize = array.getDimensionPixelSize(
            R.styleable.main_CircleProgressView_main_progressTextSize,
            ConvertUtils.sp2px(mTextSize)
        ).toFloat()
        mTextColor =
            array.getColor(R.styleable.main_CircleProgressView_main_progressTextColor, mTextColor)
        // Returns the TypedArray for reuse, so it must come after the last read.
        array.recycle()
    }

    fun setBackgroundPath(coverPath: String) {
        mBackgroundPath = coverPath
        mBackground = initBackground()
    }

    private fun initBackground(): Bitmap? {

        // Decodes the image with BitmapUtils.compressBySize and keeps its full bounds as the
        // source rectangle for drawing.
        if (this.mBackgroundPath.isNotEmpty()) {
            val bitmap = BitmapUtils.compressBySize(mBackgroundPath, 120, 80)
            bitmapRect = Rect(0, 0, bitmap.width, bitmap.height)
            return bitmap
        }
        return null
    }

    /**
     * Values above 100 and repeats of the current value are ignored and cause no redraw; negative
     * values are accepted.
     */
    fun updateProgress(progress: Int) {
        //更新进度
        if (progress <= mMax && progress != mCurrentProgress) {
            mCurrentProgress = progress
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The off-screen layer lets SRC_IN keep the bitmap only where the rounded rectangle was
        // just drawn, which clips the image to rounded corners; restoreToCount then merges the
        // layer.
        val layer = canvas.saveLayer(backgroundRect, null)
        canvas.drawRoundRect(backgroundRect, 10f, 10f, mBackgroundPaint)
        //设置混合模式
        mBackgroundPaint.xfermode = paintMode
        //绘制缩放后图片
        if (mBackground != null) {
            canvas.drawBitmap(mBackground!!, bitmapRect, backgroundRect, mBackgroundPaint)
        }
        //清除混合模式
        mBackgroundPaint.xfermode = null
        canvas.restoreToCount(layer)
        // The mask is drawn after the layer is merged, so it dims the whole rounded area whether
        // or not an image is set.
        canvas.drawRoundRect(backgroundRect, 10f, 10f, mMaskPaint)

        //画进度文本
        val percent = mCurrentProgress.toFloat() / mMax  // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
        // Progress 45 gives percent 0.45 and the text 45%.
        val text = "${(100 * percent).toInt()}%" // 中间的进度百分比

        mTextPaint.getTextBounds(text, 0, text.length, bounds)
        //文字居中
        val baseline =
            height / 2f + ((mTextPaint.fontMetricsInt.bottom - mTextPaint.fontMetricsInt.top) / 2 - mTextPaint.fontMetricsInt.bottom)

        // The baseline is half the height plus half the font box height minus its bottom metric,
        // which centers the glyphs vertically. x centers the text by its measured bounds width.
        canvas.drawText(
            text,
            (width / 2 - bounds.width() / 2).toFloat(),
            baseline,
            mTextPaint
        )

        //绘制title，白色base
        canvas.drawRect(RectF(whiteBaseRect), baseWhitePaint)
        canvas.drawLine(
            0f,
            height * 0.7f,
            width.toFloat(),
            height * 0.7f,
            progressBackground
        )
        // Drawn over the full-width line, it runs from the left edge to percent of the width. At
        // 45% of a 200 px view it ends at x 90.
        canvas.drawLine(
            0f,
            height * 0.7f,
            percent * width,
            height * 0.7f,
            progressOutLine
        )

        val title = "发布中.."

        mTextPaint.getTextBounds(title, 0, title.length, bounds)

        // The y value centers the text in the bottom band. With height 100 and text height 10, it
        // is 100 - (15 - 5) = 90, so the text spans 80 to 90 around the band center at 85.
        canvas.drawText(
            title,
            (width / 2 - bounds.width() / 2).toFloat(),
            height - (height * 0.3 / 2 - bounds.height() / 2).toFloat(),
            titlePaint
        )

    }

    //文本边界
    private val bounds = Rect()



}
