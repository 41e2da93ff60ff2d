/*
 * Holds the UGC route prefix and the single camera route built from it.
 */
package com.bralatec.lib_common.router

object RouterUgc {
    private const val UGC = "/ugc"

    //TC 相机页面
    const val TC_CAMERA = "$UGC/tc-camera"
}
