/*
 * Detach-time cleanup for the player course list: it removes itself from the watched view, then
 * clears all scroll listeners on the RecyclerView.
 */
package com.bralatec.module_study.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/***
 * 视图从窗口分离时，移除自身并清除 RecyclerView 的所有 OnScrollListener.
 */
class FreePlazaRvPlayerRecyclerDetachListener constructor(
    private val attachedView: View, private val rvCourses: RecyclerView
) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        attachedView.removeOnAttachStateChangeListener(this)
        rvCourses.clearOnScrollListeners()
    }
}
