/*
 * Wraps a recognition task's data string in one mutable property.
 */
package com.bralatec.lib_base.bean.recognition

data class RecognitionTaskEntity(var data: String)
