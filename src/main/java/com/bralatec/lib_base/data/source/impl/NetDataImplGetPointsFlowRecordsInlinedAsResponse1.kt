/*
 * Fixes the ResponseParser result type to a non-null List of PointsFlowRecordEntity items, with
 * non-null elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.points.PointsFlowRecordEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetPointsFlowRecordsInlinedAsResponse1 : ResponseParser<List<PointsFlowRecordEntity>>()
