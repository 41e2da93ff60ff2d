/*
 * After the watched view detaches, this listener removes itself from that view and clears all
 * tab-selected listeners registered on the TabLayout.
 */
package com.bralatec.module_study.adapter

import android.view.View
import com.google.android.material.tabs.TabLayout

/***
 * 视图从窗口分离时，移除自身并清除 TabLayout 的所有 OnTabSelectedListener.
 */
class FreePlazaTabDetachListener constructor(
    private val attachedView: View, private val tabLayout: TabLayout
) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        attachedView.removeOnAttachStateChangeListener(this)
        tabLayout.clearOnTabSelectedListeners()
    }
}
