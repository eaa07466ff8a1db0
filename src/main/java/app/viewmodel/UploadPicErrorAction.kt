/*
 * Turns a network error into a failed UploadPicResult for the slot at index. It copies the error's
 * code and message, keeps the first-photo flag, and posts the result to uploadPicResult.
 */
package app.viewmodel

import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.network.LitNetError

class UploadPicErrorAction(
    private val viewModel: LoginViewModel,
    private val index: Int,
    private val changeFirstPhoto: Boolean
) : (LitNetError) -> Unit {
    override fun invoke(p1: LitNetError) {
        viewModel.uploadPicResult.value = UploadPicResult(
            null,
            false,
            null,
            index,
            p1.code,
            p1.message,
            change_first_photo = changeFirstPhoto
        )
    }
}
