package com.bralatec.lib_common.floating

/**
 * Holds one shared string constant, GLOBAL_UNIQUE_FLOATING_KEY, in its companion object.
 */
class FloatWindowConstants {

    companion object {
        const val GLOBAL_UNIQUE_FLOATING_KEY = "_key_global_"
    }
}
