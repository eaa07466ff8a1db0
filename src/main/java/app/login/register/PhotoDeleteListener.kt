/*
 * Handles the delete-picture confirmation dialog for one slot of the registration pictures. Cancel
 * only logs a click event. Delete clears the slot, pulls the next pictures forward so filled slots
 * stay packed from the front, refreshes the adapter and the next button, then logs the click with
 * type delete.
 */
package app.login.register

import analytics.GAEvent
import com.sylabex.ofo.business.login.entity.UploadPictureBean

class PhotoDeleteListener(
    private val picture: UploadPictureBean,
    private val position: Int,
    private val fragment: RegisterPictureFragment,
    private val adapter: RegisterPictureFragment.PictureAdapter,
) : DeletePictureConfirmDialog.PhotoActionListener {
    override fun cancel() {
        val event = GAEvent("click")
        // An enabled title view reports the page as view_picture, otherwise as photos; delete uses
        // the same rule.
        val pageName = if (fragment.binding.title.isEnabled) "view_picture" else "photos"
        event.putString("page_name", pageName)
        event.putString("page_element", "delete_photo")
        event.putString("type", "cancel")
        event.putString("campaign", "register")
        event.track2()
    }

    override fun delete() {
        // Clearing both fields empties the slot; if no later slot is filled, nothing moves and the
        // gap stays here.
        picture.filedId = null
        picture.cutPath = null
        var index = position
        var i = index + 1
        // Only slots up to index 3 are checked. The shift runs once, as soon as a later slot is
        // filled.
        while (i <= 3) {
            if (fragment.pictures[i].filedId != null) {
                // Shift the later pictures forward to fill the emptied slot
                val pictures = fragment.pictures
                // Copies each slot from its successor, from position through slot 2. For position
                // 1 this moves slot 2 into 1 and slot 3 into 2, leaving slot 3 as a copy until it
                // is cleared below.
                while (index < 3) {
                    val bean = pictures[index]
                    val nextIndex = index + 1
                    bean.filedId = pictures[nextIndex].filedId
                    pictures[index].cutPath = pictures[nextIndex].cutPath
                    index = nextIndex
                }
                pictures[3].filedId = null
                pictures[3].cutPath = null
                break
            }
            i++
        }
        // Three items from adapter position 1 are redrawn whether or not anything shifted.
        adapter.notifyItemRangeChanged(1, 3)
        fragment.updateNextButton()
        val event = GAEvent("click")
        val pageName = if (fragment.binding.title.isEnabled) "view_picture" else "photos"
        event.putString("page_name", pageName)
        event.putString("page_element", "delete_photo")
        event.putString("type", "delete")
        event.putString("campaign", "register")
        event.track2()
    }
}
