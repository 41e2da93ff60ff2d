/*
 * Fixes the ResponseParser result type to a nullable List of OralCampLabelEntity whose elements
 * are declared non-null.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.oral.OralCampLabelEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetOralCampLabelsInlinedAsResponse1 : ResponseParser<List<OralCampLabelEntity>?>()
