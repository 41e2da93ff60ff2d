/*
 * Holds the shared container route, built from the private /common prefix.
 */
package com.bralatec.lib_common.router

/**
 * 通用跳转URL
 */
object RouterCommon {

    private const val COMMON = "/common"

    const val COMMON_CONTAINER = "$COMMON/container"
}
