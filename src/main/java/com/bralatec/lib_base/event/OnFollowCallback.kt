/*
 * Receives follow-state changes by numeric user id; the deprecated string overload converts the id
 * and silently drops unparsable ones.
 */
package com.bralatec.lib_base.event

interface OnFollowCallback {
    fun onFollow(userId: Long, isFollow: Boolean)

    @Deprecated("")
    fun onFollow(userId: String, isFollow: Boolean) {
        val id = try {
            userId.toLong()
        } catch (e: NumberFormatException) {
            return
        }
        onFollow(id, isFollow)
    }
}
