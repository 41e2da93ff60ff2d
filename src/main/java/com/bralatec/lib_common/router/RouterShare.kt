/*
 * Defines the share dialog route and the Bundle keys for its share data, direct third-party
 * sharing and dark UI.
 */
package com.bralatec.lib_common.router

/**
 * 分享dialog的跳转路由
 */
object RouterShare {

    private const val SHARE = "/share"

    /**
     * 参数：
     * [KEY_SHARE_DATA_SERIALIZABLE]
     * [KEY_UI_DARK]
     */
    const val SHARE_BOTTOM_DIALOG = "$SHARE/share-dialog"
    /**
     * Holds the same string as SHARE_BOTTOM_DIALOG, so both names open one route.
     */
    const val SHARE_DIALOG = "$SHARE/share-dialog"

    const val KEY_SHARE_DATA_SERIALIZABLE = "key_share_serializable"
    const val KEY_SHARE_DATA_PARCELABLE = "key_share_parcelable"
    const val KEY_SHARE_RAW_SERIALIZABLE = "key_share_raw_obj"

    const val KEY_SHARE_IS_DIRECTLY_VIA_THIRD = "share_directly_via_third"
    const val KEY_SHARE_CHANNEL_DIRECTLY_THIRD = "share_directly_third_channel"

    const val KEY_UI_DARK = "key_ui_dark"
}
