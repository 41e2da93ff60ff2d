/*
 * Specializes ResponseParser with a nullable VipCardEntity type, so the result may be null.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.member.VipCardEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class VipCardRecommendParser : ResponseParser<VipCardEntity?>() {
}
