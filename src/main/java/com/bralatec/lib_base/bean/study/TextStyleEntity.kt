/*
 * Holds font size, color, weight and module labels for styling a text module.
 */
package com.bralatec.lib_base.bean.study

import java.io.Serializable

data class TextStyleEntity(
    var fontSize: Int,
    var fontColor: String?,
    var fontWeight: String?,
    var module: String?,
    var moduleCn: String?
) : Serializable {
    companion object {
        const val DAILY_BENEFIT = "DAILY_BENEFIT"
        const val MAJOR_COURSE = "MAJOR_COURSE"
        const val SELF_COURSE = "SELF_COURSE"
    }

    /**
     * Null when fontWeight is null; true only for the exact string "bold".
     */
    fun isBold(): Boolean? {
        return fontWeight?.run {
            this == "bold"
        }
    }
}
