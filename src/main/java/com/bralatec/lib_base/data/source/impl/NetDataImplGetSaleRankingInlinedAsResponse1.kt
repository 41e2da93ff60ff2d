/*
 * Fixes the ResponseParser result type to a non-null List of RankingEntity items, with non-null
 * elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetSaleRankingInlinedAsResponse1 : ResponseParser<List<RankingEntity>>()
