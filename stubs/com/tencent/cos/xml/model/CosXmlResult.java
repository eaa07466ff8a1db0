// Stand-in for the Tencent COS SDK (com.qcloud.cos:cos-android, served by no registry): upload results.
package com.tencent.cos.xml.model;

/** What COS answered: a status code and the object's address. */
public class CosXmlResult {
    public int httpCode;
    public String accessUrl;
}
