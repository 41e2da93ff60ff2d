/*
 * When called with true, passes the item to the fragment's share handler; always returns true,
 * whatever the input value.
 */
package com.bralatec.module_vlog.ui

import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.media.VLogMediaInterface

internal class ShareClickCallback(private val fragment: VlogPlayerFragmentV2, private val item: VLogMediaInterface) : RunnableEx<Boolean> {

    override fun run(v: Boolean): Boolean {
        if (v) {
            fragment.handleShareClick(item)
        }
        return true
    }
}
