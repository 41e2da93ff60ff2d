/*
 * Basic book info: a nullable id and name plus a non-null word count.
 */
package com.bralatec.lib_base.bean.study

data class BookMediaInfoEntity(
    var bookId: String?,
    var bookName: String?,
    var wordCount: Int
)
