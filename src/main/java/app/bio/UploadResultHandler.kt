/*
 * Applies an upload result to the picture grid. It first stops and hides the row's animation and
 * dim overlay, then branches on the code. On success it stores the file id, moves it into an
 * earlier empty slot, refreshes the grid and submits. Code -2 shows a face-required notice and
 * clears the slot. Any other code only shows the error message.
 */
package app.bio

import android.view.View
import android.widget.ImageView
import app.profile.InvalidPicFragment
import app.ui2.ImageUrlUtils
import app.ui2.pausePag
import app.ui2.showFragment
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.entity.UploadPicResult
import org.libpag.PAGImageView
import ui.view.requireChildAt

/**
 * 图片上传结果处理回调类
 */
class UploadResultHandler(
    private val fragment: ChatTipDialog,
) : (UploadPicResult) -> Unit {

    override fun invoke(result: UploadPicResult) {
        val binding = fragment.binding
        val rv = binding.recyclerView
        val vh = rv.requireChildAt(result.index)
        val dim = vh.findViewById<ImageView>(R.id.image_view_dim)
        val pag = vh.findViewById<PAGImageView>(R.id.pag_view)
        val oriItem = fragment.adapter!!.data[result.index]
        pag.pausePag()
        pag.visibility = View.GONE
        dim.visibility = View.GONE
        if (result.code == 0) {
            oriItem.filedId = result.file_id
            // Scans earlier slots from 1 upward and moves the id and crop path into the first slot
            // with neither set, emptying the uploaded slot. For example, index 3 with slot 1 empty
            // ends with slot 1 filled and slot 3 cleared. Index 0 or 1 skips the loop.
            for (i in 1 until result.index) {
                val item = fragment.pictures[i]
                if (item.filedId == null && item.cutPath == null) {
                    item.filedId = result.file_id
                    item.cutPath = oriItem.cutPath
                    oriItem.filedId = null
                    oriItem.cutPath = null
                    break
                }
            }
            // Refreshes positions 1 to 3, since the move may have changed any of them.
            fragment.adapter!!.notifyItemRangeChanged(1, 3)
            fragment.updateUploadState()
            fragment.submitPictures()
        } else if (result.code == -2) {
            val invalidFragment =
                InvalidPicFragment().apply {
                    campaign = "home"
                    message = com.sylabex.OfoApp
                        .getAppContext()
                        .getString(R.string.it_looks_like_this_photo_doesn_t_show_your_face_your_first_photo_must_show_your_face)
                }
            fragment.requireContext().showFragment(invalidFragment)
            oriItem.filedId = null
            oriItem.cutPath = null
            fragment.adapter!!.notifyItemChanged(result.index)
            fragment.updateUploadState()
        } else {
            result.errorMsg?.let { ImageUrlUtils.showMessage(it) }
        }
    }
}
