/*
 * Bundles card offers with broadcast texts, a rights string and a sale count.
 */
package com.bralatec.lib_base.bean.member

data class VipCardRightsEntity(
    var broadcasts: List<String>?,
    var cards: List<VipCardEntity>?,
    var rights: String?,
    var saleCount: Int
) {
}
