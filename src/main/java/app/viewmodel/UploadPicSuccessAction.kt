/*
 * Handles a successful upload. It marks the server's result with code 0 and tags it with the slot
 * index, first-photo flag and local path, posts it to uploadPicResult, then reports the picture
 * load.
 */
package app.viewmodel

import com.sylabex.ofo.business.home.entity.UploadPicResult

class UploadPicSuccessAction(
    private val viewModel: LoginViewModel,
    private val pictureSize: Float,
    private val code: Int,
    private val uploadUrl: String,
    private val picName: String,
    private val picKey: String,
    private val index: Int,
    private val changeFirstPhoto: Boolean,
    private val localPath: String
) : (UploadPicResult) -> Unit {
    override fun invoke(p1: UploadPicResult) {
        p1.run {
            // Inside run, code refers to the result's field, not this class's code property.
            this.code = 0
            this.index = this@UploadPicSuccessAction.index
            change_first_photo = changeFirstPhoto
            this.localPath = this@UploadPicSuccessAction.localPath
        }
        viewModel.uploadPicResult.value = p1
        // Here code is the value given at construction, not the 0 just written onto the result.
        viewModel.reportPictureLoad(pictureSize, code, uploadUrl, picName, picKey)
    }
}
