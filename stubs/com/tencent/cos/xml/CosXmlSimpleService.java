// Stand-in for the Tencent COS SDK (com.qcloud.cos:cos-android, served by no registry): the COS client. It keeps the
// uploaded objects in this process's memory, by bucket and key, and tells the listener on a background thread.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A COS client: puts objects into a bucket. */
public class CosXmlSimpleService {
    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    public CosXmlSimpleService(Context context) {
    }

    /** Stores data under request's bucket and key; an empty upload fails as a client error. */
    public void putObjectAsync(CosXmlRequest request, byte[] data, CosXmlResultListener listener) {
        new Thread(() -> {
            if (data == null || data.length == 0) {
                listener.onFail(request, new CosXmlClientException(-1, "empty object"), null);
                return;
            }
            OBJECTS.put(request.bucket + "/" + request.cosPath, data.clone());
            CosXmlResult result = new CosXmlResult();
            result.httpCode = 200;
            result.accessUrl = "cos://" + request.bucket + "/" + request.cosPath;
            listener.onSuccess(request, result);
        }, "cos-upload").start();
    }

    /** The bytes stored under bucket and key, or null. */
    public static byte[] getObject(String bucket, String key) {
        return OBJECTS.get(bucket + "/" + key);
    }
}
