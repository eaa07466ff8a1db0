package app.photopicker

import app.util3.ImageUploader
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.user.entity.UploadImageInfo

/**
 * Upload callback told in two steps: doOnFileId with the uploaded file's id (its url), then
 * doOnPick once the pick is done; a failed upload goes to doOnPick alone, with the error.
 */
interface DoOnPickListener : ImageUploader.UploadCallback {
    fun doOnPick(udPicResult: UploadPicResult?)

    fun doOnFileId(_filedId: String?)

    override fun onUploaded(item: UploadImageInfo) {
        doOnFileId(item.url)
        doOnPick(null)
    }

    override fun onFail(code: Int, message: String) {
        doOnPick(UploadPicResult(code = code, errorMsg = message))
    }
}
