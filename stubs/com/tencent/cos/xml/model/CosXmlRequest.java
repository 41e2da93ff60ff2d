// Stand-in for Tencent COS's request base class (bucket and object key).
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    protected String bucket;
    protected String cosPath;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() { return bucket; }
    public void setBucket(String bucket) { this.bucket = bucket; }
    public String getCosPath() { return cosPath; }
    public void setCosPath(String cosPath) { this.cosPath = cosPath; }
}
