/*
 * Forwards the result of a COS upload request to the UploadCallback through launchOnMain. On
 * success it first reports how long the upload took for its type, measured from startTime, and
 * then returns the local file path wrapped in UploadImageInfo.
 */
package app.util3

import app.util3.ImageUploader.UploadEnums
import app.util3.ImageUploader.UploadCallback
import network.launchOnMain
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult

class CosUploadListener(
        val filePath: String,
        val uploadType : UploadEnums.UploadType,
        val startTime : Long,
        val callback: UploadCallback
) : CosXmlResultListener {

    override fun onFail(request: CosXmlRequest?, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
        // A client exception is checked first, so if both exceptions are set, only its message is
        // passed on. If both are null, no callback is made. Both failure paths use code 104.
        if (clientException != null) {
            launchOnMain { callback.onFail(104, "upload error by COS, clientException: ${clientException.message}") }
        } else if (serviceException != null) {
            launchOnMain { callback.onFail(104, "upload error by COS, serviceException: ${serviceException.message}") }
        }
    }

    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
        launchOnMain{
            ImageUploader.apply {
                // The duration is in milliseconds up to the moment this block runs. For example, a
                // startTime of 1000 and a current time of 3500 report 2500.
                report(filePath, uploadType.name, System.currentTimeMillis() - startTime)
            }
            // The SDK result is not read, so the returned info holds the local filePath, not a
            // remote identifier.
            callback.onSuccess(UploadImageInfo(filePath)) }
        }
}
