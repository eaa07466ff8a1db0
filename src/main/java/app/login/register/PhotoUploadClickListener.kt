/*
 * Click handler that takes an uploaded picture's file_id as the user's first photo during
 * registration. If that id already matches the stored avatar or first photo, it shows the
 * authentication tip when register_authentication is 1 or 2, or else advances RegisterActivity.
 * Otherwise it rebuilds the photo list with the new id first and submits it through the fragment's
 * pictureViewModel. The fragment's isUploading flag stops a second submission while one is
 * pending, and the button's clickability debounces repeated taps.
 */
package app.login.register

import analytics.GAEvent
import android.view.View
import android.widget.TextView
import app.config3.AsrConfig
import com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.ofo.business.login.entity.PhotosRequest

/**
 * Handles clicks that keep the uploaded picture: saves it as the first photo,
 * or moves on to authentication or the next step when it is already saved.
 */
class PhotoUploadClickListener(private val button: TextView, private val fragment: StepPictureSingleFragment, private val uploadResult: UploadPicResult) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Clickability is turned off on entry and restored 500 ms later by debounceDelay, so taps
        // in that window do nothing.
        if (button.isClickable) {
            button.isClickable = false
            val uploadedUrl = uploadResult.file_id
            fragment.avatarUrl = uploadedUrl
            if (!fragment.isUploading) {
                fragment.isUploading = true
                val currentUser = UserUtils.currentUser
                // && binds tighter than ||, so this means: the id matches the avatar, or there are
                // photos and it matches the first one.
                if (uploadedUrl == currentUser.avatar || !currentUser.photos.isEmpty() && fragment.avatarUrl == currentUser.photos[0]) {
                    // Nothing is submitted on this path, so the flag is released at once.
                    fragment.isUploading = false
                    val authLevel = AsrConfig.getInt("register_authentication", 0)
                    if (authLevel == 1 || authLevel == 2) {
                        fragment.activity?.let {
                            currentUser.certified = false
                            UserUtils.saveUser(currentUser)
                            AuthenticationTipDialog.show(it, "register", false)
                        }
                    } else {
                        (fragment.activity as? RegisterActivity)?.let {
                            it.muteTransfer = true
                            it.nextStep()
                        }
                    }
                } else {
                    if (!fragment.avatarUrl.isNullOrEmpty()) {
                        fragment.showLoadingDialog()
                        // Works on a copy of the photos: the first entry is replaced, or an empty
                        // list gets the id as its only entry; for example [a, b] becomes [new, b].
                        val pictures = currentUser.photos.toMutableList()
                        if (!pictures.isEmpty()) {
                            pictures[0] = fragment.avatarUrl.toString()
                        } else {
                            pictures.add(0, fragment.avatarUrl.toString())
                        }
                        val photosRequests: MutableList<PhotosRequest> = ArrayList()
                        for (currentPhotoUrl in pictures) {
                            // Empty entries are dropped, and each kept URL is sent with its
                            // trackingParams value when that is an Int, else 0.
                            if (currentPhotoUrl.isNotEmpty()) {
                                val isSelfie = fragment.trackingParams[currentPhotoUrl] as? Int ?: 0
                                photosRequests.add(PhotosRequest(currentPhotoUrl, isSelfie))
                            }
                        }
                        fragment.isFromSelfie = true
                        fragment.pictureViewModel.uploadPhotos(
                            mapOf("photos_v2" to photosRequests.toMutableList()),
                            true,
                            "register"
                        )
                    } else {
                        // With no usable id the flag is released, so a later click can try again.
                        fragment.isUploading = false
                    }
                }
            }
            GAEvent("click").apply {
                pageName("picture")
                pageElement("still_insist")
                campaign("register")
            }.track2()
            // Local extension that restores the view's clickability after the given delay.
            fun View.debounceDelay(delayMillis: Long): Boolean {
                return this.postDelayed({
                    this.isClickable = true
                }, delayMillis)
            }
            button.debounceDelay(delayMillis = 500L)
        }
    }
}
