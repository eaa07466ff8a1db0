/*
 * Receives the gallery result and passes the picked item's cropped path and resolved original path
 * to ProfileEditController.pickPhoto. A cancel, an empty result or media without a crop path does
 * nothing.
 */
package app.fragment3

import app.iterators.ListUtils
import app.photopicker.resolveMediaPath
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class GalleryResultListener(private val owner: ProfileEditController) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
        // No-op
    }

    override fun onResult(results: ArrayList<LocalMedia>) {
        val media = ListUtils.itemOrNull(results) ?: return
        val cutPath = media.cutPath
        if (cutPath.isNullOrEmpty()) {
            return
        }
        val path = media.resolveMediaPath()
        ProfileEditController.pickPhoto(owner, cutPath, path)
    }
}
