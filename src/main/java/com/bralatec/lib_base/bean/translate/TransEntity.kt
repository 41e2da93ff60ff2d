/*
 * Holds one translated segment: the source text and its translation.
 */
package com.bralatec.lib_base.bean.translate

class TransEntity(
    var src: String? = null,
    var dst: String? = null)
