/*
 * Converts drafts and server note entities into the NotesDetailEntity the detail screens use, and
 * strips U+FFFC object replacement characters from text. removeStyleEmptyObject keeps the text's
 * spans by going through replace, while removeEmptyObject gives back a plain String with no spans.
 */
package com.bralatec.lib_base.common.notes2.data

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

import com.bralatec.lib_base.bean.notes.NotesDetailEntity
import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.common.notes2.db.NotesDraftModel

val EMPTY_NOTES = NotesDetailEntity()

/**
 * The draft's own id goes into relatedDraftId, while id takes the note the draft edits, so the
 * result can point at both.
 */
fun NotesDraftModel.toNotesDetailEntity(content: String): NotesDetailEntity {
    val notes = NotesDetailEntity()

    notes.id = this.relatedNotesId

    notes.abstractContent = this.abstractContent

    notes.content = content

    notes.subject = this.relatedSubject

    notes.subjectId = this.relatedSubjectId

    notes.location = this.relatedLocation

    notes.createTime = this.createdAt

    notes.updateTime = this.updatedAt

    notes.relatedDraftId = this.id

    return notes
}

/**
 * Copies the same fields as the draft mapping but leaves relatedDraftId unset, since a server
 * entity has no draft behind it.
 */
fun NotesEntity.toNotesDetailEntity(): NotesDetailEntity {
    val notes = NotesDetailEntity()

    notes.id = this.id

    notes.abstractContent = this.abstractContent

    notes.content = this.content

    notes.subject = this.subject

    notes.subjectId = this.subjectId

    notes.location = this.location

    notes.createTime = this.createTime

    notes.updateTime = this.updateTime

    return notes
}

/**
 * Returns a spanned CharSequence, so styling on the remaining text survives the removal.
 */
fun CharSequence.removeStyleEmptyObject(): CharSequence {
    val result = replace(this, "\uFFFC", "")

    return result
}

// Drops every U+FFFC object replacement character.
fun CharSequence.removeEmptyObject(): String {
    val result = java.lang.StringBuffer()

    for (i in 0 until length) {
        val charAt = this[i]

        if (charAt != '\uFFFC') {
            result.append(charAt)
        }
    }

    return result.toString()
}

// Marks each match with a span first, then replaces the spanned ranges, keeping the text's other spans.
fun replace(template: CharSequence, source: String, destination: String): CharSequence {
    val span = SpannableStringBuilder(template)
    val flag: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

    val spans = mutableListOf<Any>()

    var i = 0
    while (i < template.length) {
        // The marker spans add no characters, so each index found here is still an offset into the
        // unchanged template.
        val index = TextUtils.indexOf(span, source, i)
        if (index < 0) break

        val tag = "span-${index}"
        spans.add(tag)

        span.setSpan(tag, index, index + source.length, flag)
        i += source.length
    }

    // Each replacement moves the text after it, but the builder shifts span positions to match, so
    // later markers still cover their matches.
    for (tag in spans) {
        val start = span.getSpanStart(tag)
        val end = span.getSpanEnd(tag)

        // getSpanStart returns -1 for a span that is no longer attached, and this check skips such
        // markers.
        if (start >= 0) span.replace(start, end, destination)
    }

    // Removes the temporary markers so that only the template's own spans stay on the result.
    for (tag in spans) {
        span.removeSpan(tag)
    }

    return span
}
