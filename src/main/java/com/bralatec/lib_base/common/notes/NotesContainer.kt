/*
 * Loads and saves note drafts as RxJavas tasks, and forwards bold, underline and strike-through
 * commands to the editor, doing nothing while the editor is null. Loading reads stored JSON by
 * title and deserializes it into editor entries; saving serializes entries and stores them under a
 * NotesTitle. Both call onRequestStart before the task begins and onRequestEnd when it finishes.
 */
package com.bralatec.lib_base.common.notes

import com.bralatec.lib_base.bean.common.DataWrapper
import com.bralatec.lib_base.common.notes.storage.NotesStorage
import com.bralatec.lib_base.common.notes.utils.HyperTextSerializer
import com.bralatec.lib_base.common.notes2.data.HyperEditorEntryData
import com.bralatec.lib_base.common.notes2.data.NotesTitle
import com.bralatec.lib_base.net.RxJavas
import io.reactivex.rxjava3.disposables.Disposable

class NotesContainer {

    private var editor: HyperTextEditor? = null

    fun loadNotesContent() {

    }

    fun saveNotes() {


    }

    private fun loadDraftContent(
        title: String,
        callback: LoadingCallback<List<HyperEditorEntryData>>?
    ): Disposable {
        callback?.onRequestStart(title)
        return RxJavas.executeTask<DataWrapper<List<HyperEditorEntryData>>>({
            val json = NotesStorage.loadNotesDraftContent(title)
            // A null or empty stored string yields DataWrapper(null), which the callback below
            // reports as a failure with a null exception.
            if (json != null && json.isNotEmpty()) {
                val data = HyperTextSerializer.deserializeList(json)
                DataWrapper(data)
            } else {
                DataWrapper(null)
            }

        }, object : RxJavas.TaskCallback<DataWrapper<List<HyperEditorEntryData>>> {
            override fun onTaskFinished(
                success: Boolean,
                data: DataWrapper<List<HyperEditorEntryData>>,
                ex: Throwable?
            ) {
                // Success needs both a finished task and a non-null list; an empty deserialized
                // list still counts as success.
                if (success && data.obj != null) {
                    callback?.onRequestEnd(title, true, data.obj, null)
                } else {
                    callback?.onRequestEnd(title, false, data.obj, ex)
                }
            }
        }, true)
    }

    private fun saveDraft(
        draftTitle: NotesTitle,
        paras: List<HyperEditorEntryData>,
        callback: LoadingCallback<NotesTitle>?
    ): Disposable {
        callback?.onRequestStart(draftTitle)
        return RxJavas.executeTask({
            val json = HyperTextSerializer.serializeList(paras)
            NotesStorage.saveNotesDraft(draftTitle, json)
            // The callback never reads this wrapped true; only the task's success flag decides the
            // outcome.
            DataWrapper(true)
        }, object : RxJavas.TaskCallback<DataWrapper<Boolean>> {
            override fun onTaskFinished(success: Boolean, data: DataWrapper<Boolean>, ex: Throwable?) {
                if (success) {
                    // Both outcomes return draftTitle as the data, so callers can tell them apart
                    // only by the success flag and the exception.
                    callback?.onRequestEnd(draftTitle, true, draftTitle, null)
                } else {
                    callback?.onRequestEnd(draftTitle, false, draftTitle, ex)
                }
            }

        }, true)
    }

    interface LoadingCallback<T> {
        fun onRequestStart(token: Any?)
        fun onRequestEnd(token: Any?, success: Boolean, data: T?, ex: Throwable?)
    }


    private fun boldText() {
        editor?.bold()
    }

    private fun underlineText() {
        editor?.underline()
    }

    private fun strikeThroughText() {
        editor?.strikeThrough()
    }
}
