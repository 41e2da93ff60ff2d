/*
 * Lets the user pick media into a caller-supplied list, then uploads each picked item to COS one
 * at a time and reports back through Callback. Call setSelectedList, setCallback and optionally
 * setMaxSelectNum before start, which asks for storage read permission and opens the gallery. The
 * host must forward onActivityResult, which refills the list and fires onSelected. startUpload
 * walks the list by uploadIndex: each COS callback calls upload again for the next item, and the
 * walk ends with onUploadFinish on the main thread. Results are written back into the LocalMedia
 * items: the file's key into cutPath and, for videos, the cover's key into parentFolderName.
 */
package com.bralatec.module_study.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.hw.videoprocessor.VideoProcessor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.utils.StringUtils;
import com.bralatec.lib_base.util.GlideEngine;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;
import com.bralatec.lib_common.utils.LocalVideoUtil;
import com.bralatec.lib_common.utils.permisson.PermissionRequester;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StudySelectMultiVideoUtils {
    /**
     * Values for mediaType; Video makes upload compress each file first and upload a cover for it.
     */
    static final int Video = 0;
    static final int Image = 1;
    /**
     * Passed to forResult and matched in onActivityResult.
     */
    public int REQUEST_CODE_ACTIVITY = 35423254;
    /**
     * Owned by the caller and changed in place: onActivityResult clears and refills it, and upload
     * stores keys on its items. It must be set before those run, since both use it without a null
     * check.
     */
    List<LocalMedia> selectedList;
    Activity context;
    public int mediaType = Video;

    Callback callback;
    String TAG = StudySelectMultiVideoUtils.class.getSimpleName();
    int maxSelectNum = 1;

    /**
     * Position of the item being uploaded; -1 means none yet, and upload increments before
     * reading, so the first item is 0.
     */
    int uploadIndex = -1;

    public interface Callback {
        void onSelected();

        void onUploadFinish();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public StudySelectMultiVideoUtils(Activity context) {
        this.context = context;
    }


    public void setSelectedList(List<LocalMedia> list) {
        this.selectedList = list;
    }


    public void setMaxSelectNum(int max) {
        this.maxSelectNum = max;
    }


    public void start() {
        PermissionRequester requester = new PermissionRequester();
        requester.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // If any permission is refused, nothing happens: onNotAllGranted has no body.
        requester.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onAllGranted() {
                goToAlbum();
            }

            @Override
            public void onNotAllGranted() {
            }
        });
        // The explanation text is read from the current top activity, which must exist at this
        // point.
        requester.startCheck(ActivityUtils.getTopActivity().getString(R.string.common_permission_explain_storage));
    }

    void goToAlbum() {
        // Opens a video-only gallery preselected with selectedList, allowing between one and
        // maxSelectNum items.
        Log.e(TAG, "goToAlbum: " + selectedList);
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .isWithVideoImage(true)
                .selectionData(selectedList)
                .minSelectNum(1)
                .maxVideoSelectNum(maxSelectNum)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isZoomAnim(true)
                .synOrAsy(false)
                .rotateEnabled(false)
                .isDragFrame(false)
                .forResult(REQUEST_CODE_ACTIVITY);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ACTIVITY) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Clearing and refilling the same list object, instead of replacing it, keeps the
                // caller's reference in sync with the new selection. callback must be set, or the
                // onSelected call throws.
                selectedList.clear();
                selectedList.addAll(list);
                callback.onSelected();
            }
        }
    }

    public void startUpload() {
        // Resetting to -1 restarts from the first item. Items whose cutPath is already set are
        // skipped, so a second run retries only those that failed.
        uploadIndex = -1;
        upload();
    }

    public void reupload() {
        startUpload();
    }

    /**
     * Handles one item per call and is re-entered from the COS callbacks, so items upload strictly
     * in list order. Example with three items where item 1 already has a cutPath: index 0 uploads
     * and its callback calls upload; index 1 is skipped by recursion; index 2 uploads; then index
     * 3 reaches the size and onUploadFinish fires.
     */
    private void upload() {
        uploadIndex += 1;
        Log.e(TAG, "upload: " + uploadIndex);
        if (uploadIndex < selectedList.size()) {
            LocalMedia localMedia = selectedList.get(uploadIndex);
            // Null entries are skipped by recursing straight to the next index.
            if (localMedia == null) {
                upload();
                return;
            } else {
                // A non-empty cutPath marks an item already uploaded in an earlier run.
                if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                    upload();
                    return;
                }
            }

            String filePath = getPath(localMedia);

            if (mediaType == Video) {

                // A new single-thread executor per video keeps compression off the calling thread.
                // shutdown right after execute still lets the queued task run, then releases the
                // thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    try {
                        // Inserts "a" before ".mp4", e.g. "clip.mp4" becomes "clipa.mp4"; every
                        // ".mp4" in the path is replaced, and other paths get "a.mp4" appended.
                        String resultPath = filePath.contains(".mp4") ? filePath.replace(".mp4", "a.mp4") : filePath + "a.mp4";
                        // Compresses into the sibling file. Any exception, including a failed
                        // compression, falls back to uploading the original file in the catch.
                        VideoProcessor.processor(context)
                                .input(filePath)
                                .output(resultPath)
                                .process();
                        Log.e(TAG, "upload: 视频压缩成功");
                        realyUpload(localMedia, resultPath);
                    } catch (Exception e) {
                        realyUpload(localMedia, filePath);
                    }
                });
                executor.shutdown();

            } else {
                realyUpload(localMedia, filePath);
            }
        } else {
            // Past the end of the list, onUploadFinish is posted to the main looper, whatever
            // thread finished the last upload.
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onUploadFinish();
            });

        }
    }


    /**
     * Uploads one file. On success the key from "temp/" onward is stored as the item's cutPath; on
     * failure cutPath stays empty so a later reupload retries it. Either way the walk moves on.
     */
    private void realyUpload(LocalMedia localMedia, String filePath) {
        CosXmlResultListener cosXmlResultListener = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                String url = cosXmlResult.accessUrl.substring(cosXmlResult.accessUrl.indexOf("temp/"));
                localMedia.setCutPath(url);
                // Videos also get a cover uploaded unless parentFolderName already ends with
                // "png"; after a cover upload, parentFolderName holds the cover's key.
                if (mediaType == Video && !localMedia.getParentFolderName().endsWith("png")) {
                    uploadCover(localMedia, filePath);
                } else {
                    upload();
                }

            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                upload();
            }
        };
        COSManager.getInstance().uploadSSECOS(filePath, null, cosXmlResultListener, null);
    }

    /**
     * Uploads the cover that LocalVideoUtil.getCover produces from path, which is the compressed
     * output when compression succeeded. The cover's key goes into parentFolderName, and a failure
     * still advances to the next item.
     */
    void uploadCover(LocalMedia localMedia, String path) {
        CosXmlResultListener cosXmlResultListener = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                String url = cosXmlResult.accessUrl.substring(cosXmlResult.accessUrl.indexOf("temp/"));
                localMedia.setParentFolderName(url);
                upload();
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                upload();
            }
        };
        COSManager.getInstance().uploadSSECOS(LocalVideoUtil.getCover(path), null, cosXmlResultListener, null);
    }


    /**
     * Falls back in order: compressPath if not null, else androidQToPath, then the plain path when
     * the chosen value is empty. An empty compressPath therefore also ends at getPath().
     */
    String getPath(LocalMedia localMedia) {
        String resultPath = null;
        if (localMedia.getCompressPath() == null) {
            resultPath = localMedia.getAndroidQToPath();
        } else {
            resultPath = localMedia.getCompressPath();
        }
        if (StringUtils.isEmpty(resultPath)) {
            resultPath = localMedia.getPath();
        }
        return resultPath;
    }
}
