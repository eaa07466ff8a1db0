/*
 * Confirmation-dialog listener for one slot of UploadPictureFragment's six pictures: delete clears
 * the slot, closes the gap and refreshes the grid and submit button, and both choices log a click
 * event.
 */
package app.login.register

import analytics.GAEvent
import com.sylabex.ofo.business.login.entity.UploadPictureBean

class PhotoDeleteCallback(
    private val picture: UploadPictureBean,
    private val index: Int,
    private val owner: UploadPictureFragment,
    private val adapter: UploadPictureFragment.PictureAdapter
) : DeletePictureConfirmDialog.PhotoActionListener {

    override fun delete() {
        picture.filedId = null
        picture.cutPath = null
        // If a later slot still holds a picture, move the following pictures one slot forward
        for (j in index + 1..<6) {
            if (owner.pictures[j].filedId != null) {
                for (k in index..<5) {
                    owner.pictures[k].filedId = owner.pictures[k + 1].filedId
                    owner.pictures[k].cutPath = owner.pictures[k + 1].cutPath
                }
                owner.pictures[5].filedId = null
                owner.pictures[5].cutPath = null
                break
            }
        }
        // Positions 1 through 5 are refreshed whatever slot was cleared.
        adapter.notifyItemRangeChanged(1, 5)
        owner.updateSubmitButton()
        val event = GAEvent("click")
        // page_name depends on whether textView is currently enabled.
        event.put("page_name", if (owner.binding.textView.isEnabled) "view_picture" else "picture")
        event.put("page_element", "delete_photo")
        event.put("type", "delete")
        event.put("campaign", "register")
        event.track2()
    }

    override fun cancel() {
        val event = GAEvent("click")
        event.put("page_name", if (owner.binding.textView.isEnabled) "view_picture" else "picture")
        event.put("page_element", "delete_photo")
        event.put("type", "cancel")
        event.put("campaign", "register")
        event.track2()
    }
}
