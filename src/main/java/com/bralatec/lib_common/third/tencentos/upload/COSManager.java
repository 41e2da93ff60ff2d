/*
 * Wraps one COS client and transfer manager behind a lazily built singleton, and offers upload,
 * delete and download calls that all target one fixed bucket. The constructor builds the service
 * with a session credential provider loaded from a configured URL, then builds the transfer
 * manager on top of it. Each upload method first derives an object key, usually under the temp
 * directory, then builds a request and hands it to the transfer manager. Each then attaches the
 * non-null listeners through one shared helper. Static helpers cut full access URLs down to the
 * short form that starts at temp/.
 */
package com.bralatec.lib_common.third.tencentos.upload;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.model.object.DeleteObjectResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.SessionCredentialProvider;
import com.tencent.qcloud.core.http.HttpRequest;
import com.bralatec.lib_base.constant.NetworkConstants;
import com.bralatec.lib_base.util.MD5;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

public class COSManager {

    /**
     * 记得修改bucket
     */
    private static final String BUCKET_NAME = "example-bucket-1250000000";
    /**
     * Top-level prefix for generated keys. filterIp and extractUrl find the short path by
     * searching for the same literal 'temp/' text, so changing this value means changing those
     * searches too.
     */
    private static final String DIR_NAME = "temp";

    /**
     * Set once in initCosService from the constructor. deleteImage uses it directly, while uploads
     * and downloads go through transferManager, which wraps this same service.
     */
    private CosXmlService cosXmlService = null;
    private TransferManager transferManager;

    public COSManager() {
        initCosService();
    }

    public static String filterIp(String s) {
        if (TextUtils.isEmpty(s))
            return null;
        int i = s.indexOf("temp/");
        String result = null;
        try {
            result = s.substring(i);// 截取 temp/ 之后的路径
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 生成图片访问路径
     *
     * @param content 资源尾缀
     * @return 返回值
     */
    private String generateCosPath(String content) {
        if (TextUtils.isEmpty(content)) return null;
        String fileName;
        if (content.contains(".")) {
            // Keeps everything from the last dot in the whole path. '/sdcard/photo.jpg' gives
            // '<millis>.jpg', but '/sdcard/a.b/photo' gives '<millis>.b/photo', and the slash is
            // stripped below to leave '<millis>.bphoto'.
            fileName = System.currentTimeMillis() + content.substring(content.lastIndexOf("."));
        } else {
            // With no dot, the whole input is appended, so the 'inputStream' tag used by
            // upload(InputStream) yields '<millis>inputStream'.
            fileName = System.currentTimeMillis() + content;
        }
        if (TextUtils.isEmpty(fileName)) return null;
        // Removes characters that act as query, escape or path separators in a URL, so the file
        // name stays a single path segment.
        fileName = fileName.replace("%", "").replace("=", "")
                .replace("?", "").replace("&", "")
                .replace("/", "");
        // The random UUID directory keeps keys distinct even when two calls fall in the same
        // millisecond, giving 'temp/<uuid>/<millis>.jpg'.
        return DIR_NAME + "/" + UUID.randomUUID().toString() + "/" + fileName;
    }

    /**
     * ⽣成临时cos key
     *
     * @param content tempId
     * @return 生成的地址
     */
    private String generateCosPathUnique(String content) {
        // The key depends only on content, so the same input always maps to the same key,
        // 'temp/pending<abs hash>/<md5>'. Math.abs(Integer.MIN_VALUE) stays negative, so that one
        // hash puts a '-' into the segment.
        String id = MD5.md5(content);
        String pendingFlag = String.format("pending%s", Math.abs(content.hashCode()));
        return DIR_NAME + "/" + pendingFlag + "/" + id;
    }

    /**
     * 生成图片访问路径
     *
     * @param content 资源尾缀
     * @return 返回值
     */
    private String generateCosPathWithPng(String content) {
        if (TextUtils.isEmpty(content)) return null;
        // lastIndexOf keeps the slash, so '/sdcard/pic/photo.jpg' gives '/photo.jpg'. A path with
        // no slash makes substring(-1) throw StringIndexOutOfBoundsException, which is not caught
        // here.
        String fileName = content.substring(content.lastIndexOf("/"));
        if (TextUtils.isEmpty(fileName)) return null;
        String fileSuffix = "";
        if (fileName.contains(".")) {
            // Cuts at the first dot and forces '.png', so '/photo.jpg' becomes '/photo.png' and
            // '/a.tar.gz' becomes '/a.png'. With no dot the suffix stays empty and the key is just
            // 'temp/<uuid>'.
            fileSuffix = fileName.substring(0, fileName.indexOf(".")) + ".png";
        }
        return DIR_NAME + "/" + UUID.randomUUID().toString() + fileSuffix;
    }

    /**
     * 初始化实例
     */
    private static COSManager instance;

    /**
     * @return 返回COSManager 单例模式
     */
    public static COSManager getInstance() {
        // Creation is checked again under the class lock so that concurrent first callers build
        // only one instance. A constructor exception is printed and swallowed, so this returns
        // null if construction failed.
        try {
            if (instance == null) {
                synchronized (COSManager.class) {
                    if (instance == null) {
                        instance = new COSManager();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return instance;
    }

    private void initCosService() {
        // Every request from this service, and so every use of BUCKET_NAME, goes to this one
        // region.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-guangzhou")
                .setDebuggable(true)
                .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
                .builder();

        SessionCredentialProvider sessionCredentialProvider = null;

        // If the configured credential URL is malformed, the exception is printed, the provider
        // stays null, and the service is still built with that null provider.
        try {
            sessionCredentialProvider = new SessionCredentialProvider(new HttpRequest.Builder()
                    .url(new URL(NetworkConstants.TencentCosConstants.COS_URL))
                    .method("GET")
                    .build());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // 初始化 COS Service
        cosXmlService = new CosXmlService(Utils.getApp(), serviceConfig,
                sessionCredentialProvider);

        // All four thresholds are 30 * 1024 * 1024 = 31,457,280 bytes. The transfer manager sends
        // files at or above the division size as multipart uploads in slices of the slice size,
        // and sends smaller files in a single put.
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setSliceSizeForCopy(30 * 1024 * 1024);
        builder.setSliceSizeForUpload(30 * 1024 * 1024);
        builder.setDividsionForCopy(30 * 1024 * 1024);
        builder.setDivisionForUpload(30 * 1024 * 1024);
        TransferConfig transferConfig = builder.build();
        // Built last because it needs the finished service. Every upload and download method in
        // this class depends on this field.
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    /**
     * 通过删除接口删除资源
     *
     * @param cosPath 资源地址
     */
    public void deleteImage(String cosPath) {
        // Runs asynchronously and returns nothing to the caller, so a failure is only printed.
        DeleteObjectRequest deleteObjectRequest = new DeleteObjectRequest(BUCKET_NAME, cosPath);
        cosXmlService.deleteObjectAsync(deleteObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                DeleteObjectResult deleteObjectResult = ((DeleteObjectResult) result);
                String resultUrl = deleteObjectResult.accessUrl;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception,
                               CosXmlServiceException serviceException) {
                // The client exception is checked first; when it is null, the service exception is
                // printed instead.
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    /**
     * 会有进度回调、上传结果监听
     *
     * @param filePath         待上传的文件路径
     * @param progressListener 上传进度回调监听器
     * @param resultListener   上传结果监听器
     */
    public void upload(String filePath, CosXmlProgressListener progressListener, CosXmlResultListener resultListener, TransferStateListener transferStateListener) {
        // The key comes from the path's extension. A null or empty path returns before any
        // transfer starts, and no task is returned, so the caller cannot pause or cancel this
        // upload.
        String cosPath = generateCosPath(filePath);
        if (TextUtils.isEmpty(cosPath) || TextUtils.isEmpty(filePath))
            return;
        // The null upload id starts a fresh upload instead of resuming an earlier multipart one.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(BUCKET_NAME, cosPath, filePath, null);
        setCallBack(cosxmlUploadTask, progressListener, resultListener, transferStateListener);
    }

    /**
     * 上传文件
     *
     * @param filePath 文件地址完整的路径
     * @return 返回值
     */
    public COSXMLUploadTask uploadSSECOS(String filePath, CosXmlProgressListener progressListener, CosXmlResultListener resultListener, TransferStateListener transferStateListener) {
        // Uses the same key scheme as upload(String, ...), but builds the request explicitly and
        // returns the task so the caller can control it. No server-side encryption option is set
        // on this request.
        String cosPath = generateCosPath(filePath);
        if (TextUtils.isEmpty(cosPath) || TextUtils.isEmpty(filePath))
            return null;

        PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, cosPath, filePath);
        //使用高级接口上传文件
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(putObjectRequest, filePath);

        setCallBack(cosxmlUploadTask, progressListener, resultListener, transferStateListener);
        return cosxmlUploadTask;
    }

    /**
     * 生成资源的短地址（temp/ 之后的部分）
     *
     * @param path 本地文件路径
     * @return 短地址
     */
    public String generateCosResultUrlShort(String path) {
        // Only computes a URL; nothing is uploaded. Because the key comes from
        // generateCosPathUnique, the same path always yields the same short URL,
        // 'temp/pending<hash>/<md5>'.
        String cosPath = generateCosPathUnique(path);
        PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, cosPath, path);
        String url = getAccessUrl(transferManager, putObjectRequest);
        return extractUrl(url);
    }

    /**
     * 上传文件到指定的 cos 路径
     *
     * @param filePath 文件地址完整的路径
     * @param cosPath  文件上传完整保存的名字
     * @return 返回值
     */
    public COSXMLUploadTask uploadSSECOSRaw(String filePath, String cosPath, CosXmlProgressListener progressListener, CosXmlResultListener resultListener, TransferStateListener transferStateListener) {
        // The caller supplies the full key, so the object lands under temp/ only if cosPath starts
        // with it. Calling extractUrl on the result also needs 'temp/' to be present.
        if (TextUtils.isEmpty(cosPath) || TextUtils.isEmpty(filePath))
            return null;

        PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, cosPath, filePath);
        //使用高级接口上传文件
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(putObjectRequest, filePath);

        setCallBack(cosxmlUploadTask, progressListener, resultListener, transferStateListener);
        return cosxmlUploadTask;
    }

    /**
     * 获取资源URL全路径
     *
     * @param transferManager 传输实例
     * @param getObjectRequest 请求类
     * @return 返回
     */
    public static String getAccessUrl(TransferManager transferManager, CosXmlRequest getObjectRequest) {
        // Builds the URL from the request's bucket and key through the manager's underlying
        // service.
        return transferManager.getCosXmlService().getAccessUrl(getObjectRequest);
    }

    /**
     * 提取URL最后地址
     *
     * @param accessUrl URL全地址
     * @return 返回最后提取的字符串
     */
    public static String extractUrl(String accessUrl) {
        // Expects 'temp/' in the URL. Without it, indexOf returns -1 and substring throws, unlike
        // filterIp, which catches that case and returns null.
        return accessUrl.substring(accessUrl.indexOf("temp/"));
    }

    /**
     * 提取URL最后地址
     *  @param cosXmlResult 请求回调结果
     * @return 返回最后提取的字符串
     */
    public static String extractUrl(CosXmlResult cosXmlResult) {
        // Makes the same cut as extractUrl(String), but reads accessUrl from a result object, so
        // it can be called directly inside onSuccess.
        return cosXmlResult.accessUrl.substring(cosXmlResult.accessUrl.indexOf("temp/"));
    }

    /**
     * 上传文件
     *
     * @param filePath 文件地址完整的路径
     * @param tryCount 重试次数（未使用）
     * @return 返回值
     */
    public COSXMLUploadTask uploadSSECOS(String filePath, CosXmlProgressListener progressListener, CosXmlResultListener resultListener, TransferStateListener transferStateListener, int tryCount) {
        // Builds exactly the same request as the four-argument uploadSSECOS; tryCount is not read.
        String cosPath = generateCosPath(filePath);
        if (TextUtils.isEmpty(cosPath) || TextUtils.isEmpty(filePath))
            return null;
        PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, cosPath, filePath);
        //使用高级接口上传文件
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(putObjectRequest, filePath);
        setCallBack(cosxmlUploadTask, progressListener, resultListener, transferStateListener);
        return cosxmlUploadTask;
    }

    /**
     * 使用COS 提供服务上传文件
     *
     * @param uploadInputStream  待上传的文件数据
     * @param progressListener 上传进度回调监听器
     * @param resultListener   上传结果监听器
     */
    public COSXMLUploadTask uploadSSECOSWithInputStream(String localPath, byte[] uploadInputStream, CosXmlProgressListener progressListener, CosXmlResultListener resultListener, TransferStateListener transferStateListener) {
        // The local path only names the key, with its extension switched to .png; the uploaded
        // bytes come from the array.
        String cosPath = generateCosPathWithPng(localPath);
        if (TextUtils.isEmpty(cosPath) || TextUtils.isEmpty(localPath)) {
            return null;
        }

        PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, cosPath, uploadInputStream);
        // Asks COS to encrypt the stored object with keys that COS manages (SSE-COS).
        putObjectRequest.setCOSServerSideEncryption();

        // The local path is null because the data is already in memory.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(putObjectRequest, null);

        setCallBack(cosxmlUploadTask, progressListener, resultListener, transferStateListener);
        return cosxmlUploadTask;
    }

    /**
     * 使用COS 提供服务分享link形式上传文件
     *
     * @param url  link形式的上传文件
     * @param progressListener 上传进度回调监听器
     * @param resultListener   上传结果监听器
     */
    public void uploadUrl(final String url, CosXmlProgressListener progressListener, CosXmlResultListener resultListener, TransferStateListener transferStateListener) {

        // The connection and read run off the calling thread. Failures are logged and reported to
        // the state listener as FAILED and to the result listener.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both timeouts are 15000 ms, so a source that cannot be reached, or that
                    // stalls while sending data, fails after about 15 seconds.
                    URL _url = new URL(url);
                    URLConnection urlConnection = _url.openConnection();
                    urlConnection.setConnectTimeout(15000);
                    urlConnection.setReadTimeout(15000);
                    urlConnection.connect();
                    InputStream stream = urlConnection.getInputStream();
                    // The open stream goes to upload(InputStream, ...), which hands it to the
                    // transfer manager; this method does not close it.
                    upload(stream, progressListener, resultListener, transferStateListener);
                } catch (Exception e) {
                    Log.e("uploadUrlTest", "ERROR", e);
                    if (transferStateListener != null) {
                        transferStateListener.onStateChanged(TransferState.FAILED);
                    }
                    if (resultListener != null) {
                        // The error is wrapped as a client exception with code 10001, and the
                        // request and service exception are passed as null, so listeners must
                        // handle those nulls.
                        resultListener.onFail(null, new CosXmlClientException(10001, e), null);
                    }
                }
            }
        });

    }

    public void upload(InputStream inputStream, CosXmlProgressListener progressListener, CosXmlResultListener resultListener, TransferStateListener transferStateListener) {

        // Every stream upload gets the key 'temp/<uuid>/<millis>inputStream', with no extension
        // taken from the source.
        String cosPath = generateCosPath("inputStream");

        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(BUCKET_NAME, cosPath, inputStream);
        setCallBack(cosxmlUploadTask, progressListener, resultListener, transferStateListener);
    }

    /**
     * Returns its input unchanged. A short form from extractUrl starts at temp/, and for keys
     * built by generateCosPath that is already the object key.
     */
    public String getCosPathFromShortUrl(String shortUrl) {
        return shortUrl;
    }

    /**
     * 使用固定密钥 SSE-C 加密上传文件
     *
     * @param filePath           待上传的文件路径
     * @param progressListener   上传进度回调监听器
     * @param resultListener     上传结果监听器
     * @param transferStateListener 上传任务信息监听器
     */
    public void uploadSSEC(String filePath, String secretKey, CosXmlProgressListener progressListener, CosXmlResultListener resultListener, TransferStateListener transferStateListener) {
        String cosPath = generateCosPath(filePath);
        if (TextUtils.isEmpty(cosPath) || TextUtils.isEmpty(filePath)) {
            return;
        }
        PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, cosPath,
                filePath);
        try {
            // If the key is rejected here, no upload starts and the listeners are told of the failure.
            putObjectRequest.setCOSServerSideEncryptionWithCustomerKey(secretKey);
            // The null upload id starts a fresh upload. Reading an object stored with SSE-C
            // requires the same customer key again.
            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(putObjectRequest, null);
            setCallBack(cosxmlUploadTask, progressListener, resultListener, transferStateListener);
        } catch (CosXmlClientException e) {
            e.printStackTrace();
            if (transferStateListener != null) {
                transferStateListener.onStateChanged(TransferState.FAILED);
            }
            if (resultListener != null) {
                resultListener.onFail(null, e, null);
            }
        }
    }


    /**
     * Downloads the fixed key 'object.txt' from the bucket into the root of external storage; the
     * view argument is not read.
     */
    public void onDownloadClick(View view) {
        String bucket = BUCKET_NAME;
        String cosPath = "object.txt"; // 如 dir1/objectKey
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath(); // 保存文件的路径地址
        download(bucket, cosPath, savePath);
    }

    public void download(String bucket, String cosPath, String savePath) {
        // The listeners set below have empty bodies, so the state, progress and outcome of this
        // download are not reported to any caller.
        COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(Utils.getApp(), bucket, cosPath, savePath);
        //设置下载任务监听，可查看调用状态
        cosxmlDownloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });
        cosxmlDownloadTask.setCosXmlProgressListener((progress, target) -> {

        });
        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception,
                               CosXmlServiceException serviceException) {

            }
        });
    }

    /**
     * Called by every upload path. A null listener is skipped, so the task keeps any listener it
     * already had, and the result listener set here receives the SDK's success or failure.
     */
    private void setCallBack(COSXMLUploadTask cosxmlUploadTask, CosXmlProgressListener progressListener, CosXmlResultListener resultListener, TransferStateListener transferStateListener) {
        //设置返回结果回调
        if (transferStateListener != null) {
            cosxmlUploadTask.setTransferStateListener(transferStateListener);
        }
        if (progressListener != null) {
            cosxmlUploadTask.setCosXmlProgressListener(progressListener);
        }
        if (resultListener != null) {
            cosxmlUploadTask.setCosXmlResultListener(resultListener);
        }
    }

}
