/*
 * Inflates layoutId into itself and shows a share prompt in tvMsg. A click anywhere on the layout
 * routes to "/user/fission", unless AntiShakeHelper reports the click as too fast. Subclasses
 * change the layout and message by overriding layoutId and setNumber.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.R

/**
 * 裂变分享
 */
open class FissionLayout @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    mContext, attrs, defStyleAttr
) {

    // 消息
    protected var tvMsg: TextView? = null

    /**
     * This is read from init while the superclass is being constructed, before subclass fields are
     * set. An override must return a value that needs no subclass state, as a constant resource
     * does.
     */
    open val layoutId: Int
        get() = R.layout.layout_fission

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(getContext()).inflate(layoutId, this)
        tvMsg = findViewById(R.id.tvMsg)
        setOnClickListener { v ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            RouteCenter.navigate("/user/fission")
        }
    }

    open fun setNumber(coin: Float, base: Float) {
        // The count rounds up: coin 25 with base 10 gives 3. If base is 0 and coin is above 0, the
        // division gives infinity and toInt yields Int.MAX_VALUE.
        val number = Math.ceil((coin / base).toDouble()).toInt()
        // Only the second segment, "免费获得", is bold. create writes the result into tvMsg.
        SpanUtils.with(tvMsg)
            .append("分享" + number + "个好友成功下载APP可")
            .append("免费获得").setBold()
            .create()
    }
}
