/*
 * Fixes the ResponseParser result type to a single QuickStudyPackageEntity that the type argument
 * declares as nullable.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.study.QuickStudyPackageEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetQuickStudyCoursesInlinedAsResponse1 : ResponseParser<QuickStudyPackageEntity?>()
