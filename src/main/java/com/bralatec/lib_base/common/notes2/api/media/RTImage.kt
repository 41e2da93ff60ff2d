/*
 * Image media, which also report a width and height.
 */
package com.bralatec.lib_base.common.notes2.api.media

interface RTImage : RTMedia {
    fun getWidth(): Int

    fun getHeight(): Int
}
