package com.bralatec.module_video.service

// No-op callback for the login check.
internal object SharedRoomHelperCheckUserLogin : () -> Unit {
    /**
     * Empty body, so invoking this callback has no effect at all.
     */
    override fun invoke() {
    }
}
