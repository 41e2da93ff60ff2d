/*
 * Helpers for finding ancestor views and for sending RecyclerView adapter notifications outside a
 * layout pass. Each notify function checks isComputingLayout. If layout is running, it posts the
 * call to the view's queue, where it checks again and drops the update if layout is still running
 * or, for all but the single-argument changed call, the view is detached. Otherwise it notifies at
 * once. Change notifications for a BaseQuickAdapter are shifted by its header count, while insert
 * and remove calls pass positions unchanged.
 */
package com.bralatec.lib_common.widget

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Returns this view or its nearest ancestor that is a RecyclerView other than [exclude], or null.
 */
@JvmOverloads
fun View.findRecyclerView(exclude : View? = null): RecyclerView? {
    // The receiver itself counts, so calling this on a RecyclerView returns it unless it is
    // exclude. Passing exclude lets a nested list find the one enclosing it.
    if (this is RecyclerView && this != exclude) {
        return this
    }

    var parent: View? = this.parent as? View
    while (parent != null) {
        if (parent is RecyclerView && parent != exclude) {
            return parent
        }
        parent = parent.parent as? View
    }

    return null
}

/**
 * With useCache the platform's rootView is returned. Otherwise the walk climbs parents and stops
 * at the first parent that is not a View, so a detached subtree yields its top-most view.
 */
fun View.findRootView(useCache: Boolean = false) : View {

    if (useCache) {
        return rootView
    }

    var view: View = this
    while (view.parent != null) {
        val parent = view.parent
        if (parent !is View) {
            break
        }

        view = view.parent as View
    }


    return view
}

/**
 * pos is a data position: for a BaseQuickAdapter with 1 header, pos 2 is notified as adapter
 * position 3.
 */
fun RecyclerView.notifyItemChangedCompat(pos: Int) {
    if (this.isComputingLayout) {
        // The posted block runs after the current layout pass; an update it skips is not retried.
        this.post {
            if (this.isComputingLayout) {
                return@post
            }

            val adapter = this.adapter
            when (adapter) {
                is BaseQuickAdapter<*, *> -> {
                    adapter.notifyItemChanged(pos + adapter.headerLayoutCount)
                }
                else -> {
                    adapter?.notifyItemChanged(pos)
                }
            }
        }
    } else {
        val adapter = this.adapter
        when (adapter) {
            is BaseQuickAdapter<*, *> -> {
                val compatadapter = this.adapter
                if (compatadapter is BaseQuickAdapter<*, *>) {
                    compatadapter.notifyItemChanged(pos + compatadapter.headerLayoutCount)
                }
            }
            else -> {
                adapter?.notifyItemChanged(pos)
            }
        }
    }
}

/**
 * Works like the single-position variant, but the payload reaches the adapter for partial binding,
 * and the deferred call also requires the view to be attached.
 */
fun RecyclerView.notifyItemChangedCompat(pos: Int, payload : Any) {
    if (this.isComputingLayout) {
        this.post {
            if (this.isComputingLayout || !this.isAttachedToWindow) {
                return@post
            }

            val adapter = this.adapter
            when (adapter) {
                is BaseQuickAdapter<*, *> -> {
                    adapter.notifyItemChanged(pos + adapter.headerLayoutCount, payload)
                }
                else -> {
                    adapter?.notifyItemChanged(pos, payload)
                }
            }

        }
    } else {
        val adapter = this.adapter
        when (adapter) {
            is BaseQuickAdapter<*, *> -> {
                val compatadapter = this.adapter
                if (compatadapter is BaseQuickAdapter<*, *>) {
                    compatadapter.notifyItemChanged(pos + compatadapter.headerLayoutCount, payload)
                }
            }
            else -> {
                adapter?.notifyItemChanged(pos, payload)
            }
        }
    }
}

/**
 * before, the notify call and next run in that order on either path; if the posted block bails
 * out, neither runnable runs.
 */
fun RecyclerView.notifyDataSetChangedCompat(before : Runnable? = null, next: Runnable? = null) {
    if (this.isComputingLayout) {
        this.post {
            if (this.isComputingLayout || !this.isAttachedToWindow) {
                return@post
            }

            before?.run()

            this.adapter?.notifyDataSetChanged()

            next?.run()
        }
    } else {
        before?.run()

        this.adapter?.notifyDataSetChanged()

        next?.run()
    }
}

/**
 * pos is passed to the adapter as is, with no header offset.
 */
fun RecyclerView.notifyItemInsertedCompat(pos: Int) {

    if (this.isComputingLayout) {
        this.post {
            if (this.isComputingLayout || !this.isAttachedToWindow) {
                return@post
            }

            val adapter = this.adapter
            adapter?.notifyItemInserted(pos)
        }
    } else {
        val adapter = this.adapter
        adapter?.notifyItemInserted(pos)
    }
}

fun RecyclerView.notifyItemRangeRemovedCompat(positionStart: Int, itemCount: Int) {
    if (this.isComputingLayout) {
        this.post {
            if (this.isComputingLayout || !this.isAttachedToWindow) {
                return@post
            }

            val adapter = this.adapter
            adapter?.notifyItemRangeRemoved(positionStart, itemCount)
        }
    } else {
        val adapter = this.adapter
        adapter?.notifyItemRangeRemoved(positionStart, itemCount)
    }
}

fun RecyclerView.notifyItemRemovedCompat(pos: Int) {
    if (this.isComputingLayout) {
        this.post {
            if (this.isComputingLayout || !this.isAttachedToWindow) {
                return@post
            }

            val adapter = this.adapter
            adapter?.notifyItemRemoved(pos)
        }
    } else {
        val adapter = this.adapter
        adapter?.notifyItemRemoved(pos)
    }
}

fun RecyclerView.notifyItemRangeInsertedCompat(positionStart: Int, itemCount: Int) {
    if (this.isComputingLayout) {
        this.post {
            if (this.isComputingLayout || !this.isAttachedToWindow) {
                return@post
            }

            val adapter = this.adapter
            adapter?.notifyItemRangeInserted(positionStart, itemCount)
        }
    } else {
        val adapter = this.adapter
        adapter?.notifyItemRangeInserted(positionStart, itemCount)
    }
}
