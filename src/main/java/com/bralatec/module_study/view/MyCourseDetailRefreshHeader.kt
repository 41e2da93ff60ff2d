/*
 * Pull-to-refresh header for SmartRefreshLayout, built in code as a centred horizontal row holding
 * one grey 14sp text view, at least 60 dp tall. The refresh callbacks are left empty, so the
 * header reacts to no drag or state change. It only tells the layout to move it with the content
 * and to allow 500 ms for the finish animation.
 */
package com.bralatec.module_study.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.util.SmartUtil
import com.bralatec.lib_common.R

class MyCourseDetailRefreshHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), RefreshHeader {

    private var mHeaderText: TextView? = null

    init {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        mHeaderText = TextView(context)
        mHeaderText?.apply {
            textSize = 14F
            setTextColor(ColorUtils.getColor(R.color.color_999))
        }

        val loadingDrawable = ContextCompat.getDrawable(context, R.drawable.loading_drawable)

        val lpProgress = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only the left margin is set, shifting the centred text 10 dp to the right.
        lpProgress.setMargins(SmartUtil.dp2px(10F), 0, 0, 0)

        addView(mHeaderText, lpProgress)
        minimumHeight = SmartUtil.dp2px(60F)
    }

    /**
     * Returning false tells the layout that this header takes no horizontal drag.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /**
     * Translate makes the header slide down with the content as it is pulled, rather than stay
     * fixed behind it.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): MyCourseDetailRefreshHeader {
        return this
    }

    /**
     * Theme colours the layout passes in are ignored; the text keeps its fixed grey.
     */
    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        //刷新初始化的时候会调用
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        //水平拖动的时候会调用
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        //松开的时候会调用
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        //状态改变
    }

    /**
     * The returned 500 is how many milliseconds the layout gives the finish animation before the
     * header retracts.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        //刷新完成会调用，控制动画结束的

        return 500
    }
}
