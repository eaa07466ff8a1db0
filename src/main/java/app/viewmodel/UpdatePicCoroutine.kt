/*
 * Wraps a single upload of picPath under picName as a suspend function. It passes changeFirstPhoto
 * as the head-photo flag and returns the service's result unchanged.
 */
package app.viewmodel

import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.network.IResult

class UpdatePicCoroutine(
    private val viewModel: LoginViewModel,
    private val picPath: String,
    private val picName: String,
    private val changeFirstPhoto: Boolean
) : suspend () -> IResult<UploadPicResult> {
    override suspend fun invoke(): IResult<UploadPicResult> {
        return viewModel.userService.uploadDetectResult(picPath, picName, isHead = changeFirstPhoto)
    }
}
