/*
 * Keeps note drafts as files in a per-user folder under the app's private files directory, each
 * named by a millisecond timestamp. Callers first get paths from createDraftFile or
 * createDraftContentFile and store them on a NotesTitle. saveNotesDraft then writes the title as
 * JSON and the body as plain text to those paths, and the load methods read them back.
 * saveNotesDraftContent skips the first step and makes its own new content file. Every folder
 * lookup reads the current user id, so drafts from different users stay apart.
 */
package com.bralatec.lib_base.common.notes.storage

import android.util.Log
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.common.notes2.data.NotesTitle
import java.io.File

class NotesStorage {

    companion object{

        private const val FOLDER_DRAFT_TITLE = "notes_draft"
        /**
         * Both folder constants hold the same value, so title and content files land in one folder
         * and only the name prefixes tell them apart.
         */
        private const val FOLDER_DRAFT_CONTENT = "notes_draft"
        private const val DRAFT_TITLE_NAME_PREFIX = "_note_title_"
        private const val DRAFT_CONTENT_NAME_PREFIX = "_note_content_"

        private fun getDraftTitleFolder(): File {
            val folder = File(Utils.getApp().filesDir, "${FOLDER_DRAFT_TITLE}${UserManager.getInstance().getUserIdString()}")
            // This runs on every lookup, so the folder exists before any write; an existing folder
            // is left as it is.
            folder.mkdirs()
            return folder
        }

        private fun getDraftContentFolder(): File {
            val folder = File(Utils.getApp().filesDir, "${FOLDER_DRAFT_CONTENT}${UserManager.getInstance().getUserIdString()}")
            folder.mkdirs()
            return folder
        }

        @JvmStatic
        fun createDraftFile(): Tuple2<File, File> {
            // One timestamp serves both names, so a title file and its content file share a
            // suffix, e.g. _note_title_123 and _note_content_123.
            val now = System.currentTimeMillis()

            val titleFile = File(getDraftTitleFolder(), "${DRAFT_TITLE_NAME_PREFIX}$now")
            val contentFile = File(getDraftContentFolder(), "${DRAFT_CONTENT_NAME_PREFIX}$now")

            // Only File objects are returned; nothing exists on disk until a save writes to these
            // paths.
            return Tuple2(titleFile, contentFile)
        }

        @JvmStatic
        fun createDraftContentFile(): File {
            val now = System.currentTimeMillis()
            return File(getDraftContentFolder(), "${DRAFT_CONTENT_NAME_PREFIX}$now")
        }

        @JvmStatic
        fun loadNotesDraftContent(path: String): String?{
            return try {
                // An empty file is treated like no draft, and any exception while reading is
                // logged and also gives null.
                FileIOUtils.readFile2String(path, "UTF-8")?.takeIf {
                    !it.isEmpty()
                }
            } catch (e: Exception) {
                Log.e("loadNotesDraftContent", "loadNotesDraftContent error", e)
                null
            }
        }

        @JvmStatic
        fun saveNotesDraftContent(contentText: String): String{
            val file = createDraftContentFile()
            // The write overwrites rather than appends, and each call gets a new timestamped file,
            // so earlier drafts stay on disk.
            FileIOUtils.writeFileFromString(file.absoluteFile, contentText, false)
            return file.absolutePath
        }

        @JvmStatic
        fun loadNotesDraftTitle(path: String): NotesTitle?{
            // Only JSON parsing sits inside the try; an empty file skips parsing and returns null.
            return FileIOUtils.readFile2String(path, "UTF-8")?.takeIf {
                !it.isEmpty()
            }?.let {
                try {
                    GsonUtils.fromJson(it, NotesTitle::class.java)
                } catch (e: Exception) {
                    Log.e("NotesStorage", "loadNotesDraftTitle error", e)
                    null
                }
            }
        }

        @JvmStatic
        fun saveNotesDraft(title: NotesTitle, contentText: String){
            // Both paths must already be set on the title, e.g. from createDraftFile, or the !!
            // throws; both files are overwritten, not appended.
            FileIOUtils.writeFileFromString(title.localPath!!, GsonUtils.toJson(title), false)
            FileIOUtils.writeFileFromString(title.contentPath!!, contentText, false)
        }

    }

}
