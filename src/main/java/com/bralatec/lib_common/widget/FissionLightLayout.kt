/*
 * Same click routing as FissionLayout, but it inflates layout_fission_light and shows a shorter
 * share message.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import com.blankj.utilcode.util.SpanUtils
import com.bralatec.lib_common.R

open class FissionLightLayout @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FissionLayout(mContext, attrs, defStyleAttr) {
    /**
     * The parent init reads this getter, so it returns a constant resource rather than subclass
     * state.
     */
    override val layoutId: Int
        get() = R.layout.layout_fission_light

    override fun setNumber(coin: Float, base: Float) {
        // Rounds up in the same way as the parent: coin 25 with base 10 gives 3 friends.
        val number = Math.ceil((coin / base).toDouble()).toInt()
        SpanUtils.with(tvMsg)
                .append("成功分享" + number + "个好友")
                .append("免费获得").setBold()
                .create()
    }
}
