/*
 * A coroutine-block function run after a successful upload. It reports the milliseconds elapsed
 * since startTime for the upload type, then returns the server result's fileid to the callback.
 */
package app.util3

import app.util3.ImageUploader.UploadEnums
import app.util3.ImageUploader.UploadCallback
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.business.user.entity.UploadPicResult
import kotlinx.coroutines.CoroutineScope

class UploadResultAction(
    val filePath : String, val uploadType : UploadEnums.UploadType
    , val startTime : Long, val callback : UploadCallback, val result: UploadPicResult)
    : (CoroutineScope) -> Unit {
    override fun invoke(p1: CoroutineScope) {
        ImageUploader.apply {
            report(filePath, uploadType.name, System.currentTimeMillis() - startTime)
        }
        // A null fileid is passed on as an empty string rather than reported as a failure.
        callback.onSuccess(UploadImageInfo(result.fileid ?: ""))
    }
}
