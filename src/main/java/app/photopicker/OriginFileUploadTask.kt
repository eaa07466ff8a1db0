package app.photopicker

import android.net.Uri
import android.util.Log
import app.util3.ImageUploader
import app.util3.LogHelper
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import java.io.File

/**
 * Uploads the original, uncompressed file of a picture whose compressed copy is already up as
 * mainImgUrl. The outcome is only logged (OriginFileTracker); nobody waits for it.
 */
class OriginFileUploadTask(private val localPath: String, private val mainImgUrl: String?) {
    fun run() {
        val uploader = ImageUploader.UploadEnums()
        uploader.setUri(Uri.fromFile(File(localPath)))
        uploader.setMethod(ImageUploader.UploadEnums.CompressMethod.NONE)
        uploader.upload(object : ImageUploader.UploadCallback {
            override fun onUploaded(item: UploadImageInfo) {
                LogHelper.write(Log.VERBOSE, "OriginFileTracker", "origin file uploaded: ${item.url} (main image $mainImgUrl)")
            }

            override fun onFail(code: Int, message: String) {
                LogHelper.write(Log.VERBOSE, "OriginFileTracker", "origin file upload failed: $code $message (main image $mainImgUrl)")
            }
        })
    }
}
