// Stand-in for Tencent COS's TransferManager: starts local upload and download tasks.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.InputStream;

public class TransferManager {
    private final CosXmlService service;
    private final TransferConfig config;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    public CosXmlService getCosXmlService() {
        return service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return upload(new PutObjectRequest(bucket, cosPath, srcPath), uploadId);
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, byte[] data) {
        return upload(new PutObjectRequest(bucket, cosPath, data), null);
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, InputStream inputStream) {
        return upload(new PutObjectRequest(bucket, cosPath, inputStream), null);
    }

    /**
     * uploadId and the stored config are ignored: every upload is one whole-file copy, never a
     * multipart upload resumed or split by slice sizes as in the real manager.
     */
    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, request);
        task.start();
        return task;
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savePath) {
        COSXMLDownloadTask task = new COSXMLDownloadTask(new GetObjectRequest(bucket, cosPath, savePath));
        task.start();
        return task;
    }
}
