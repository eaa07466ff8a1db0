/*
 * A function over OssUploadCallback that records the upload's elapsed time for its type, then
 * hands back the local file path. The OssUploadCallback argument itself is not read.
 */
package app.util3

import app.util3.ImageUploader.UploadEnums
import app.util3.ImageUploader.UploadCallback
import com.sylabex.ofo.business.user.entity.UploadImageInfo

class UploadSuccessAction(val filePath : String,
                          val uploadType : UploadEnums.UploadType,
                          val startTime : Long,
                          val callback : UploadCallback)
    : (OssUploadCallback) -> Unit {

    override fun invoke(p1: OssUploadCallback) {
        ImageUploader.apply {
            report(filePath, uploadType.name, System.currentTimeMillis() - startTime)
        }
        callback.onSuccess(UploadImageInfo(filePath))
    }
}
