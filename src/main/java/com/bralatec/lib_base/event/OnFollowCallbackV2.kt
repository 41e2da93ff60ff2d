/*
 * Follow-change callback keyed by both a string user id and an IM id.
 */
package com.bralatec.lib_base.event

interface OnFollowCallbackV2 {
    fun onFollow(userId: String, userImId: String, isFollow: Boolean)
}
