/*
 * Lets a host expose its scrolling RecyclerView, or null when it has none.
 */
package com.bralatec.lib_base.common.assistant

import androidx.recyclerview.widget.RecyclerView

interface AssistantViewHostContainer {

    fun getScrollingRecyclerView() : RecyclerView?

}
