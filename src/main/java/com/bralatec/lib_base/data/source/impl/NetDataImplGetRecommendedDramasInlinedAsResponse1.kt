/*
 * Fixes the ResponseParser result type to a non-null List of DramaItemEntity items, with non-null
 * elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRecommendedDramasInlinedAsResponse1 : ResponseParser<List<DramaItemEntity>>()
