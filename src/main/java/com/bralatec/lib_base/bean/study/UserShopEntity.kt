/*
 * Extends the base shop record with sales, commission, name, rank and withdrawal figures, and
 * provides placeholder instances.
 */
package com.bralatec.lib_base.bean.study

class UserShopEntity constructor(
    id: String?,
    userId: String?,
    enable: Boolean,
    createdAt: Long,
    var saleAmount: String?,
    var commission: String?,
    var userName: String?,
    var storeRank: RankingEntity?,
    var withDrawAmount: String?

) : SimpleUserShopEntity(id, userId, true, enable, createdAt) {

    constructor() : this(null, null, true, -1, null, null, null, null, null)

    companion object {

        // Fills the fields with empty strings and createdAt -1, then sets isOpenChallenge
        // afterwards, because the primary constructor always passes true there.
        fun createEmptyShop(isOpenChallenge: Boolean): UserShopEntity {
            return UserShopEntity("", "", true, -1, "", "", "", null, "").apply { this.isOpenChallenge = isOpenChallenge }
        }
    }
}
