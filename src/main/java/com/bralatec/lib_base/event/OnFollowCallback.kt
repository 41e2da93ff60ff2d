package com.bralatec.lib_base.event

interface OnFollowCallback {
    fun onFollow(userId: Long, isFollow: Boolean)

    @Deprecated("")
    fun onFollow(userId: String, isFollow: Boolean) {
        // An id that does not parse as a Long is dropped with no callback.
        try {
            onFollow(userId.toLong(), isFollow)
        } catch (e: Exception) {

        }
    }
}
