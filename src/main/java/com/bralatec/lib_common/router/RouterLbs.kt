/*
 * Holds the location page route under the private /lbs prefix.
 */
package com.bralatec.lib_common.router

/**
 * 定位模块路由表
 */
object RouterLbs {

    private const val LBS = "/lbs"

    /**
     * 定位页面
     */
    const val LBS_LOCATION_ACTIVITY = "$LBS/home"
}
