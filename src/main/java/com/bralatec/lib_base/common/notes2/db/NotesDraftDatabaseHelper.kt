/*
 * Opens the drafts database, creates its one table and hands out a single shared helper, whose DAO
 * is created along with it.
 */
package com.bralatec.lib_base.common.notes2.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The SQLite database of notes drafts (table notes_draft, one row per NotesDraftModel), shared as
 * one instance per process.
 */
class NotesDraftDatabaseHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * The DAO is built once per helper, so all callers share its registry of live lists.
     */
    private val notesDao = NotesDraftDao(this)

    fun notesDao(): NotesDraftDao = notesDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE ${NotesDraftDao.TABLE} (" +
                "id TEXT PRIMARY KEY NOT NULL, " +
                "user TEXT NOT NULL, " +
                "abstractContent TEXT NOT NULL, " +
                "draftPath TEXT, " +
                "relatedNotesId TEXT, " +
                "relatedSubject TEXT, " +
                "relatedSubjectId TEXT, " +
                "relatedLocation TEXT, " +
                "createdAt INTEGER NOT NULL, " +
                "updatedAt INTEGER NOT NULL, " +
                "ext TEXT, " +
                "uploaded INTEGER NOT NULL)"
        )
    }

    /**
     * Any version change drops the table and recreates it, which discards every stored draft.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS ${NotesDraftDao.TABLE}")
        onCreate(db)
    }

    companion object {
        private const val DATABASE_NAME = "notes_draft.db"
        private const val DATABASE_VERSION = 1

        @Volatile
        private var instance: NotesDraftDatabaseHelper? = null

        @JvmStatic
        fun getChatRecordDatabase(context: Context): NotesDraftDatabaseHelper {
            // Double-checked locking on the volatile field lets only the first caller create the
            // helper; later callers get the same one. Only the application context is kept, so no
            // activity is held.
            return instance ?: synchronized(this) {
                instance ?: NotesDraftDatabaseHelper(context.applicationContext).also { instance = it }
            }
        }
    }
}
