/*
 * Fixes the ResponseParser result type to a single PartTimeSettingsEntity that may be null, so
 * callers must handle a missing value.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.parttime.PartTimeSettingsEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetPartTimeSettingsSettingsInlinedAsResponse1 : ResponseParser<PartTimeSettingsEntity?>()
