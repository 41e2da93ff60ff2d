/*
 * Applies a follow change to the helper's adapter: every item whose userID as a string equals
 * userId gets the new flag and a partial refresh.
 */
package com.bralatec.module_dynamic.util

import com.bralatec.lib_base.event.OnFollowCallbackV2

class UserFollowCallback(private val helper: DynamicAdapterHelper) : OnFollowCallbackV2 {
    override fun onFollow(
        userId: String,
        userImId: String,
        isFollow: Boolean
    ) {
        helper.adapter.data.forEachIndexed { index, item ->
            if (userId == item.userID.toString()){
                item.setFollow(isFollow)
                helper.adapter.notifyItemChanged(index, 0)
            }
        }
    }
}
