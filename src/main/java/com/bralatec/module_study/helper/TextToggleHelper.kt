/*
 * Keeps a checkable button's label in step with its checked state, switching between an unchecked
 * text and a checked text, and passes each checked change on to any number of added listeners. The
 * helper sets itself as the button's checked-change listener. Other code should register through
 * the helper rather than directly on the button, or the label sync and the relay stop working.
 */
package com.bralatec.module_study.helper

import android.widget.CompoundButton

class TextToggleHelper private constructor(
    private val button: CompoundButton,
    private var normalText: CharSequence?,
    private var checkedText: CharSequence?,
    isChecked: Boolean
) : CompoundButton.OnCheckedChangeListener {

    companion object {

        fun wrap(button: CompoundButton, normalText: CharSequence?, checkedText: CharSequence?, isChecked: Boolean): TextToggleHelper {
            return TextToggleHelper(button, normalText, checkedText, isChecked)
        }
    }

    private val listeners: MutableList<CompoundButton.OnCheckedChangeListener> = mutableListOf()

    /**
     * The state is set before the helper is attached as listener, so no callback fires here and
     * the label has to be synced by hand.
     */
    init {
        button.isChecked = isChecked

        syncTextState()
        button.setOnCheckedChangeListener(this)
    }

    fun addOnCheckedChangeListener(l: CompoundButton.OnCheckedChangeListener) {
        listeners.add(l)
    }

    fun removeOnCheckedChangeListener(l: CompoundButton.OnCheckedChangeListener) {
        listeners.remove(l)
    }

    fun isChecked(): Boolean {
        return button.isChecked
    }

    /**
     * With notifyListener false, listeners are not told of the change, but the label is still
     * synced to the new state.
     */
    fun setChecked(isChecked : Boolean, notifyListener : Boolean) {
        // Detach temporarily so the change is not reported to listeners
        if (notifyListener.not()) {
            button.setOnCheckedChangeListener(null)
        }
        // When notifying, the label is synced in onCheckedChanged, which the button calls only if
        // the state actually changes.
        button.isChecked = isChecked
        if (notifyListener.not()) {
            button.setOnCheckedChangeListener(this)
            syncTextState()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        syncTextState()

        for (listener in listeners) {
            listener.onCheckedChanged(buttonView, isChecked)
        }
    }

    /**
     * A null text for the current state leaves whatever label the button already shows.
     */
    private fun syncTextState() {
        val checked = isChecked()
        if (checked && checkedText != null) {
            button.text = checkedText
        } else if ( checked.not() && normalText != null) {
            button.text = normalText
        }
    }
}
