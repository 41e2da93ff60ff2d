/*
 * Uploads the items of a list one at a time with COSManager's SSE upload, starting each upload
 * only from the previous item's success callback. next(index) receives the index of the last
 * handled item, where -1 means nothing has been handled yet. It either finishes, skips an item the
 * listener rejects, or starts the next upload. Progress and results go to an optional listener.
 * cancelAllTasks stops the chain through a shared volatile flag.
 */
package com.bralatec.module_study.activity.news

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_common.third.tencentos.upload.COSManager

class FilesUploader(private val pendingUploadList: List<String>) {

    /**
     * Pairs of (item, remote key) in upload order; skipped items never appear here.
     */
    private val uploadedItems: MutableList<Tuple2<String, String>> =
        ArrayList(pendingUploadList.size)

    @Volatile
    private var loadingStatusListener: LoadingStatusListener? = null

    private var currentUploadTask: COSXMLUploadTask? = null

    @Volatile
    private var isCancelled: Boolean = false

    fun upload() {
        // An empty list triggers no callbacks at all, not even onAllUploadSuccess.
        if (pendingUploadList != null && pendingUploadList.isNotEmpty()) {
            next(-1)
        }
    }

    fun setLoadingStatusListener(loadingStatusListener: LoadingStatusListener?) {
        this.loadingStatusListener = loadingStatusListener
    }

    /**
     * The flag is checked in next and in both upload callbacks, so a result that arrives late is
     * dropped. Clearing the listener stops any further notifications.
     */
    fun cancelAllTasks() {
        isCancelled = true
        loadingStatusListener = null
        currentUploadTask?.cancel()
    }

    /**
     * Worked example with three items: next(-1) fires onStartUploading and uploads index 0.
     * Success there calls next(0), which uploads index 1. Later next(2) equals maxIndex and
     * reports onAllUploadSuccess.
     */
    private fun next(index: Int) {
        val list = pendingUploadList

        var finished = false
        var starting = false

        val maxIndex = list.size - 1
        var validCurrentIndex = index
        if (validCurrentIndex == maxIndex) {
            finished = true
        } else if (validCurrentIndex < 0) {
            starting = true
            validCurrentIndex = -1
        }

        if (finished) {
            loadingStatusListener?.onAllUploadSuccess(uploadedItems)
            return
        }

        if (starting) {
            loadingStatusListener?.onStartUploading()
        }

        val nextIndex = validCurrentIndex + 1
        val item = list[nextIndex]

        //已被取消，不再继续上传
        if (isCancelled) {
            return
        }

        //文件被删除或取消时，跳过继续处理下一个
        if (loadingStatusListener?.isItemDeleteOrCancelled(nextIndex, item) == true) {
            next(nextIndex)
            return
        }

        // The task is kept so that cancelAllTasks can cancel the transfer that is in flight.
        currentUploadTask = upload(nextIndex, item)
    }

    private fun upload(index: Int, item: String): COSXMLUploadTask {
        loadingStatusListener?.onItemUploading(index, item)

        val uploadTask = COSManager.getInstance()
            .uploadSSECOS(item, null, object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    if (isCancelled) {
                        return
                    }
                    // A missing key is stored and reported as an empty string.
                    val url = NewsEditorActivity.retrieveRemoteMediaKey(result) ?: ""
                    uploadedItems.add(Tuple2(item, url))
                    if (loadingStatusListener != null) {
                        loadingStatusListener?.onItemUploadSuccess(index, item, url)
                    }

                    next(index)
                }

                override fun onFail(
                    request: CosXmlRequest,
                    exception: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    if (isCancelled) {
                        return
                    }

                    // next is not called here, so the chain stops at the failed item and
                    // onAllUploadSuccess never fires.
                    if (loadingStatusListener != null) {
                        loadingStatusListener?.onItemUploadFailure(index, item)
                    }
                }
            }, null);

        return uploadTask
    }

    interface LoadingStatusListener {

        fun onStartUploading()
        fun onItemUploading(index: Int, item: String)
        fun onItemUploadSuccess(index: Int, item: String, remoteUrl: String)
        fun onItemUploadFailure(index: Int, item: String)

        fun onAllUploadSuccess(uploadedItems: List<Tuple2<String, String>>)

        fun isItemDeleteOrCancelled(index: Int, item: String): Boolean
    }
}
