/*
 * Turns an ImageUploader callback into the result of a suspended coroutine. Each outcome writes
 * into the shared ReportImageInfo and resumes the continuation with it. onStart records the
 * uploaded size and sends a start event, and then onSuccess or onFail ends the wait. A failure is
 * therefore reported through an empty uploadUrl rather than an exception.
 */
package app.report.upload

import com.blankj.utilcode.util.NetworkUtils
import androidx.appcompat.app.EventBuilders
import app.config3.AsrConfig
import app.util3.ImageUploader
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ImageUploadCallback(
    var pictureSize: Float,
    val originalSize: Int,
    val imageInfo: ReportImageInfo,
    val continuation: CancellableContinuation<ReportImageInfo>
) : ImageUploader.UploadCallback {
    override fun onSuccess(info: UploadImageInfo) {
        imageInfo.uploadUrl = info.url
        // The size copied here comes from onStart, so it stays at the constructor value if onStart
        // never ran.
        imageInfo.pictureSize = pictureSize
        continuation.resume(imageInfo)
    }

    override fun onStart(byteArray: ByteArray) {
        // Kilobytes of the bytes being sent, e.g. 51200 bytes gives 50.0.
        pictureSize = byteArray.size / 1024f
        EventBuilders.eventWith("picture", "action", "start_load").apply {
            putString("type", NetworkUtils.getNetworkType().name)
            putString(
                "load_type",
                AsrConfig.getString("upload_img_method_v3", "server")
            )
            putFloat("picture_sizes", pictureSize)
            putInt(originalSize, "original_size")
            putString("campaign", "report")
            track2()
        }
    }

    override fun onFail(code: Int, message: String) {
        imageInfo.message = message
        // MultiUploadCoroutine treats an empty uploadUrl as the failure marker and shows this
        // message.
        imageInfo.uploadUrl = ""
        continuation.resume(imageInfo)
    }

}
