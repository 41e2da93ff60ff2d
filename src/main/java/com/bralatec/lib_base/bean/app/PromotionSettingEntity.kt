/*
 * Holds a promotion's on switch, time limit and cover image, and implements java.io.Serializable.
 */
package com.bralatec.lib_base.bean.app

import java.io.Serializable

class PromotionSettingEntity(
    var open: Boolean,
    var timeLimit: Long,
    var cover: String?
) : Serializable {

}
