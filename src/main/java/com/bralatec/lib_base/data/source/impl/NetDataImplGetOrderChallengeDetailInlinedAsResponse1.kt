/*
 * Fixes the ResponseParser result type to a single StudyEarnChallengeEntity that the type argument
 * declares as nullable.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetOrderChallengeDetailInlinedAsResponse1 : ResponseParser<StudyEarnChallengeEntity?>()
