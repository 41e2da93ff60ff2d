/*
 * Holds one phonetic symbol's title, essentials and tips, plus two Int values, imageSrc and
 * phoneticSrc.
 */
package com.bralatec.lib_base.bean.study

data class PhoneticEntity(
    var phonetic: String,
    var phoneticTitle: String,
    var imageSrc: Int,
    var phoneticSrc: Int,
    var essentials: String,
    var tips: String
)
