/*
 * Fixes the ResponseParser result type to a non-null List of CommonMomentWrapperEntity, the same
 * type argument as the follow-dynamic parser.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRecommendedMomentsInlinedAsResponse1 :
    ResponseParser<List<CommonMomentWrapperEntity>>()
