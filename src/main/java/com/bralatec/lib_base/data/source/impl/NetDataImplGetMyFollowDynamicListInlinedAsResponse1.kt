/*
 * Fixes the ResponseParser result type to a non-null List of CommonMomentWrapperEntity items, with
 * no nullable element type declared.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyFollowDynamicListInlinedAsResponse1 : ResponseParser<List<CommonMomentWrapperEntity>>()
