/*
 * Handles the upload result for one slot of RegisterPictureFragment's list, found by result.index
 * in both the list's children and the adapter data. It first stops the slot's animation and dim
 * overlay. On code 0 it stores the file id and moves the picture into an earlier empty slot. On -2
 * it shows a face-required dialog and empties the slot; any other code shows the error message.
 * Every nonzero code also logs an upload_fail impression.
 */
package app.login.register

import android.view.View
import android.widget.ImageView
import analytics.GAEvent
import app.profile.InvalidPicFragment
import app.ui2.pausePag
import app.ui2.showFragment
import app.ui2.showMessage
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.entity.UploadPicResult
import org.libpag.PAGImageView
import ui.view.requireChildAt

class PhotoUploadResultHandler(private val fragment: RegisterPictureFragment) : (UploadPicResult) -> Unit {

    override fun invoke(result: UploadPicResult) {
        val targetView = fragment.binding.listView.requireChildAt(result.index)
        val imageViewDim = targetView.findViewById<ImageView>(R.id.image_view_dim)
        val pagView = targetView.findViewById<PAGImageView>(R.id.pag_view)
        val adapter = fragment.adapter!!
        val bean = adapter.data[result.index]
        pagView!!.pausePag()
        pagView.visibility = View.GONE
        imageViewDim!!.visibility = View.GONE
        if (result.code == 0) {
            bean.filedId = result.file_id
            // Move the uploaded picture into the first empty slot before it
            for (i in 1 until result.index) {
                val model = fragment.pictures[i]
                if (model.filedId == null && model.cutPath == null) {
                    model.filedId = result.file_id
                    model.cutPath = bean.cutPath

                    bean.filedId = null
                    bean.cutPath = null
                    break
                }
            }
            // Refreshes positions 1 to 3 because the move can change any of them.
            adapter.notifyItemRangeChanged(1, 3)
            fragment.updateNextButton()

            GAEvent("pv").apply {
                putString("page_name", "photos")
                putString("refer_page_name", "edit_picture")
                putString("campaign", "register")
            }.track2()
        } else if (result.code == -2) {
            //没有人脸
            val tmp = InvalidPicFragment().apply {
                campaign = "register"
                message = OfoApp.appContext().getString(R.string.it_looks_like_this_photo_doesn_t_show_your_face_your_first_photo_must_show_your_face)
            }
            showFragment(fragment.requireContext(), tmp)
            bean.filedId = null
            bean.cutPath = null
            adapter.notifyItemChanged(result.index)
            fragment.updateNextButton()
        } else {
            result.errorMsg?.let {
                showMessage(it, 0, 7)
            }
        }
        if (result.code != 0) {
            GAEvent("impr").apply {
                putString("page_name", "photos")
                putString("page_element", "upload_fail")
                putString("campaign", "register")
            }.track2()
        }
    }
}
