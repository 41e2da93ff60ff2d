/*
 * Fixes the ResponseParser result type to a non-null List of FilmWrapperEntity items, with
 * non-null elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRecommendedFilmsInlinedAsResponse1 :
    ResponseParser<List<FilmWrapperEntity>>()
