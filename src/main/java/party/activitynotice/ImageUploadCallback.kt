/*
 * Passes a successful upload's URL to the host dialog's showPreviewPoster; the byte-ready and
 * failure callbacks have empty bodies, so neither changes the dialog.
 */
package party.activitynotice

import app.util3.ImageUploader
import com.sylabex.ofo.business.user.entity.UploadImageInfo

internal class ImageUploadCallback(private val host: ActivityNoticeDialog) : ImageUploader.UploadCallback {
    override fun onBytesReady(bytes: ByteArray) {}
    override fun onFail(code: Int, message: String) {
    }

    override fun onUploadSuccess(imageInfo: UploadImageInfo) {
        host.showPreviewPoster(imageInfo.url)
    }
}
