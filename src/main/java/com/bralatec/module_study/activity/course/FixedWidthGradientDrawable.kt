/*
 * A gradient drawable that keeps a fixed width centered horizontally within the bounds it is
 * given.
 */
package com.bralatec.module_study.activity.course

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

class FixedWidthGradientDrawable : GradientDrawable {
    private var width: Int

    constructor(width: Int) : super() {
        this.width = width
    }

    constructor(orientation: GradientDrawable.Orientation, colors: IntArray, width: Int) : super(orientation, colors) {
        this.width = width
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        // Negative left or non-positive right passes the bounds through unchanged.
        if (left >= 0 && right > 0) {
            val halfFix = width / 2
            val centerX = (left + right) / 2
            // For width 40 and bounds 0 to 100, the center is 50 and the drawn span is 30 to 70;
            // an odd width loses one pixel to integer halving.
            super.setBounds(centerX - halfFix, top, centerX + halfFix, bottom)
        } else {
            super.setBounds(left, top, right, bottom)
        }
    }
}
