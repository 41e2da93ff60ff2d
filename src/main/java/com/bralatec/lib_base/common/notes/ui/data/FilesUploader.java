/*
 * Uploads a list of files one after another, starting each upload only from the result callback of
 * the one before, so at most one task runs at a time. The (file, remote key) pair of each success
 * is collected in uploadedItems. An optional LoadingStatusListener hears when the run starts,
 * about each item, and once at the end, and its answer on a failure decides whether the run goes
 * on. cancelAllTasks sets a flag that every later step checks, and it cancels the task that is
 * running.
 */
package com.bralatec.lib_base.common.notes.ui.data;

import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;

import java.util.ArrayList;
import java.util.List;

public class FilesUploader {

    /**
     * Uses the compressed path when there is one and falls back to the real path otherwise.
     */
    public static String retrieveLocalMediaLocalKey(LocalMedia item) {
        if (item.getCompressPath() == null) {
            return item.getRealPath();
        } else {
            return item.getCompressPath();
        }
    }

    public static String retrieveRemoteKey(CosXmlResult result) {
        return result.accessUrl.substring(result.accessUrl.indexOf("temp/"));
    }

    /**
     * Decides the outcome of a failure only while no listener is set; when a listener is set, its
     * onItemUploadFailure answer replaces this value.
     */
    private boolean continueOnFailure = false;
    private List<UploadFile> pendingUploadList;
    /**
     * Holds only the successes, in upload order, so after a skipped failure its positions no
     * longer match pendingUploadList.
     */
    private List<Tuple2<UploadFile, String>> uploadedItems;
    private LoadingStatusListener loadingStatusListener;
    /**
     * Nothing resets this flag, so after a cancel this instance starts no further tasks.
     */
    private boolean mIsCancelled;
    private COSXMLUploadTask currentUploadTask;

    public FilesUploader(List<UploadFile> pendingUploadList) {
        this.pendingUploadList = pendingUploadList;
        this.uploadedItems = new ArrayList<>(pendingUploadList.size());
    }

    public FilesUploader(List<UploadFile> pendingUploadList, boolean continueOnFailure) {
        this.pendingUploadList = pendingUploadList;
        this.continueOnFailure = continueOnFailure;
        this.uploadedItems = new ArrayList<>(pendingUploadList.size());
    }

    /**
     * A null or empty list returns here without any listener callback, so onAllUploadFinished is
     * not called for it.
     */
    public void upload() {

        if (pendingUploadList == null || pendingUploadList.isEmpty()) {
            return;
        }

        next(-1);
    }

    public void setLoadingStatusListener(LoadingStatusListener loadingStatusListener) {
        this.loadingStatusListener = loadingStatusListener;
    }

    /**
     * Clearing the listener stops all further callbacks, and the flag makes result callbacks that
     * are still in flight return early.
     */
    public void cancelAllTasks() {
        mIsCancelled = true;
        loadingStatusListener = null;
        if (currentUploadTask != null) {
            currentUploadTask.cancel();
        }
    }

    /**
     * Ends the run with the same callback as a normal finish, so the listener gets only the items
     * uploaded before the failure.
     */
    private void notifyOnFailure(int uploadedIndex) {
        if (loadingStatusListener != null) {
            loadingStatusListener.onAllUploadFinished(pendingUploadList, uploadedItems);
        }
    }

    /**
     * uploadedIndex is the item that has just ended, and -1 means none has. With 3 files, next(-1)
     * calls onStartUploading and uploads index 0, and next(2) equals size-1 and calls
     * onAllUploadFinished.
     */
    private void next(int uploadedIndex) {

        boolean uploadFinished = false;
        boolean uploadStart = false;

        if (uploadedIndex == pendingUploadList.size() - 1) {
            uploadFinished = true;
        }

        if (uploadedIndex < 0) {
            uploadedIndex = -1;
            uploadStart = true;
        }

        if (uploadFinished) {
            if (loadingStatusListener != null) {
                loadingStatusListener.onAllUploadFinished(pendingUploadList, uploadedItems);
            }
            return;
        } else {
            if (uploadStart) {
                if (loadingStatusListener != null) {
                    loadingStatusListener.onStartUploading();
                }
            }
        }

        if (mIsCancelled) {
            return;
        }

        // Keeps the started task so cancelAllTasks can cancel it.
        currentUploadTask = upload(uploadedIndex + 1, pendingUploadList.get(uploadedIndex + 1));
    }

    private COSXMLUploadTask upload(int index, UploadFile item) {

        if (loadingStatusListener != null) {
            loadingStatusListener.onItemUploading(index, item);
        }

        // This listener drives the sequence: both outcomes lead back to next(index) or to the
        // final callback.
        COSXMLUploadTask uploadTask = COSManager.getInstance().uploadSSECOS(item.getPath(), null, new CosXmlResultListener() {

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {

                if (mIsCancelled) {
                    return;
                }

                String remoteKey = retrieveRemoteKey(result);

                uploadedItems.add(new Tuple2<>(item, remoteKey));

                if (loadingStatusListener != null) {
                    loadingStatusListener.onItemUploadSuccess(index, item, remoteKey);
                }

                next(index);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {

                if (mIsCancelled) {
                    return;
                }

                // With continueOnFailure false but a listener that returns true, the run still
                // goes on to the next item.
                boolean shouldContinue = continueOnFailure;

                if (loadingStatusListener != null) {
                    shouldContinue = loadingStatusListener.onItemUploadFailure(index, item);
                }

                if (shouldContinue) {
                    next(index);
                } else {
                    notifyOnFailure(index);
                }
            }
        }, null);

        return uploadTask;
    }

    public interface LoadingStatusListener {

        void onStartUploading();

        void onItemUploading(int index, UploadFile item);

        void onItemUploadSuccess(int index, UploadFile item, String remoteKey);

        boolean onItemUploadFailure(int index, UploadFile item);

        void onAllUploadFinished(List<UploadFile> uploadingList, List<Tuple2<UploadFile, String>> uploadedItems);
    }
}
