package app.util3

import com.sylabex.ofo.business.user.entity.UploadImageInfo

/**
 * An upload callback told only the uploaded url, or the failure message.
 */
interface ImageUploaderCallback : ImageUploader.UploadCallback {
    fun success(url: String?)

    fun error(message: String?)

    override fun onUploaded(item: UploadImageInfo) = success(item.url)

    override fun onFail(code: Int, message: String) = error(message)
}
