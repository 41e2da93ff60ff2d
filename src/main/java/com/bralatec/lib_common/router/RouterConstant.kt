package com.bralatec.lib_common.router

/**
 * Routes named by what they open rather than by their module.
 */
object RouterConstant {

    /**
     * The moment publish screen: the same path as RouterPublish.PAGER_PUBLISH.
     */
    const val MOMENT_MAIN_SCREEN = RouterPublish.PAGER_PUBLISH
}
