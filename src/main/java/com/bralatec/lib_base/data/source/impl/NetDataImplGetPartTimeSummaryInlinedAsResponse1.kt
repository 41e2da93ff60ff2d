/*
 * Fixes the ResponseParser result type to a nullable NullableDataAndExactTypeResultEntity wrapper
 * whose PartTimeSummaryEntity payload is also nullable, so callers check both levels for null.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.common.NullableDataAndExactTypeResultEntity
import com.bralatec.lib_base.bean.parttime.PartTimeSummaryEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetPartTimeSummaryInlinedAsResponse1 :
    ResponseParser<NullableDataAndExactTypeResultEntity<PartTimeSummaryEntity?>?>()
