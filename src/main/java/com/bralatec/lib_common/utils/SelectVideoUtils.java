/*
 * Picks videos (images in the subclass) into a caller-supplied list and uploads them one at a time
 * to COS. start requests storage read permission and opens the gallery; the pick replaces the
 * contents of selectedList and fires Callback.onSelected. startUpload then walks selectedList by
 * uploadIndex: a video is compressed off the calling thread, the file is uploaded and its remote
 * path stored as the item's cut path, a cover may follow into the parent folder name, and the next
 * index is taken. The chain ends with onUploadFinish on the main thread, and the list and callback
 * must be set before start or startUpload.
 */
package com.bralatec.lib_common.utils;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.hw.videoprocessor.VideoProcessor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.utils.StringUtils;
import com.bralatec.lib_base.util.GlideEngine;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;
import com.bralatec.lib_common.utils.permisson.PermissionRequester;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectVideoUtils {

    /**
     * Receives onSelected after a pick and onUploadFinish when the chain ends; the pick and
     * normal-end paths call it without a null check.
     */
    Callback callback;
    // 最大选择数量，默认1
    int maxSelectNum = 1;
    //多视频选择，上传下标
    int uploadIndex = -1;
    //选中的列表
    List<LocalMedia> selectedList;
    //多选上传的时候有一个失败，要不要继续上传
    Boolean isContinueWhenUploadFailed = true;

    /**
     * When false, the first failed item ends the chain with onUploadFinish, and the later items
     * stay unsent.
     */
    public void setContinueWhenUploadFailed(boolean bContinue) {
        isContinueWhenUploadFailed = bContinue;
    }

    /**
     * 获取封面URL
     *
     * @param item 被选中的视频
     * @return 获取视频封面URL
     */
    public static String getCoverUrl(LocalMedia item) {
        // Prefers the Android Q copy, then the real path, then the parent folder name, which
        // uploadCover fills with the uploaded cover path. A path containing http is returned as it
        // is. A relative path whose slash-stripped lowercase form starts with chat or temp, such
        // as temp/c.png, is expanded by UrlUtils.getEntireAvatar; any other path is returned
        // unchanged, and having no path gives an empty string.
        String path;
        if (!StringUtils.isEmpty(item.getAndroidQToPath())) {
            path = item.getAndroidQToPath();
        } else {
            path = item.getRealPath();
        }
        if (StringUtils.isEmpty(path)) {
            path = item.getParentFolderName();
        }

        if (StringUtils.isEmpty(path)) {
            return "";
        } else {
            if (path.contains("http")) {
                return path;
            } else {
                // Stripping the slashes lets both /temp/x and temp/x match the prefix check.
                String lowerPath = path.replace("/", "").toLowerCase();
                if (lowerPath.startsWith("chat") || lowerPath.startsWith("temp"))
                    return UrlUtils.getEntireAvatar(path);
                else
                    return path;
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The list is kept by reference; picks replace its contents, and upload results (cut path,
     * parent folder name) are written into its items.
     */
    public void setSelectedList(List<LocalMedia> list) {
        this.selectedList = list;
    }

    public void setMaxSelectNum(int num) {
        this.maxSelectNum = num;
    }

    /**
     * Requests only READ_EXTERNAL_STORAGE. A grant runs goToAlbum, which is the subclass override
     * for SelectImageUtils, and a refusal ends silently.
     */
    public void start() {
        PermissionRequester requester = new PermissionRequester();
        requester.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        requester.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onAllGranted() {
                goToAlbum();
            }

            @Override
            public void onNotAllGranted() {

            }
        });
        // Needs a top activity at this point for the explanation text the requester shows.
        requester.startCheck(ActivityUtils.getTopActivity().getString(R.string.common_permission_explain_storage));
    }

    /**
     * Opens a video gallery with a camera entry, preselected with the current list and capped at
     * maxSelectNum.
     */
    void goToAlbum() {
        if (ActivityUtils.getTopActivity() == null) {
            return;
        }

        PictureSelector.create(ActivityUtils.getTopActivity())
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine()) //选择引擎
                .isCamera(true)
                .isWithVideoImage(true)
                .selectionData(selectedList)
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(maxSelectNum)
                .maxSelectNum(maxSelectNum)// 最大视频选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false) && previewEggs(false);
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//Orientation
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .rotateEnabled(false)
                .isDragFrame(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> selectList) {
                        // Refilled in place, so the list given to setSelectedList holds the new
                        // pick.
                        selectedList.clear();
                        selectedList.addAll(selectList);
                        callback.onSelected();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Restarts from the first item; because upload pre-increments, -1 makes the first index 0.
     */
    public void startUpload() {
        uploadIndex = -1;
        upload();
    }

    /**
     * Items that already carry a cut path from an earlier run are skipped, so a re-upload sends
     * only the items that failed or were never sent.
     */
    public void reupload() {
        startUpload();
    }

    private void upload() {
        // Each call handles one item, and the next call comes from the upload listener, so items
        // go strictly in order; past the last index the chain ends.
        if (++uploadIndex < selectedList.size()) {
            //如果是多选的话，uploadIndex就是要选择的下标
            LocalMedia bean = selectedList.get(uploadIndex);
            // A non-empty cut path marks an item as already uploaded, and it is skipped by
            // recursing straight to the next index. For example, with three items where only the
            // second lacks a cut path, only the second is sent.
            if (!TextUtils.isEmpty(bean.getCutPath())) {
                upload();
                return;
            }
            //获取待上传文件路径
            String path = getPath(bean);
            //视频需要先压缩
            if (mediaType == Video) {
                //开启线程
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // Compression runs off the calling thread. The output swaps ".mp4" for "a.mp4",
                // e.g. "/dcim/v.mp4" becomes "/dcim/va.mp4", and other paths get "a.mp4" appended;
                // if compression throws or no activity is shown, the original file is uploaded.
                executor.execute(() -> {
                    try {
                        if (ActivityUtils.getTopActivity() == null) {
                            realyUpload(bean, path);
                            return;
                        }
                        String outPath = path.contains(".mp4") ? path.replace(".mp4", "a.mp4") : path + "a.mp4";
                        VideoProcessor.processor(ActivityUtils.getTopActivity())
                                .input(path)
                                .output(outPath)
                                .process();
                        //视频压缩完成后，继续上传
                        realyUpload(bean, outPath);
                    } catch (java.lang.Exception exception) {
                        realyUpload(bean, path);
                    }
                });
                // shutdown lets the submitted task finish and then ends the thread, so each video
                // gets its own short-lived executor.
                executor.shutdown();
            } else {
                // Images skip compression and upload directly from getPath.
                realyUpload(bean, path);
            }
        } else {
            // Posted to the main looper because this branch is also reached from COS listener
            // threads and the compression executor.
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onUploadFinish();
            });
        }
    }

    //上传文件，成功后记录上传路径
    private void realyUpload(LocalMedia bean, String s) {
        // On success, the access URL from temp/ onward is saved as the cut path; for example, a
        // URL ending in /temp/v.mp4 stores temp/v.mp4. A video then uploads a cover unless its
        // parent folder name already ends in png.
        CosXmlResultListener listen = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                String path = cosXmlResult.accessUrl.substring(cosXmlResult.accessUrl.indexOf("temp/"));
                bean.setCutPath(path);
                if (mediaType == Video && !bean.getParentFolderName().endsWith("png")) {
                    uploadCover(bean, s);
                } else {
                    upload();
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                // A failure leaves the cut path empty, so continuing moves on, and a later
                // reupload retries this item.
                if (isContinueWhenUploadFailed) {
                    upload();
                } else {
                    // Stopping ends the chain with onUploadFinish, the same call that a complete
                    // run makes.
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            callback.onUploadFinish();
                        });
                    }
                }
            }
        };
        COSManager.getInstance().uploadSSECOS(s, null, listen, null);
    }

    //上传视频封面
    void uploadCover(LocalMedia bean, String s) {
        // Uploads the cover that LocalVideoUtil makes from s, the file just uploaded (the
        // compressed output when compression succeeded). The cover's remote path goes into the
        // parent folder name, and both success and failure continue to the next item.
        CosXmlResultListener listen = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                String path = cosXmlResult.accessUrl.substring(cosXmlResult.accessUrl.indexOf("temp/"));
                bean.setParentFolderName(path);
                upload();
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                upload();
            }
        };
        COSManager.getInstance().uploadSSECOS(LocalVideoUtil.getCover(s), null, listen, null);
    }

    public interface Callback {
        void onSelected();

        void onUploadFinish();
    }

    /**
     * Codes compared against mediaType: SelectImageUtils sets Image, and the default is Video.
     */
    static final int Video = 0;
    static final int Image = 1;

    public int mediaType = Video;

    /**
     * Uses the compressed file when the picker set one, otherwise the Android Q sandbox copy, and
     * falls back to the original path when that is empty. A non-null but empty compress path
     * therefore also ends at the original.
     */
    String getPath(LocalMedia bean) {
        String path = null;
        if (bean.getCompressPath() == null) {
            path = bean.getAndroidQToPath();
        } else {
            path = bean.getCompressPath();
        }
        if (StringUtils.isEmpty(path)) {
            path = bean.getPath();
        }
        return path;
    }
}
