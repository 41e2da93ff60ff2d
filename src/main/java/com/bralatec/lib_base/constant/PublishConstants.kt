package com.bralatec.lib_base.constant

/**
 * State of the moment being published, shared by the publish helper and the main screen.
 */
object PublishConstants {

    /**
     * True from the start of an upload until it is published, fails or is cancelled.
     */
    @JvmStatic
    @Volatile
    var isPublishing: Boolean = false
}
