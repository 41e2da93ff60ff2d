/*
 * Provides shared floating-view sizes, converted from dp to pixels once when the class loads, and
 * a last position that any caller can read or write. The make methods wrap a context in
 * ActivityContextWrapper. Views inflated with such a wrapper can later be moved to another host:
 * replaceContextIfNecessary re-points every wrapper found in the view tree to the new context.
 */
package com.bralatec.lib_common.floating

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.blankj.utilcode.util.ConvertUtils

class CommonFloatingHelper {

    companion object {

        val FLOATING_PAGE_EDGE_OFFSET = ConvertUtils.dp2px(10F)
        val FLOATING_INITIAL_TOP_OFFSET = ConvertUtils.dp2px(80F)
        val FLOATING_VIEW_SIZE_DEFAULT = ConvertUtils.dp2px(156F)

        /**
         * Both coordinates start at -1 and are shared by all callers.
         */
        var lastFloatingX = -1
        var lastFloatingY = -1

        @JvmStatic
        fun makeActivityContext(activity: Activity) : Context {
            return ActivityContextWrapper(activity)
        }

        @JvmStatic
        fun makeContext(c: Context) : Context {
            return ActivityContextWrapper(c)
        }

        @JvmStatic
        fun replaceContextIfNecessary(viewGroup: ViewGroup, newContext: Context) {

            // The group's own context is re-pointed first. The loop below then recurses into
            // nested groups at any depth.
            if(viewGroup.context is ActivityContextWrapper) {
                val activityContext = viewGroup.context as ActivityContextWrapper?
                activityContext!!.replaceContext(newContext)
            }

            for (c in viewGroup.children) {
                if(c is ViewGroup) {
                    replaceContextIfNecessary(c, newContext)
                } else if(c != null){
                    // Leaf views go to the View overload, which re-points only that view's own
                    // context.
                    replaceContextIfNecessary(c as View, newContext)
                }
            }
        }

        @JvmStatic
        fun replaceContextIfNecessary(view: View, newContext: Context) {

            if(view.context is ActivityContextWrapper) {
                val activityContext = view.context as ActivityContextWrapper?
                activityContext!!.replaceContext(newContext)
            }
        }
    }
}
