/*
 * Fixes the ResponseParser result type to a non-null List of DramaWithAdvertiseEntity items, with
 * non-null elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRecommendedSnippetWithAdInlinedAsResponse1 :
    ResponseParser<List<DramaWithAdvertiseEntity>>()
