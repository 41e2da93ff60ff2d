/*
 * Shows a text input as a bottom dialog with the keyboard up. The send button and the keyboard's
 * send action both go through send, which passes non-blank text to onInputContentBack and closes
 * the dialog. The caller sets the callback after newInstance; it is not kept in the arguments, so
 * a dialog the system recreates has none.
 */
package com.hyphenate.easeui.ui.helper

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.hyphenate.easeui.R

/**
 * Full-width text input at the bottom of the screen (used over a full-screen player): the text sent comes back
 * through onInputContentBack and the dialog closes.
 */
class ChatInputDialog : AppCompatDialogFragment() {

    var onInputContentBack: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            // Asks for the keyboard at once and resizes the window so the input stays above it.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ease_dialog_chat_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editText = view.findViewById<EditText>(R.id.et_input)
        val sendView = view.findViewById<TextView>(R.id.tv_send)
        val replyPeople = arguments?.getString(REPLY_PEOPLE)
        if (!replyPeople.isNullOrEmpty()) {
            // A null or empty reply name keeps the layout's own hint.
            editText.hint = replyPeople
        }
        sendView.setOnClickListener { send(editText) }
        // Other IME actions return false, so the editor's default handling applies.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send(editText)
                true
            } else {
                false
            }
        }
        // Focus goes to the field so the visible-keyboard mode has a target.
        editText.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        // Widens the window to the screen width each time the dialog starts; the height follows
        // the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun send(editText: EditText) {
        val content = editText.text.toString()
        // Text made only of whitespace is ignored and the dialog stays open; other text is passed
        // as typed, without trimming.
        if (content.isBlank()) {
            return
        }
        onInputContentBack?.invoke(content)
        // Allowing state loss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
        const val TEXT_INPUT = 0

        const val REPLY_PEOPLE = "replyPeople"
        const val INPUT_MODE = "input_mode"

        /**
         * replyPeople is shown as the hint; type is the input mode (TEXT_INPUT).
         */
        fun newInstance(replyPeople: String?, type: Int): ChatInputDialog {
            val dialog = ChatInputDialog()
            val bundle = Bundle()
            bundle.putString(REPLY_PEOPLE, replyPeople)
            bundle.putInt(INPUT_MODE, type)
            dialog.arguments = bundle
            return dialog
        }
    }
}
