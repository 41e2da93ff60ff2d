/*
 * Fixes the ResponseParser result type to a non-null List of DramaItemEntity, the same type
 * argument as the recommended-dramas parser.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRecommendedSnippetsInlinedAsResponse1 :
    ResponseParser<List<DramaItemEntity>>()
