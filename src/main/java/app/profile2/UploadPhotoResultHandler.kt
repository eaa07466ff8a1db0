/*
 * Applies a photo upload result to the profile photo grid. After hiding loading, it acts only when
 * the grid has a child at the result's index. It stops that cell's animation and dim overlay, then
 * branches on the result code. Code 0 either rejects a first photo that cannot be a head photo, or
 * stores the file id, moves the photo forward, refreshes the grid and sends every photo with an id
 * to the login view model. Code -2 opens an invalid-picture page, and other codes toast. Every
 * nonzero code resets the upload and logs upload_fail.
 */
package app.profile2

import android.util.Log
import android.view.View
import android.widget.ImageView
import analytics.GAEvent
import app.profile.InvalidPicFragment
import app.ui2.pausePag
import app.ui2.showFragment
import app.ui2.toast
import com.sylabex.app.R
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.PhotosRequest
import org.libpag.PAGImageView
import ui.view.requireChildAt

class UploadPhotoResultHandler(private val fragment: PersonalFragment) : (UploadPicResult) -> Unit {
    override fun invoke(result: UploadPicResult) {
        fragment.hideLoading()
        // With only 3 children (0 to 2), index 3 skips all handling, including the failure reset
        // below.
        if (fragment.binding.photoRv.childCount > result.index) {
            val recyclerView = fragment.binding.photoRv
            val memberHolder = recyclerView.requireChildAt(result.index)
            val imageView = memberHolder.findViewById<ImageView>(R.id.image_view_dim)
            val pagView = memberHolder.findViewById<PAGImageView>(R.id.pag_view)
            val uploadPhoto = fragment.photoAdapter.data[result.index]
            pagView.pausePag()
            pagView.visibility = View.GONE
            imageView.visibility = View.GONE
            if (result.code == 0) {
                // Slot 0 must be usable as a head photo. If it is not, the invalid-picture page
                // opens and the upload is reset instead of saved.
                if (result.index == 0 && !result.headable) {
                    InvalidPicFragment().apply {
                        this.campaign = "common"
                        this.gaPage = "personal"
                        showFragment(fragment.requireContext(), this)
                    }
                    fragment.resetPhotoUpload()
                } else {
                    // Keeps the replaced first photo's old id before the next line overwrites it.
                    // UserInfoSavedHandler later passes it to photoAuthentication.
                    if (result.change_first_photo) {
                        fragment.chageFirstPhotoId = uploadPhoto.filedId
                    }
                    uploadPhoto.filedId = result.file_id
                    if (result.index != 0) {
                        // Move the uploaded photo into the first empty slot before it
                        for (i in 1 until result.index) {
                            val uploadPicture = fragment.photoList[i]
                            if (uploadPicture.filedId == null) {
                                uploadPicture.filedId = result.file_id
                                uploadPicture.cutPath = uploadPhoto.cutPath
                                uploadPhoto.filedId = null
                                uploadPhoto.cutPath = null
                                break
                            }
                        }
                        // Refreshes positions 1 through 5, since the move may touch any of them.
                        fragment.photoAdapter.notifyItemRangeChanged(1, 5)
                    } else {
                        fragment.photoAdapter.notifyItemChanged(0)
                    }
                    fragment.updatePhotoUi()
                    val photosList = mutableListOf<PhotosRequest>()
                    fragment.photoList.forEach {
                        if (!it.filedId.isNullOrEmpty()) {
                            // Photos with no recorded original size are sent with 0.
                            val originalSize = fragment.originalSizes[it.filedId!!] ?: 0
                            Log.d("ProfileEditFragment", "originalSize: $originalSize, cutPath: ${it.cutPath}, filedId: ${it.filedId}")
                            photosList.add(PhotosRequest(it.filedId!!, originalSize))
                        }
                    }
                    fragment.updatePhotoUi()
                    // The request carries the whole list of ids and repeats the change_first_photo
                    // flag from the result.
                    fragment.loginViewModel.uploadPhotos(mapOf("photos_v2" to photosList.toMutableList()), true, "personal",
                        changeFirstPhoto = result.change_first_photo
                    )

                }
            } else if (result.code == -2) {
                // A rejected first photo opens the page and logs a risk impression only when an
                // error message came with it. Without a message, nothing is shown.
                if (result.index == 0) {
                    val msg = result.errorMsg
                    if (msg != null) {
                        InvalidPicFragment().apply {
                            this.campaign = "common"
                            this.gaPage = "personal"
                            this.message = msg
                            showFragment(fragment.requireContext(), this)
                        }
                        val event = GAEvent("impr")
                        event.put("page_name", "home")
                        event.put("page_element", "front_pic_risk_warn")
                        event.put("campaign", "risk")
                        event.put("other_user_id", LoginModel.currentUser.user_id)
                        event.send()
                    }
                } else {
                    InvalidPicFragment().apply {
                        this.campaign = "common"
                        this.gaPage = "personal"
                        showFragment(fragment.requireContext(), this)
                    }
                }
            } else {
                result.errorMsg?.toast()
            }
            // This runs after every nonzero branch above, so each failure resets the upload and is
            // logged.
            if (result.code != 0) {
                fragment.resetPhotoUpload()
                val event = GAEvent("impr")
                event.put("page_name", "personal")
                event.put("page_element", "upload_fail")
                event.put("campaign", "common")
                event.send()
            }
        }

    }

}
