/*
 * Applies one picture upload result to the registration photo grid. It looks up the grid cell and
 * data item at the result's index, stops that cell's loading animation, and then branches on the
 * code. Code 0 stores the file id and may move the picture forward into an earlier empty slot.
 * Code -2, and a first photo without a face when face analysis is enabled, clear the slot and show
 * an invalid-picture dialog. Other codes show the error message. Every path that clears or fills a
 * slot ends by calling updateSubmitButton so the submit state follows the grid.
 */
package app.login.register

import analytics.GAEvent
import android.view.View
import android.widget.ImageView
import app.config3.ConfigCache
import app.profile.InvalidPicFragment
import app.ui2.ImageUrlUtils
import app.ui2.pausePag
import app.ui2.showFragment
import ui.view.requireChildAt
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import org.libpag.PAGImageView
import unnamed.EventFactory

class UploadPictureResultHandler(private val fragment: UploadPictureFragment) : (UploadPicResult) -> Unit {
    override fun invoke(uploadPicResult: UploadPicResult) {
        // The result index is used both as the recycler child position and as the adapter data
        // index, so the two must line up.
        val itemView = fragment.binding.recyclerView.requireChildAt(uploadPicResult.index)
        val imageViewDim = itemView.findViewById<ImageView>(R.id.image_view_dim)
        val pagView = itemView.findViewById<PAGImageView>(R.id.pag_view)
        val itemOnIndex = fragment.adapter!!.data[uploadPicResult.index] as UploadPictureBean
        pagView.pausePag()
        pagView.visibility = View.GONE
        imageViewDim.visibility = View.GONE
        if (uploadPicResult.code == 0) {
            // Only the first slot must show a face, and the check runs only when the
            // enableFaceAnalysis flag is set; otherwise a faceless first photo is accepted like
            // any other.
            if (uploadPicResult.index == 0 && !uploadPicResult.headable) {
                if (ConfigCache.instance.getBoolean("enableFaceAnalysis", false)) {
                    EventFactory.create("pv", "page_name", "view_picture_no_face", "refer_page_name", "edit_picture").apply {
                        putString("campaign", "register")
                        track2()
                    }
                    InvalidPicFragment().apply {
                        campaign = "register"
                        contentType = if (fragment.binding.textView.isEnabled) "view_picture" else "picture"
                        message = OfoApp.AppHelper.getAppContext().getString(R.string.it_looks_like_this_photo_doesn_t_show_your_face_your_first_photo_must_show_your_face)
                        val context = fragment.requireContext()
                        showFragment(context, this)
                    }
                    itemOnIndex.filedId = null
                    itemOnIndex.cutPath = null
                    fragment.adapter!!.notifyItemChanged(uploadPicResult.index)
                    fragment.updateSubmitButton()
                    // Returning here skips both the success page-view event and the failure
                    // impression below.
                    return
                }
            }

            itemOnIndex.filedId = uploadPicResult.file_id
            val uploadIndex = uploadPicResult.index
            // Slot 0 is never moved, because it is reserved for the face photo.
            if (uploadIndex != 0) {
                val end = uploadPicResult.index
                // The scan covers slots 1 up to, but not including, the uploaded index. For index
                // 4 with slot 1 filled and slot 2 empty, the picture moves to slot 2 and slot 4 is
                // cleared. For index 1 the loop exits at once.
                var slot = 1
                // Move the uploaded picture into the first empty slot before it
                while (true) {
                    if (slot >= end) {
                        break
                    }
                    val itemOnIndex2 = fragment.pictures[slot]
                    // A slot counts as empty only when both its file id and its crop path are
                    // null, so a slot still uploading keeps its crop path and is skipped.
                    if (itemOnIndex2.filedId == null && itemOnIndex2.cutPath == null) {
                        itemOnIndex2.filedId = uploadPicResult.file_id
                        itemOnIndex2.cutPath = itemOnIndex.cutPath
                        itemOnIndex.filedId = null
                        itemOnIndex.cutPath = null
                        break
                    }
                    slot++
                }
                // This refreshes positions 1 through 5 as one range, which covers both the source
                // and the target slot of any move.
                fragment.adapter!!.notifyItemRangeChanged(1, 5)
            } else {
                fragment.adapter!!.notifyItemChanged(0)
            }

            fragment.updateSubmitButton()
            GAEvent("pv").apply {
                putString("page_name", "view_picture")
                androidx.exifinterface.media.TrackingHelpers.trackWith(this, "refer_page_name", "edit_picture", "campaign", "register")
            }
        } else if (uploadPicResult.code == -2) {
            InvalidPicFragment().apply {
                campaign = "register"
                message = OfoApp.AppHelper.getAppContext().getString(R.string.it_looks_like_this_photo_doesn_t_show_your_face_your_first_photo_must_show_your_face)
                val context = fragment.requireContext()
                showFragment(context, this)
            }
            itemOnIndex.filedId = null
            itemOnIndex.cutPath = null
            fragment.adapter!!.notifyItemChanged(uploadPicResult.index)
            fragment.updateSubmitButton()
        } else {
            uploadPicResult.errorMsg?.let {
                ImageUrlUtils.showMessage(it, 0, 7)
            }
        }

        // The upload_fail impression is logged for both -2 and other errors; its page name follows
        // the same enabled-button test as the dialog's content type.
        if (uploadPicResult.code != 0) {
            GAEvent("impr").apply {
                putString("page_name", if (fragment.binding.textView.isEnabled) "view_picture" else "picture")
                androidx.exifinterface.media.TrackingHelpers.trackWith(this, "page_element", "upload_fail", "campaign", "register")
            }
        }
    }
}
