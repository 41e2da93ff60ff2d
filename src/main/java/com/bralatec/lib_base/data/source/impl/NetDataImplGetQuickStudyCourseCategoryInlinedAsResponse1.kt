/*
 * Fixes the ResponseParser result type to a nullable List of QuickStudyCategoryEntity whose
 * elements are declared non-null.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.quick.QuickStudyCategoryEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetQuickStudyCourseCategoryInlinedAsResponse1 :
    ResponseParser<List<QuickStudyCategoryEntity>?>()
