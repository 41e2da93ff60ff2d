/*
 * Supplies a SmartRefreshLayout header built in code: a horizontal row holding a small tinted
 * spinner and a text label. The layout calls onStateChanged to switch the label between pull,
 * release and refreshing prompts, and onMoving to show the spinner while the header moves. When
 * refreshing ends, onFinish hides the spinner, shows a success or failure message and holds it 500
 * ms before the header springs back. Primary colors, drag start and horizontal drag callbacks are
 * empty.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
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

class SimpleRefreshHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), RefreshHeader {
    private var mHeaderText: TextView
    /**
     * Nullable but assigned in init, which runs after this null initializer because it is declared
     * later.
     */
    private var mProgress: ProgressBar? = null

    override fun getView(): SimpleRefreshHeader {
        return this//真实的视图就是自己，不能返回null
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // The header moves along with the pulled content.
        return SpinnerStyle.Translate//指定为平移，不能为null
    }

    override fun setPrimaryColors(vararg colors: Int) {}
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}
    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int,
        height: Int, maxDragHeight: Int
    ) {
        // Shown on every movement, so the next drag brings the spinner back after onFinish hid it.
        mProgress?.visibility = View.VISIBLE
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        mProgress?.visibility = View.GONE
        if (success) {
            mHeaderText.text = "刷新完成"
        } else {
            mHeaderText.text = "刷新失败"
        }
        // The return value is the delay in milliseconds before the header retracts.
        return 500 //延迟500毫秒之后再弹回
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}
    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            // The label changes only for these states; any other state, such as the finish state,
            // keeps the current text, including the finish message.
            RefreshState.None, RefreshState.PullDownToRefresh -> mHeaderText.text = "下拉开始刷新"
            RefreshState.Refreshing -> mHeaderText.text = "正在刷新"
            RefreshState.ReleaseToRefresh -> mHeaderText.text = "释放立即刷新"
            else -> {}
        }
    }

    /**
     * The spinner starts hidden until the first drag.
     */
    init { //初始化标题和进度条
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        mHeaderText = TextView(context)
        mHeaderText.textSize = 10f
        mHeaderText.setTextColor(ColorUtils.getColor(R.color.white))
        mProgress = ProgressBar(context)
        mProgress?.indeterminateTintList = ColorStateList.valueOf(
            ColorUtils.getColor(
                R.color.colorAccent
            )
        )
        mProgress?.indeterminateDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.loading_drawable
        )
        // The spinner is 15 dp square, and the label sits 10 dp to its right.
        addView(mProgress, SmartUtil.dp2px(15f), SmartUtil.dp2px(15f))
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(SmartUtil.dp2px(10f), 0, 0, 0)
        addView(mHeaderText, layoutParams)
        // Keeps the header at least 60 dp tall, whatever its content.
        minimumHeight = SmartUtil.dp2px(60f)
        mProgress?.visibility = View.GONE
    }
}
