/*
 * Describes a withdrawal channel whose equality and hash use only id, so instances sharing an id
 * but differing in name or flags are equal in sets and maps.
 */
package com.bralatec.module_study.data.helper

class WithdrawChannelEntity(
    var id: String,
    var idInt: Int,
    var name: String,
    var imageUrl: String?,
    var imageRes: Int,
    var bound: Boolean?,
    var isRecommended: Boolean
) {

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WithdrawChannelEntity

        if (id != other.id) return false

        return true
    }
}
