/*
 * Holds a term's name, tranCn and wordId, all defaulting to empty.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

data class EnglishTermsEntity(
    var name: String? = "",
    var tranCn: String? = "",
    var wordId: String = "",
    ) : BaseEntity()
