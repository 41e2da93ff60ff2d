/*
 * Maps each kind of dynamic entry to an integer code, -1 meaning none.
 */
package com.bralatec.lib_base.data.pojo

enum class DynamicType(val type: Int) {
    MOMENT_NONE(-1),
    MOMENT_TEXT(0),
    MOMENT_IMAGE(1),
    MOMENT_VIDEO(2),
    SNIPPET(3),
    ROOM(4),
    COURSE(5)
}
