/*
 * When called with true, hands this position and item to the fragment's like handler; returns true
 * whether or not the handler ran.
 */
package com.bralatec.module_vlog.ui

import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.media.VLogMediaInterface

internal class LikeClickCallback(private val fragment: VlogPlayerFragmentV2, private val pos: Int, private val item: VLogMediaInterface) : RunnableEx<Boolean> {

    override fun run(v: Boolean): Boolean {
        if (v) {
            fragment.handleLikeClick(pos, item)
        }
        return true
    }
}
