/*
 * User summary shared in chat. Every field has a default, so an instance can be built with no
 * arguments and an id of "0".
 */
package com.hyphenate.easeim.section.chat.model

import com.bralatec.lib_base.bean.address.GeoLocationEntity
import com.bralatec.lib_base.bean.common.LanguageLevelEntity

data class ShareUserEntity(
    val id: String = "0",
    val avatar : String = "",
    val name: String = "",
    val sex : String = "",
    val location: GeoLocationEntity? = null,
    val languageLevel: LanguageLevelEntity? = null
)
