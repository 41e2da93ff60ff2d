/*
 * Recognition response: result code, message, and nullable list of sentences.
 */
package com.bralatec.lib_base.bean.recognition

data class RecognitionEntity(val code: Int, val msg: String, val data: List<RecognitionSentenceEntity>?)
