/*
 * Attaches at most one TextWatcherImpl to each TextView, kept in the view's tag under WATCHER_TAG,
 * and points every watcher at one shared map from tokens to TextChangeListener. Each view's
 * watcher carries its current token and that map, so a recycled view is re-pointed instead of
 * gaining an extra watcher.
 */
package com.bralatec.module_study.data

import android.text.TextWatcher
import android.widget.TextView

class GlobalTextWatcher {
    private val WATCHER_TAG = 0x07FFF001
    private val container: MutableMap<Any, TextChangeListener> = HashMap()

    /**
     * Reusing an existing watcher keeps its previous token; call updateTextViewToken or
     * registerTextViewToken to change it.
     */
    fun addTextWatcher(view: TextView) {
        var textWatcher = view.getTag(WATCHER_TAG) as? TextWatcher

        if (textWatcher is TextWatcherImpl) {
            textWatcher.container = container
            textWatcher.textView = view

        } else {
            textWatcher = TextWatcherImpl()
            textWatcher.container = container
            textWatcher.textView = view
            view.addTextChangedListener(textWatcher)

            view.setTag(WATCHER_TAG, textWatcher)
        }
    }

    fun updateTextViewToken(view: TextView, token: Any) {
        val textWatcher = view.getTag(WATCHER_TAG) as? TextWatcher

        if (textWatcher is TextWatcherImpl) {
            textWatcher.container = container
            textWatcher.token = token
            textWatcher.textView = view
        }
    }

    fun registerTextViewToken(view: TextView, token: Any, listener: TextChangeListener, pos: Int) {
        // Registering a token again replaces its earlier listener.
        container[token] = listener
        var textWatcher = view.getTag(WATCHER_TAG) as? TextWatcher

        if (textWatcher is TextWatcherImpl) {
            textWatcher.token = token
            textWatcher.textView = view
            textWatcher.container = container

        } else {
            textWatcher = TextWatcherImpl()
            textWatcher.token = token
            textWatcher.container = container
            textWatcher.textView = view
            view.addTextChangedListener(textWatcher)

            view.setTag(WATCHER_TAG, textWatcher)
        }
    }

    /**
     * Only detaches the watcher; listeners stay in the shared map under their tokens.
     */
    fun removeTextWatcher(view: TextView) {
        val textWatcher = view.getTag(WATCHER_TAG) as? TextWatcher

        if (textWatcher != null) {
            view.removeTextChangedListener(textWatcher)
            view.setTag(WATCHER_TAG, null)
        }
    }
}
