/*
 * Fixes the ResponseParser result type to a nullable List of ScholarshipEntity whose elements are
 * declared non-null.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.study.ScholarshipEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetScholarshipInlinedAsResponse1 :
    ResponseParser<List<ScholarshipEntity>?>()
