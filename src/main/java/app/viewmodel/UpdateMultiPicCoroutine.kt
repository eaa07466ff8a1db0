/*
 * Uploads every image in the list at once on the IO dispatcher, stores each upload's result on its
 * own image, reports the load per image, and publishes the whole list to viewModel.reportImages
 * once every upload finishes. If anything fails, a single placeholder item holding the error is
 * published instead.
 */
package app.viewmodel

import app.network.launchOnMain
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.entity.UploadPicResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class UpdateMultiPicCoroutine(
    private val images: List<ReportImageInfo>,
    private val viewModel: LoginViewModel,
    private val tag: String
) {

    /**
     * The scope argument is used only on the error path. The success path publishes through the
     * withContext scope.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                // The deferreds are added in the same order as images, so the awaited list keeps
                // that order.
                val awaits = mutableListOf<Deferred<ReportImageInfo>>()
                for (image in images) {
                    val await = this@withContext.async {
                        val result =
                            viewModel.userService.uploadDetectResult(image.uploadUrl, tag)
                        // When data is null the code is not set, and the image's uploadPicResult
                        // becomes null.
                        result.data?.code = 0
                        image.uploadPicResult = result.data
                        viewModel.reportPictureLoad(
                            image.pictureSize, 0, image.uploadUrl, tag, ""
                        )
                        image
                    }
                    awaits.add(await)
                }
                // If any upload throws, its sibling uploads are cancelled. The exception then
                // leaves withContext and reaches the catch below.
                val waitingRes = awaits.awaitAll()
                launchOnMain({
                    viewModel.reportImages.value = waitingRes
                },this)
            }
        } catch (e: Throwable) {
            // For example, a timeout message becomes one ReportImageInfo whose result has code -1
            // and that message.
            launchOnMain({
                viewModel.reportImages.value = listOf(
                    ReportImageInfo(
                        uploadPicResult = UploadPicResult(
                            code = -1,
                            errorMsg = e.message
                        )
                    )
                )
            },scope)
        }

    }
}
