/*
 * Holds a note's title, its cover and content locations, and the cover's upload state. The
 * effective state of the cover is worked out from which cover fields are set.
 */
package com.bralatec.lib_base.common.notes2.data

import android.text.TextUtils

class NotesTitle {
    var title: String? = null
    var coverPath: String? = null
    var coverUrl: String? = null
    var contentPath: String? = null
    var localPath: String? = null
    var coverUploadStatus: Int = Constants.IMAGE_UPLOAD_DEFAULT

    /**
     * A stored state other than DEFAULT is kept only while coverUrl or coverPath is set. Otherwise
     * the state is worked out from the fields: DEFAULT with coverUrl "u" gives SUCCESS, DEFAULT
     * with only coverPath gives FAILURE, and IN_PROGRESS with both fields empty gives DEFAULT.
     */
    fun coverUploadStatusCompat(): Int {
        val status = if (coverUploadStatus == Constants.IMAGE_UPLOAD_DEFAULT ||
            (TextUtils.isEmpty(this.coverUrl) && TextUtils.isEmpty(this.coverPath))
        ) {
            if (!TextUtils.isEmpty(this.coverUrl)) {
                Constants.IMAGE_UPLOAD_SUCCESS
            } else {
                if (!TextUtils.isEmpty(this.coverPath)) {
                    Constants.IMAGE_UPLOAD_FAILURE
                } else {
                    Constants.IMAGE_UPLOAD_DEFAULT
                }
            }
        } else {
            coverUploadStatus
        }

        return status
    }
}
