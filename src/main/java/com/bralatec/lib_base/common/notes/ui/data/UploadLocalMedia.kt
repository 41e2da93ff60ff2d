/*
 * Wraps a picture-selector LocalMedia as an UploadFile. Create it through wrap so media is set,
 * because getPath dereferences it with !!.
 */
package com.bralatec.lib_base.common.notes.ui.data

import com.luck.picture.lib.entity.LocalMedia

class UploadLocalMedia : UploadFile {

    companion object{
        fun wrap(media: LocalMedia): UploadLocalMedia{
            val uploadMedia = UploadLocalMedia()
            uploadMedia.media = media
            return uploadMedia
        }
    }

    var media: LocalMedia? = null

    override fun getPath(): String {
        // A null key from FilesUploader becomes an empty string instead of null.
        return FilesUploader.retrieveLocalMediaLocalKey(media!!).orEmpty()
    }

    override fun updateRemoteUrl(url: String) {

    }
}
