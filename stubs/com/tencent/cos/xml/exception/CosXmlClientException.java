// Stand-in for the Tencent COS SDK (com.qcloud.cos:cos-android, served by no registry): upload results.
package com.tencent.cos.xml.exception;

/** A request that failed on the device, before or without an answer from COS. */
public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
