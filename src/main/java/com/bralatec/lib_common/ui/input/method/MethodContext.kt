/*
 * Forwards both Method calls to whichever strategy is assigned to method, so the input behaviour
 * can be swapped at runtime.
 */
package com.bralatec.lib_common.ui.input.method

import android.text.Spannable
import android.widget.EditText

class MethodContext : Method {

    var method: Method? = null

    override fun init(editText: EditText) {
        method?.init(editText)
    }

    override fun newSpannable(user: AtUserModel): Spannable {
        // init is a no-op while method is null, but this throws, so method must be set before
        // spans are built.
        return method?.newSpannable(user) ?: throw NullPointerException("method: null")
    }
}
