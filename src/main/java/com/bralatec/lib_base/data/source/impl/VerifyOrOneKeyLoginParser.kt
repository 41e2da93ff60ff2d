/*
 * Specializes ResponseParser for LoginRespEntity results, adding no members or overrides.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.user.LoginRespEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class VerifyOrOneKeyLoginParser : ResponseParser<LoginRespEntity>() {
}
