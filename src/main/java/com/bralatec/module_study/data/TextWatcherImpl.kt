/*
 * Forwards each finished text edit to the listener stored under this watcher's token in a shared
 * map, along with the watched view. The caller must set container and token before editing starts.
 * Until then, or when no listener is mapped to the token, changes are dropped.
 */
package com.bralatec.module_study.data

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class TextWatcherImpl : TextWatcher {

    var container: Map<Any, TextChangeListener?>? = null
    var token: Any? = null
    var textView: TextView? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (token != null && container != null) {

            val key = token
            // The Editable is turned into a String, so the listener gets a snapshot of the text
            // rather than the live buffer.
            container!![key]?.onTextChanged(this.textView, key!!, s.toString())
        }
    }
}
