package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.user.VisitorResultEntity
import com.bralatec.lib_base.net.parser.ResponseParser

/**
 * 游客账号登录
 *
 */
class VisitorLoginParser : ResponseParser<VisitorResultEntity>() {

}
