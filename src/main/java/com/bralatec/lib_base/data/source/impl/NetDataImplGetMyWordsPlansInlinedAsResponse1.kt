/*
 * Fixes the ResponseParser result type to a non-null List of StudyWordPlanEntity items, with
 * non-null elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.study.StudyWordPlanEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyWordsPlansInlinedAsResponse1 : ResponseParser<List<StudyWordPlanEntity>>()
