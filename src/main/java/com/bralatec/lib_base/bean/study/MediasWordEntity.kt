/*
 * Pairs a nullable word with a nullable list of exchanges, and implements Serializable.
 */
package com.bralatec.lib_base.bean.study

import java.io.Serializable

data class MediasWordEntity(
    var word: String?,
    val exchanges: List<String>?
):Serializable
