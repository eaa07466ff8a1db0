/*
 * After a drag changes the grid order, builds the list of non-empty photo ids from
 * fragment.pictures and compares it slot by slot with the logged-in user's saved photos. The new
 * order is synced and uploaded only when some compared slot differs; the data argument is not
 * read.
 */
package app.profile2

import app.profile.photo.PhotoDragCallback
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UploadPictureBean

class UploadedPhotosChecker(private val fragment: PersonalFragment) : PhotoDragCallback.OrderChangeListener {

    override fun onOrderChanged(data: MutableList<UploadPictureBean>) {
        val picturesCopy = fragment.pictures
        val filedIds = mutableListOf<String>()
        picturesCopy.forEach {
            if (it.filedId.orEmpty().isNotEmpty()) {
                filedIds.add(it.filedId!!)
            }
        }
        // Upload the new order only if it differs from the saved photos
        filedIds.forEachIndexed { index, photo ->
            if (index < 0 || index >= LoginModel.getCurrentUser().photos.size) return

            if (photo != LoginModel.getCurrentUser().photos[index]) {
                // The return right after the upload makes sure the sync and upload happen at most
                // once per order change.
                fragment.syncPhotos()
                fragment.viewModel().uploadPhotos(mapOf("photos" to filedIds.toMutableList()), source = "personal")
                return
            }
        }
    }
}
