/*
 * Word dialog variant that inflates its own layout and, after the base class fills the word, also
 * shows the word's book id line.
 */
package com.bralatec.module_study.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyDialogWordV2Binding

/**
 * [WordDialog] that also shows which word books the word belongs to. Route /study/word-dialog_v2.
 */
class WordDialogV2 : WordDialog() {

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        return StudyDialogWordV2Binding.inflate(inflater, container, false).root
    }

    override fun populateWord(view: View, entity: EnglishWordEntity) {
        super.populateWord(view, entity)
        val books = view.findViewById<TextView>(R.id.tvBooksId)
        val bookId = entity.bookId
        // A null or empty book id hides the line instead of leaving a blank row; any other value
        // is shown as it is.
        books.visibility = if (bookId.isNullOrEmpty()) View.GONE else View.VISIBLE
        books.text = bookId
    }
}
