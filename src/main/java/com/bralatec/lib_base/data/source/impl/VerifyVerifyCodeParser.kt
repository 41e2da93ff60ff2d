package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.net.parser.ResponseParser

/**
 * 再次验证验证码
 */
class VerifyVerifyCodeParser: ResponseParser<String>() {

}
