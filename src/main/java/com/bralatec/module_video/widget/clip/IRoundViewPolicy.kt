/*
 * Steps a view hands to a policy: the radius, its layout bounds, and hooks before and after each
 * dispatchDraw on the same canvas.
 */
package com.bralatec.module_video.widget.clip

import android.graphics.Canvas

interface IRoundViewPolicy {
    //设置圆角半径
    fun setCornerRadius(cornerRadius: Float)
    //布局
    fun onLayout(left: Int, top: Int, right: Int, bottom: Int)
    //dispatchDraw开始执行
    fun beforeDispatchDraw(canvas: Canvas)
    //dispatchDraw执行完毕
    fun afterDispatchDraw(canvas: Canvas)
}
