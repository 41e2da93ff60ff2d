/*
 * Fixes the ResponseParser result type to a non-null List of PointsRankingUserEntity items, with
 * non-null elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.points.PointsRankingUserEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetPointsRankingInlinedAsResponse1 : ResponseParser<List<PointsRankingUserEntity>>()
