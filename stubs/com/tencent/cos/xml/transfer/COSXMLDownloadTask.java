// Stand-in for Tencent COS's COSXMLDownloadTask: copies an object from the local object folder into savePath.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSXMLDownloadTask extends COSXMLTask {
    public static class COSXMLDownloadTaskResult extends CosXmlResult {
        public String localPath;
    }

    COSXMLDownloadTask(GetObjectRequest request) {
        super(request);
    }

    @Override
    protected CosXmlResult run() throws CosXmlClientException, CosXmlServiceException {
        GetObjectRequest get = (GetObjectRequest) request;
        File src = CosXmlService.objectFile(get.getCosPath());
        if (!src.isFile()) {
            CosXmlServiceException e = new CosXmlServiceException("NoSuchKey: " + get.getCosPath());
            e.setErrorCode("NoSuchKey");
            e.setStatusCode(404);
            throw e;
        }
        File dir = new File(get.getSavePath());
        dir.mkdirs();
        // This stub names the saved file after the last part of the key and overwrites any file of
        // that name, unlike the real task, which can take a chosen file name and resume a partial
        // download.
        File target = new File(dir, src.getName());
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            copy(in, out, src.length());
        } catch (IOException e) {
            throw new CosXmlClientException(10001, e);
        }
        COSXMLDownloadTaskResult result = new COSXMLDownloadTaskResult();
        result.httpCode = 200;
        result.httpMessage = "OK";
        result.accessUrl = src.toURI().toString();
        result.localPath = target.getAbsolutePath();
        return result;
    }
}
