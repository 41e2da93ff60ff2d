/*
 * Holds a gift package's status, image and summary; equality and copy use these three values.
 */
package com.bralatec.lib_base.bean.app

import com.bralatec.lib_base.bean.base.BaseEntity
import java.io.Serializable

data class GiftPackageEntity(
    var status: Int,
    var image: String?,
    var summary: String?
) : BaseEntity(), Serializable {

}
