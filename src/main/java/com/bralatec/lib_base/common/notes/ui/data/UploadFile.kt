package com.bralatec.lib_base.common.notes.ui.data

/**
 * Lets an uploader read a media item's local path and then hand back its remote URL.
 */
interface UploadFile {

    /**
     * 本地文件路径
     */
    fun getPath(): String

    /**
     * 上传结束后回调实现该方法
     */
    fun updateRemoteUrl(url: String)

}
