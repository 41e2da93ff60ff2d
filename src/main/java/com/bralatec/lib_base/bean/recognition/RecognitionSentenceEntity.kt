/*
 * One recognized sentence with its begin and end times.
 */
package com.bralatec.lib_base.bean.recognition

data class RecognitionSentenceEntity(val beginTime: Long, val endTime: Long, val sentence: String)
