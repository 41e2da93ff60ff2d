/*
 * Strategy contract: prepare an EditText once, then build one mention span per user.
 */
package com.bralatec.lib_common.ui.input.method

import android.text.Spannable
import android.widget.EditText

interface Method {

    fun init(editText: EditText)

    fun newSpannable(user: AtUserModel): Spannable

}
