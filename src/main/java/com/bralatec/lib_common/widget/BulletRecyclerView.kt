/*
 * A RecyclerView that draws no overscroll glow and reports no bottom fading edge. It also refuses
 * every touch, so the user cannot scroll it or tap its items.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

class BulletRecyclerView : RecyclerView {


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        edgeEffectFactory = object : EdgeEffectFactory() {
            override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
                return object : EdgeEffect(context) {
                    /**
                     * Returning false without drawing suppresses the overscroll effect at every
                     * edge.
                     */
                    override fun draw(canvas: Canvas): Boolean {
                        return false
                    }
                }
            }
        }
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return 0F
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }


}
