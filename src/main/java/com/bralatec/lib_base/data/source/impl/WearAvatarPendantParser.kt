package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.net.parser.ResponseParser

/**
 * 头像挂件佩戴
 */
class WearAvatarPendantParser : ResponseParser<String>() {
}
