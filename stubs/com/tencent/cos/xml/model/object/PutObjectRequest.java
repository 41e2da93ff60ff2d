// Stand-in for Tencent COS's PutObjectRequest (the source is a local path, bytes or a stream).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.InputStream;

public class PutObjectRequest extends CosXmlRequest {
    private String srcPath;
    private byte[] data;
    private InputStream inputStream;
    private String customerKey;
    private boolean serverSideEncryption;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        super(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public PutObjectRequest(String bucket, String cosPath, byte[] data) {
        super(bucket, cosPath);
        this.data = data;
    }

    public PutObjectRequest(String bucket, String cosPath, InputStream inputStream) {
        super(bucket, cosPath);
        this.inputStream = inputStream;
    }

    public String getSrcPath() { return srcPath; }
    public byte[] getData() { return data; }
    public InputStream getInputStream() { return inputStream; }

    /**
     * Only a flag is set and no upload reads it, so the local file is stored unencrypted, while
     * COS encrypts the object at rest when this is set.
     */
    public void setCOSServerSideEncryption() {
        serverSideEncryption = true;
    }

    public void setCOSServerSideEncryptionWithCustomerKey(String customerKey) throws CosXmlClientException {
        if (customerKey == null || customerKey.length() != 32) {
            throw new CosXmlClientException(10000, "customerKey must be 32 characters");
        }
        this.customerKey = customerKey;
    }
}
