/*
 * Collects the views counted as exposed by walking a view tree to a limited depth. It keeps each
 * on-screen view that carries an exposure entity, and a view tagged full-display only if it is not
 * clipped. setExposureTag writes the two view tags that the walk reads back, and one Rect is
 * reused through the walk as scratch output for getGlobalVisibleRect.
 */
package com.bralatec.lib_common.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.bralatec.lib_base.bean.statistic.ExposureEntity
import com.bralatec.lib_common.R

/**
 * @See {@link collectExposure}
 */

fun View.isVisual(rect : Rect? = null) : Boolean {
    val r = rect ?: Rect()
    return getGlobalVisibleRect(r)
}

/**
 * True when the view is off screen or its visible rect is smaller than its measured size; e.g.
 * measured 200x100 but visible 200x60 counts as covered.
 */
fun View.isCover(rect : Rect? = null) : Boolean {
    val r = rect ?: Rect()
    return !(getGlobalVisibleRect(r) &&
            r.width() >= this.measuredWidth &&
            r.height() >= this.measuredHeight)
}

fun View.setExposureTag(entity: ExposureEntity?, isFullDisplay: Boolean = false) {
    this.setTag(R.id.key_view_exposure_tag_full_display, isFullDisplay)
    this.setTag(R.id.key_view_exposure_tag_obj, entity)
}

fun View.getExposureTag() : ExposureEntity? {
    return this.getTag(R.id.key_view_exposure_tag_obj) as? ExposureEntity
}

fun View.isFullDisplayForExposure() : Boolean {
    val fullDisplay = this.getTag(R.id.key_view_exposure_tag_full_display)
    return if (fullDisplay is Boolean) {
        fullDisplay
    } else {
        false
    }
}

fun View.collectExposure(level : Int = 4) : List<View> {
    return collectExposure(null, null, level)
}

/**
 * The call form, collectExposure(recyclerView): the exposed views under view, four levels deep.
 */
fun collectExposure(view: View): List<View> = view.collectExposure(4)

/**
 * Results come in pre-order, parent before children, and level drops by one per depth, so level 4
 * visits the view and four levels of descendants. An off-screen view is skipped together with its
 * whole subtree.
 */
fun View.collectExposure(rect: Rect? = null, container : MutableList<View>? = null, level: Int = 3): List<View> {
    val exposure = container ?: mutableListOf()
    if (level < 0) return exposure
    val r = rect ?: Rect()
    if (isVisual(r)) {
        if (getExposureTag() != null) {
            val isFullDisplay = isFullDisplayForExposure()
            if (isFullDisplay) {
                if (!isCover(r)) {
                    exposure.add(this)
                }
            } else {
                exposure.add(this)
            }
        }
        if (this is ViewGroup) {
            exposure.addAll(this@collectExposure.collectChildrenExposure(r, null, level - 1))
        }
    }
    return exposure
}

private fun ViewGroup.collectChildrenExposure(rect: Rect? = null, container : MutableList<View>? = null, level : Int = 3) : List<View> {
    val exposure = container ?: mutableListOf()
    if (level < 0) return exposure

    val r = rect ?: Rect()
    for (index in 0 until childCount) {
        getChildAt(index)?.collectExposure(r, null, level)?.let { list ->
            exposure.addAll(list)
        }
    }

    return exposure
}
