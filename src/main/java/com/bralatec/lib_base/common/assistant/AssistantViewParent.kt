/*
 * Parent side: takes scroll-state notices and reports its bound RecyclerView and host hash, each
 * of which may be null.
 */
package com.bralatec.lib_base.common.assistant

import androidx.recyclerview.widget.RecyclerView

interface AssistantViewParent {

    fun notifyScrollStateChanged(scrolling: Boolean)

    fun getCurrentBindingRecyclerView(): RecyclerView?

    fun getCurrentBindingHostHash(): Int?
}
