/*
 * Accepts only non-empty regular files whose name, after its last '/', starts with the draft
 * prefix; a null name is rejected.
 */
package com.bralatec.module_study.data.helper

import java.io.File
import java.io.FilenameFilter

class DraftFileFilter : FilenameFilter {

    override fun accept(dir: File?, name: String?): Boolean {
        var fileName = name
        val lastIndexOfSlash = name?.lastIndexOf('/') ?: -1
        if (lastIndexOfSlash >= 0) {
            fileName = name?.substring(lastIndexOfSlash + 1)
        }
        if (fileName != null && fileName.startsWith("_news_draft_")) {
            // Names beginning with '/' are taken as absolute paths; others are resolved against
            // dir.
            val file = if (name!!.startsWith("/")) {
                File(name)
            } else {
                File(dir, name)
            }

            if (file.isFile && file.length() > 0) {
                return true
            }
        }
        return false
    }
}
