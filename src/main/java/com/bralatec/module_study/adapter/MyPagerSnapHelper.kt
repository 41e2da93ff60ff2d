/*
 * Snaps a RecyclerView so that the target child's decorated start lines up with the list's start
 * padding, rather than with its center as the base PagerSnapHelper does. The snap machinery calls
 * calculateDistanceToFinalSnap, which measures each scrollable axis with distanceToCenter. Each
 * axis uses its own OrientationHelper, cached in a field and rebuilt when the layout manager
 * changes.
 */
package com.bralatec.module_study.adapter

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class MyPagerSnapHelper : PagerSnapHelper() {
    /**
     * Lazily built per axis and replaced whenever a different layout manager is passed in, so the
     * measurements always come from the current one.
     */
    private var mVerticalHelper: OrientationHelper? = null
    private var mHorizontalHelper: OrientationHelper? = null


    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        } else {
            // The check is by identity: a helper measures through the layout manager it was
            // created for, so a swapped layout manager needs a new helper.
            if (mVerticalHelper!!.layoutManager !== layoutManager) {
                mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
        }
        return mVerticalHelper!!
    }


    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            if (mHorizontalHelper!!.layoutManager !== layoutManager) {
                mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
        }
        return mHorizontalHelper!!
    }


    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Index 0 holds the horizontal distance and index 1 the vertical one; an axis that cannot
        // scroll gets 0, so the snap never moves along it.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            // 计算目标view, 的顶部与我们规定的位置（这里为top）之间的距离
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }


    /**
     * Despite its name, this measures to the start edge. For example, a decorated start of 120 and
     * startAfterPadding of 16 give 104 to scroll forward, and a child already past the start gives
     * a negative value.
     */
    private fun distanceToCenter(targetView: View, helper: OrientationHelper): Int {
        //拿到view当前左变现的位置
        val childStart: Int = helper.getDecoratedStart(targetView)
        return childStart - helper.startAfterPadding
    }
}
