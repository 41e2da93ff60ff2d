// Stand-in for Tencent COS's COSXMLUploadTask: copies the source into the local object folder.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSXMLUploadTask extends COSXMLTask {
    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }

    private final CosXmlService service;

    COSXMLUploadTask(CosXmlService service, PutObjectRequest request) {
        super(request);
        this.service = service;
    }

    @Override
    protected CosXmlResult run() throws CosXmlClientException, CosXmlServiceException {
        PutObjectRequest put = (PutObjectRequest) request;
        if (put.getCosPath() == null || put.getCosPath().isEmpty()) {
            throw new CosXmlClientException(10000, "cosPath is empty");
        }
        File target = CosXmlService.objectFile(put.getCosPath());
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        InputStream in;
        long total;
        try {
            if (put.getSrcPath() != null) {
                File src = new File(put.getSrcPath());
                if (!src.isFile()) {
                    throw new CosXmlClientException(10000, "file does not exist: " + put.getSrcPath());
                }
                in = new FileInputStream(src);
                total = src.length();
            } else if (put.getData() != null) {
                in = new ByteArrayInputStream(put.getData());
                total = put.getData().length;
            } else if (put.getInputStream() != null) {
                in = put.getInputStream();
                total = -1;
            } else {
                throw new CosXmlClientException(10000, "nothing to upload");
            }
        } catch (IOException e) {
            throw new CosXmlClientException(10001, e);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            copy(input, out, total);
        } catch (IOException e) {
            throw new CosXmlServiceException("write failed: " + e.getMessage(), e);
        }
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.httpCode = 200;
        result.httpMessage = "OK";
        result.accessUrl = service.getAccessUrl(put);
        // The real service returns its own ETag for the stored object; here it is the file's
        // length and last-modified time in hex, so rewriting the same bytes can give a new value.
        result.eTag = Long.toHexString(target.length()) + "-" + Long.toHexString(target.lastModified());
        return result;
    }
}
