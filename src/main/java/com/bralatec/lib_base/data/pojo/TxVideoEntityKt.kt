/*
 * Converts two different CommonVideoEntity types into TxVideoEntity; the bean.media type supplies
 * videoUrl as the play URL, and a null URL or token becomes an empty string.
 */
@file:JvmName("TxVideoEntityKt")

package com.bralatec.lib_base.data.pojo

fun CommonVideoEntity.toTxVideo(): TxVideoEntity {
    return TxVideoEntity(
        fileId,
        pSign,
        playUrl ?: "",
        token ?: ""
    )
}

fun com.bralatec.lib_base.bean.media.CommonVideoEntity.toTxVideo(): TxVideoEntity {
    return TxVideoEntity(
        fileId,
        pSign,
        videoUrl ?: "",
        token ?: ""
    )
}
