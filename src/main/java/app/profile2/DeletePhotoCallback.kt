/*
 * Handles the delete-photo confirmation dialog. On confirm it hides the tip, uploads the current
 * user's photo list without the chosen index, then logs a click event. On cancel it only logs.
 */
package app.profile2

import app.base.third.ConfirmDialogFragment
import com.sylabex.ofo.business.login.LoginModel
import unnamed.ViewUtils2.newFromStrings

class DeletePhotoCallback(private val fragment: PersonalFragment, private val photoIndex: Int) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        fragment.hideTip()
        fragment.loginViewModel().run {
            uploadPhotos(
                mapOf("photos" to LoginModel.currentUser.photos.toMutableList().apply {
                    // An index at or past the end leaves the copy unchanged, so the upload resends
                    // the existing photos.
                    if (photoIndex < size) removeAt(photoIndex)
                }),
                false,
                "personal"
            )
        }
        val event = newFromStrings("click", "page_name", "confirm_page", "page_element", "delete_picture")
        event.putString("type", "confirm")
        event.putString("campaign", "common")
        event.track2()
    }

    override fun onCancel() {
        val event = newFromStrings("click", "page_name", "confirm_page", "page_element", "delete_picture")
        event.putString("type", "cancel")
        event.putString("campaign", "common")
        event.track2()
    }
}
