/*
 * After the normal ScrollView measure, resizes targetFillView so the scroll content is at least as
 * tall as the viewport. It takes the first child's measured height, subtracts the target's
 * measured height to get the rest of the content, and sets the target's layout height to the
 * leftover space or to 0. If that changes anything, it measures again and may request a layout of
 * the target, then reports to callback. The math treats the target's measured height as part of
 * the first child's, and targetFillView and callback must be set before a measure pass to take
 * effect.
 */
package com.bralatec.module_study.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.annotation.RequiresApi
import androidx.core.view.children

/**
 *    desc   : 在测量时动态改变ScrollView内容中targetFillView的高度，
 *             内容不足一屏时由targetFillView填满剩余空间，内容超出时targetFillView高度为0。
 */
class WatchScrollView : ScrollView {
    /**
     * 需要动态调整高度以填满剩余空间的View
     *
     */
    var targetFillView: View? = null

    /**
     * All constructors only pass through to ScrollView; targetFillView and callback start as null,
     * so no adjustment happens until targetFillView is assigned.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The four-argument ScrollView constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Example: measured height 800 and padding plus child margins 20 give area 780; a child of 600
     * with a target of 100 leaves 500, and 500 + 5 < 780, so the target gets 280. With 778 of
     * other content, 783 is not below 780, so the target gets 0. The 5 px slack keeps near-full
     * content from getting a sliver of filler.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass must run first so that measuredHeight and the child's measured sizes
        // exist for the calculation below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 只在未设置fillViewport、有子布局且设置了targetFillView时处理
        if (!isFillViewport && childCount > 0 && null != targetFillView) {
            val packageInfo = context.applicationInfo
            val firstChild = children.first()
            // ScrollView is a FrameLayout, so its child normally carries FrameLayout.LayoutParams;
            // any other params type makes this cast throw.
            val lp = children.first().layoutParams as FrameLayout.LayoutParams
            // ===============测量内边距以及子布局边距占用的空间===============
            val marginTB = if (packageInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
                paddingLeft
                paddingRight
                val marginLeft = lp.leftMargin
                val marginRight = lp.rightMargin
                // When the app targets API 23 or higher, the child's top and bottom margins are
                // also taken from the space.
                paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin
            } else {
                paddingLeft
                paddingRight
                // Below API 23 only the vertical padding is subtracted.
                paddingTop + paddingBottom
            }
            // =================================================================

            // targetView原先的布局高度
            val oldHeight = targetFillView!!.layoutParams.height
            val oldMeasuredHeight = targetFillView!!.measuredHeight

            // 本View最大能占用的空间（减去边距）
            val area = (measuredHeight - marginTB)
            // =======1、动态调整Target view使其填充父容器======
            val visibleHeight = firstChild.measuredHeight
            // 除去targetFillView后子布局占用的高度
            val oldVisibleHeight = visibleHeight - targetFillView!!.measuredHeight
            // 可用空间有剩余
            if (oldVisibleHeight + 5 < area) {
                // 用targetFillView填充剩余空间
                targetFillView!!.layoutParams.height = area - oldVisibleHeight
            } else {
                // 内容已撑满容器，height = 0
                targetFillView!!.layoutParams.height = 0
            }
            // =======2、targetView的布局高度改变后需要再次调用父类重新测量======
            if (targetFillView!!.layoutParams.height != oldHeight) {
                // Re-measures so the child and the target pick up the new layout height in this
                // same pass; without it they would keep the stale size until the next measure.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                // 布局高度未变，但与当前高度一致而与测量高度不一致时也需要重新测量
                if (targetFillView!!.layoutParams.height == targetFillView!!.height && targetFillView!!.layoutParams.height != targetFillView!!.measuredHeight) {
                    // The layout height is unchanged and matches the laid-out height, but the
                    // measured height lags behind, so a fresh measure brings it in line.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
            // =======3、测量高度与布局高度不一致时请求targetFillView重新布局======
            if (targetFillView!!.measuredHeight != targetFillView!!.layoutParams.height) {
                // If measuring still did not yield the requested height, this schedules another
                // layout pass for the target.
                targetFillView!!.requestLayout()
            }

            // 通知测量完成
            callback?.onMeasureFinished(this)
        }
    }

    /**
     * Both child-measure overrides only delegate to ScrollView and change nothing.
     */
    override fun measureChild(child: View?, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec)
    }

    override fun measureChildWithMargins(child: View?, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
    }

    /**
     * Invoked at the end of each onMeasure that runs the fill adjustment, not on passes that skip
     * it.
     */
    var callback: Callback? = null

    interface Callback {
        fun onMeasureFinished(v: WatchScrollView)

    }
}
