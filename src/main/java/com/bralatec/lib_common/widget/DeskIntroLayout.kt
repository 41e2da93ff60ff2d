/*
 * A TextView with a fixed notice text and style applied in code. Every constructor calls init, so
 * text, color and size from XML attributes are overwritten.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.graphics.text.LineBreaker
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bralatec.lib_common.R

/**
 * 桌面提示
 */
class DeskIntroLayout : AppCompatTextView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Does nothing beyond the superclass behavior.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    private fun init() {
        includeFontPadding = false
        text = "温馨提示：购买后支持电脑端观看，百度搜索“示例学堂APP官网”或“www.sample-school.example”，点击右上角“我的课程”."
        // High-quality breaking and full hyphenation need API 23, and inter-word justification
        // needs API 26. Older devices keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            breakStrategy = LineBreaker.BREAK_STRATEGY_HIGH_QUALITY
            hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_FULL
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
            }
        }

        setTextColor(ContextCompat.getColor(context, R.color.color_999))
        // The size is in sp, so it scales with the user's font setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
    }
}
