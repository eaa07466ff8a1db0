/*
 * Runs once an image upload has produced a result. It reports the file path, the upload type name
 * and the milliseconds elapsed since startTime, then passes the result's file id to the listener's
 * onSuccess.
 */
package app.util3

import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.business.user.entity.UploadPicResult
import kotlinx.coroutines.CoroutineScope
import app.util3.ImageUploader as UploadManager

class UploadCompleteCallback(
        private val filePath: String,
        private val uploadType: UploadManager.UploadEnums.UploadType,
        private val startTime: Long,
        private val listener: UploadManager.UploadCallback,
        private val result: UploadPicResult
    ) : (CoroutineScope) -> Unit {

        override fun invoke(scope: CoroutineScope) {
            UploadManager.report(
                filePath,
                uploadType.name,
                System.currentTimeMillis() - startTime
            )
            // A null file id is passed on as an empty string.
            val uploadImageInfo = UploadImageInfo(result.fileid ?: "")
            listener.onSuccess(uploadImageInfo)
        }
    }
