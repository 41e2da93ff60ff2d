package com.bralatec.lib_common.ui.input.method

import com.iyao.eastat.span.DataBindingSpan
import com.bralatec.lib_base.bean.user.ImUserEntity

/**
 * An @-mention in the comment input: shown as "@name", bound to the user. startIndex and endIndex
 * are filled when the mentions are saved, so they can be put back on the same text.
 */
class AtUserModel(val user: ImUserEntity) : AtUserModelInterface, DataBindingSpan<ImUserEntity> {

    var startIndex: Int = 0
    var endIndex: Int = 0

    val id: Long
        get() = user.userIdString?.toLongOrNull() ?: 0L

    val spannedName: CharSequence
        get() = "@${user.name ?: ""}"

    override fun bindingData(): ImUserEntity = user

    override fun toString(): String = spannedName.toString()
}
