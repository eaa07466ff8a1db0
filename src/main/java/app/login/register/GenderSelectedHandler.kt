/*
 * Handles a gender choice. It logs a click, shows the loading dialog, and uploads the photos
 * through the picture view model with a gender entry built by mapWith and the first photo marked
 * as changed.
 */
package app.login.register

import analytics.GAEvent

class GenderSelectedHandler(
    private val fragment: StepPictureSingleFragment
) : Function1<String, Unit> {
    override fun invoke(gender: String) {
        GAEvent("click").apply {
            pageName = "picture"
            pageElement = "fail_ok"
            campaign = "register"
        }.track2()

        fragment.showLoadingDialog()
        fragment.pictureViewModel.uploadPhotos(androidx.room.ViewTextHelpers.mapWith("gender", gender),
            firstPhotoChanged = true
        )

    }
}
