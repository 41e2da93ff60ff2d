/*
 * Contract for views that accept a corner radius and receive their layout bounds.
 */
package com.bralatec.module_video.widget.clip

interface IRoundView {
    fun setCornerRadius(cornerRadius: Float)
    fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
}
