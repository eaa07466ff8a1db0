/*
 * Publishes a successful upload result to uploadResult, then tracks a virtual_picture analytics
 * event.
 */
package app.avatar

import analytics.GAEvent
import com.sylabex.party.avatar.AvatarUploadResult

class UploadSuccessHandler(
    private val viewModel: AvatarViewModel
) : (AvatarUploadResult) -> Unit {
    override fun invoke(p1: AvatarUploadResult) {
        // Observers get the result before any analytics work runs.
        viewModel.uploadResult.value = p1
        // Report the successful upload to analytics
        GAEvent("virtual_picture").apply {
            putString("action", "load_success")
            putString("campaign", "avatar")
            track()
        }
    }
}
