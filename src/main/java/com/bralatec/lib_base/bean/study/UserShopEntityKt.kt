/*
 * Converts a shop to a parcelable form that keeps only isOpenChallenge, enable and createdAt;
 * unpacking fills both ids with empty strings.
 */
@file:JvmName("UserShopEntityKt")

package com.bralatec.lib_base.bean.study

fun SimpleUserShopEntity.toParcelable(): ParcelableSimpleUserShopEntity {
    return ParcelableSimpleUserShopEntity(this.isOpenChallenge, this.enable, this.createdAt)
}

fun ParcelableSimpleUserShopEntity.unpackParcelable(): SimpleUserShopEntity {
    return SimpleUserShopEntity("", "", this.isOpenChallenge, this.enable, this.createdAt)
}
