/*
 * Stores notes drafts in the notes_draft table. Writes are Completables and the find methods are
 * Singles; each runs when subscribed to, on the caller's scheduler. Every write goes through
 * write(), which afterwards reloads each DraftsLiveData that is currently observed. A live list
 * registers itself in liveLists while it is active. All queries share query(), which orders rows
 * by newest updatedAt and maps them through fromCursor.
 */
package com.bralatec.lib_base.common.notes2.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

/**
 * Reads and writes notes drafts. Writes and queries run when subscribed to; lists come newest
 * (by updatedAt) first. Live lists are reloaded after every write.
 */
class NotesDraftDao internal constructor(private val helper: NotesDraftDatabaseHelper) {

    /**
     * Holds the live lists that have observers. A copy-on-write set lets a write iterate it on a
     * worker thread while lists register and leave on the main thread.
     */
    private val liveLists = CopyOnWriteArraySet<DraftsLiveData>()

    fun insertNotesDraft(draft: NotesDraftModel): Completable = write {
        // Replace on conflict means an insert whose id already exists overwrites the whole row, so
        // this behaves the same as updateNotesDraft.
        it.insertWithOnConflict(TABLE, null, toValues(draft), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Writes the whole record, adding it when no draft has its id yet.
     */
    fun updateNotesDraft(draft: NotesDraftModel): Completable = write {
        it.insertWithOnConflict(TABLE, null, toValues(draft), SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun updateNotesDraftUploadStatus(status: NoteDraftUploadStatus): Completable = write {
        val values = ContentValues()
        values.put("uploaded", status.uploaded)
        // Only the uploaded flag changes. An id with no row updates nothing, but the live lists
        // are still reloaded.
        it.update(TABLE, values, "id = ?", arrayOf(status.id))
    }

    /**
     * The user's drafts for a subject.
     */
    fun findNotesDrafts(userId: String, subject: String, subjectId: String): Single<List<NotesDraftModel>> =
        Single.fromCallable {
            query("user = ? AND relatedSubject = ? AND relatedSubjectId = ?", arrayOf(userId, subject, subjectId))
        }

    /**
     * The user's drafts of a note: the draft stored under the note's id, or drafts linked to it.
     */
    fun findNotesDrafts(userId: String, notesId: String): Single<List<NotesDraftModel>> =
        Single.fromCallable {
            query("user = ? AND (id = ? OR relatedNotesId = ?)", arrayOf(userId, notesId, notesId))
        }

    /**
     * Runs on the calling thread, unlike the find methods; DraftsLiveData calls it on the io
     * scheduler.
     */
    fun loadAllNotesDrafts(userId: String): List<NotesDraftModel> = query("user = ?", arrayOf(userId))

    fun loadAllNotesDraftsLiveData(userId: String): LiveData<List<NotesDraftModel>> = DraftsLiveData(userId)

    private fun write(block: (SQLiteDatabase) -> Unit): Completable = Completable.fromAction {
        // The reload runs only after the block returns. If the block throws, the Completable
        // errors and the live lists are not refreshed.
        block(helper.writableDatabase)
        for (liveData in liveLists) {
            liveData.reload()
        }
    }

    private fun query(selection: String, args: Array<String>): List<NotesDraftModel> {
        helper.readableDatabase.query(TABLE, null, selection, args, null, null, "updatedAt DESC").use { cursor ->
            val result = ArrayList<NotesDraftModel>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(fromCursor(cursor))
            }
            return result
        }
    }

    private fun toValues(draft: NotesDraftModel) = ContentValues().apply {
        put("id", draft.id)
        put("user", draft.user)
        put("abstractContent", draft.abstractContent)
        put("draftPath", draft.draftPath)
        put("relatedNotesId", draft.relatedNotesId)
        put("relatedSubject", draft.relatedSubject)
        put("relatedSubjectId", draft.relatedSubjectId)
        put("relatedLocation", draft.relatedLocation)
        put("createdAt", draft.createdAt)
        put("updatedAt", draft.updatedAt)
        put("ext", draft.ext)
        put("uploaded", draft.uploaded)
    }

    private fun fromCursor(cursor: Cursor): NotesDraftModel {
        fun string(column: String): String? = cursor.getString(cursor.getColumnIndexOrThrow(column))
        fun long(column: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(column))

        // Null id, user or abstractContent become empty strings, and the last constructor argument
        // is passed as null. The related fields and the uploaded flag are set after construction.
        val model = NotesDraftModel(
            string("id") ?: "",
            string("user") ?: "",
            string("abstractContent") ?: "",
            string("draftPath"),
            long("createdAt"),
            long("updatedAt"),
            string("ext"),
            null
        )
        model.relatedNotesId = string("relatedNotesId")
        model.relatedSubject = string("relatedSubject")
        model.relatedSubjectId = string("relatedSubjectId")
        model.relatedLocation = string("relatedLocation")
        // uploaded is stored as an INTEGER; any nonzero value reads as true.
        model.uploaded = long("uploaded") != 0L
        return model
    }

    /**
     * The user's drafts, loaded off the main thread while observed and after every write.
     */
    private inner class DraftsLiveData(private val userId: String) : LiveData<List<NotesDraftModel>>() {

        /**
         * Counts reload requests so that only the newest one posts its result.
         */
        private val generation = AtomicInteger()

        override fun onActive() {
            // Registering before the first reload means a write that lands during that load
            // triggers another reload.
            liveLists.add(this)
            reload()
        }

        override fun onInactive() {
            // Once unobserved, this list is no longer reloaded by writes; a load already running
            // may still post.
            liveLists.remove(this)
        }

        fun reload() {
            // For example, reloads 1 and 2 start; when load 1 finishes, generation is already 2,
            // so its older list is dropped.
            val current = generation.incrementAndGet()
            Schedulers.io().scheduleDirect {
                val drafts = loadAllNotesDrafts(userId)
                synchronized(generation) {
                    if (generation.get() == current) postValue(drafts)
                }
            }
        }
    }

    companion object {
        const val TABLE = "notes_draft"
    }
}
