/*
 * Holds the splash route under the private /splash prefix.
 */
package com.bralatec.lib_common.router

/**
 * 加载页面的跳转地址
 */
object RouterSplash {

    private const val SPLASH = "/splash"

    const val SPLASH_SPLASH = "$SPLASH/splash"
}
