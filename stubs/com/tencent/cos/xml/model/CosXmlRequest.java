// Stand-in for the Tencent COS SDK (com.qcloud.cos:cos-android, served by no registry): upload results.
package com.tencent.cos.xml.model;

/** A request to COS: a bucket and the object's key. */
public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
