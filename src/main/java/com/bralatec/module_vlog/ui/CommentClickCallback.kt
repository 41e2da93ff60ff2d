/*
 * When called with true, opens the fragment's comment popup for this item and position using the
 * fragment's current showComment and showKeyboard flags; always returns true.
 */
package com.bralatec.module_vlog.ui

import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.media.VLogMediaInterface

internal class CommentClickCallback(private val fragment: VlogPlayerFragmentV2, private val item: VLogMediaInterface, private val pos: Int) : RunnableEx<Boolean> {

    override fun run(v: Boolean): Boolean {
        if (v) {
            fragment.showCommentPopup(item, pos, fragment.showComment, fragment.showKeyboard)
        }
        return true
    }
}
