/*
 * Suspending call that uploads the photo at filePath with its source type and returns the
 * service's untyped result.
 */
package app.avatar

class UploadAvatarCall(
    private val sourceType: Int,
    private val viewModel: AvatarViewModel,
    private val filePath: String,
) {
    constructor(sourceType: Int, viewModel: AvatarViewModel, filePath: String, continuation: Any?) : this(sourceType, viewModel, filePath)

    suspend operator fun invoke(): Any? {
        return viewModel.service.uploadPhoto(filePath, sourceType)
    }
}
