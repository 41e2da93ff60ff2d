/*
 * Gives lookup and chained setters over the child views of one parent view, and caches each view
 * it finds in a SparseArray keyed by view id. Every setter finds its target through getView, which
 * goes through getViewOrNull and its cache, and then returns the holder so calls can be chained.
 * An id that cannot be found makes a setter throw an IllegalStateException. clearViewCache is the
 * only way to drop a cached entry, for example after a child view has been replaced.
 */
package com.bralatec.lib_common.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

open class CommonViewHolder(val parentView: View) {
    /**
     * Holds views that findViewById has already found. Misses are not stored, so an id that is not
     * found is searched again on every call.
     */
    private val views = SparseArray<View>()

    fun clearViewCache(viewId: Int) {
        views.remove(viewId)
    }

    /**
     * Throws an IllegalStateException through error() when neither the cache nor findViewById has
     * the id.
     */
    open fun <T : View> getView(viewId: Int): T {
        return getViewOrNull(viewId) ?: error("No view found with id $viewId")
    }

    /**
     * On a cache miss the view is searched once and stored, and the method returns at once. If the
     * search also fails, the method falls through and returns the cached value, which is null.
     */
    open fun <T : View?> getViewOrNull(viewId: Int): T? {
        val cachedView = views[viewId]
        if (cachedView == null) {
            parentView.findViewById<T>(viewId)?.let {
                views.put(viewId, it)
                return it
            }
        }
        // T is erased at runtime, so this cast does not check the requested subtype. A wrong type
        // shows up as a ClassCastException where the caller uses the result.
        return cachedView as? T
    }


    /**
     * Goes straight to findViewById each time and neither reads nor fills the cache.
     */
    open fun <T: View?> findView(viewId: Int): T{
        return parentView.findViewById(viewId)
    }

    open fun setText(viewId: Int, value: CharSequence?): CommonViewHolder {
        getView<TextView>(viewId).text = value
        return this
    }

    open fun setText(viewId: Int, @StringRes strId: Int): CommonViewHolder {
        getView<TextView>(viewId).setText(strId)
        return this
    }

    open fun setTextColor(viewId: Int, color: Int): CommonViewHolder {
        getView<TextView>(viewId).setTextColor(color)
        return this
    }

    open fun setTextColorRes(viewId: Int, @ColorRes colorRes: Int): CommonViewHolder {
        getView<TextView>(viewId).setTextColor(ContextCompat.getColor(parentView.context, colorRes))
        return this
    }

    open fun setImageResource(viewId: Int, @DrawableRes imageResId: Int): CommonViewHolder {
        getView<ImageView>(viewId).setImageResource(imageResId)
        return this
    }

    open fun setImageDrawable(viewId: Int, drawable: Drawable?): CommonViewHolder {
        getView<ImageView>(viewId).setImageDrawable(drawable)
        return this
    }

    open fun setImageBitmap(viewId: Int, bitmap: Bitmap?): CommonViewHolder {
        getView<ImageView>(viewId).setImageBitmap(bitmap)
        return this
    }

    open fun setBackgroundColor(viewId: Int, color: Int): CommonViewHolder {
        getView<View>(viewId).setBackgroundColor(color)
        return this
    }

    open fun setBackgroundResource(viewId: Int, @DrawableRes backgroundRes: Int): CommonViewHolder {
        getView<View>(viewId).setBackgroundResource(backgroundRes)
        return this
    }

    /**
     * A false value gives INVISIBLE, so the view keeps its layout space. Use setGone to remove
     * that space.
     */
    open fun setVisible(viewId: Int, isVisible: Boolean): CommonViewHolder {
        getView<View>(viewId).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        return this
    }

    /**
     * A true value gives GONE, which removes the view from layout, and a false value makes it
     * VISIBLE.
     */
    open fun setGone(viewId: Int, isGone: Boolean): CommonViewHolder {
        getView<View>(viewId).visibility = if (isGone) View.GONE else View.VISIBLE
        return this
    }

    open fun setEnabled(viewId: Int, isEnabled: Boolean): CommonViewHolder {
        getView<View>(viewId).isEnabled = isEnabled
        return this
    }
}
