/*
 * Configures an EditText so mentions built from AtUserModel behave as single spans. init installs
 * an editable factory with a selection watcher and a delete-key handler. newSpannable then builds
 * the span text for one user.
 */
package com.bralatec.lib_common.ui.input.method

import android.text.Spannable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import com.iyao.eastat.KeyCodeDeleteHelper
import com.iyao.eastat.NoCopySpanEditableFactory
import com.iyao.eastat.SpanFactory
import com.iyao.eastat.span.DataBindingSpan
import com.iyao.eastat.watcher.SelectionSpanWatcher

object Weibo : Method {

    val TAG: String = Weibo::class.java.simpleName

    override fun init(editText: EditText) {
        // Existing text is dropped because it was built without the factory installed below; text
        // set afterwards is created by that factory.
        editText.text = null
        editText.setEditableFactory(
            NoCopySpanEditableFactory(
                SelectionSpanWatcher(
                    DataBindingSpan::class
                )
            )
        )
        // Only a delete key-down goes to KeyCodeDeleteHelper, whose return value decides whether
        // the event is consumed; every other key event returns false and is handled normally.
        editText.setOnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                val text = (v as EditText).text
                return@setOnKeyListener KeyCodeDeleteHelper.onDelDown(
                    text as Spannable
                )
            }
            false
        }
    }

    override fun newSpannable(user: AtUserModel): Spannable {
        // The user's spannedName is the visible text and the user object is bound to the span as
        // its data.
        return SpanFactory.newSpannable(
            user.spannedName,
            user
        )
    }
}
