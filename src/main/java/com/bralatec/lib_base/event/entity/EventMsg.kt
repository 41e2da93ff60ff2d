/*
 * Generic message with an integer code; the text defaults to empty and the data to null.
 */
package com.bralatec.lib_base.event.entity

class EventMsg<T> constructor(
    val code: Int,
    val msg: String = "",
    val data: T? = null
)
