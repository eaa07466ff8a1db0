// Stand-in for the Tencent COS SDK (com.qcloud.cos:cos-android, served by no registry): upload results.
package com.tencent.cos.xml.exception;

/** A request that COS refused. */
public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
