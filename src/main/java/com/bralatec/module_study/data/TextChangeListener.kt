/*
 * Callback that receives the view, the key it was registered under, and the text after a change.
 */
package com.bralatec.module_study.data

import android.widget.TextView

interface TextChangeListener {

    fun onTextChanged(view: TextView?, token: Any, changed: CharSequence)
}
