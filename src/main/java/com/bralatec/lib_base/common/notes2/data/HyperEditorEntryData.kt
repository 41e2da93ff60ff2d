package com.bralatec.lib_base.common.notes2.data

/**
 * One block of a notes draft: a text paragraph or an image, by type.
 */
class HyperEditorEntryData {
    var id: String? = null
    var type: Int = 0
    var inputText: CharSequence? = null
    var imagePathLocal: String? = null
    var imagePathRemote: String? = null
    var imageUploadStatus: Int = Constants.IMAGE_UPLOAD_DEFAULT
}
