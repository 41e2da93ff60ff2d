/*
 * Fixes the ResponseParser result type to a single AvatarPendantEntity that may be null, so
 * callers must handle a missing value.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.points.AvatarPendantEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyWearingAvatarPendantInlinedAsResponse1 : ResponseParser<AvatarPendantEntity?>()
