/*
 * Wraps a rich-text RTMedia as an UploadFile, reading and updating it in the SPANNED format only.
 * Build it with wrap, because getPath throws when media is null.
 */
package com.bralatec.lib_base.common.notes.ui.data

import com.bralatec.lib_base.common.notes2.api.format.RTFormat
import com.bralatec.lib_base.common.notes2.api.media.RTMedia

class UploadRichMedia: UploadFile{

    companion object{
        fun wrap(media: RTMedia): UploadRichMedia {
            val uploadMedia = UploadRichMedia()
            uploadMedia.media = media
            return uploadMedia
        }
    }

    var media: RTMedia? = null

    override fun getPath(): String {
        // A null path becomes an empty string.
        return media!!.getFilePath(RTFormat.SPANNED).orEmpty()
    }

    override fun updateRemoteUrl(url: String) {
        // With media unset this does nothing, unlike getPath, which throws.
        media?.updateRemoteUrl(RTFormat.SPANNED, url)
    }
}
