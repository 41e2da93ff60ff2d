/*
 * Fixes the ResponseParser result type to a single UserPointsEntity that the type argument
 * declares as nullable.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.points.UserPointsEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyPointsInlinedAsResponse1 : ResponseParser<UserPointsEntity?>()
