/*
 * Fixes the ResponseParser result type to a non-null List of PointsTaskEntity items, with non-null
 * elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.points.PointsTaskEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetPointsTasksInlinedAsResponse1 : ResponseParser<List<PointsTaskEntity>>()
