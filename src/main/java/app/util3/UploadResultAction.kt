package app.util3

import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.business.user.entity.UploadPicResult
import p10.k0_2

class UploadResultAction(
    val filePath : String, val uploadType : UploadEnums.UploadType
    , val startTime : Long, val callback : UploadCallback, val result: UploadPicResult)
    : k0_2.() -> Unit {
    override fun invoke(p1: k0_2) {
        ImageUploader.apply {
            report(filePath, uploadType.name, System.currentTimeMillis() - startTime)
        }
        // A missing fileid becomes an empty string, so onSuccess still fires instead of onFail.
        callback.onSuccess(UploadImageInfo(result.fileid ?: ""))
    }
}
