/*
 * Receives the gallery selector's result for one photo slot, takes only its first item and applies
 * the cropped file when a crop path exists. Cancelling, an empty list or a missing crop path
 * changes nothing. Unlike onCropped, it leaves photoSource untouched.
 */
package app.profile2

import android.widget.ImageView
import app.iterators.ListUtils
import app.photopicker.resolveMediaPath
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class PhotoResultListener(
    private val position: Int,
    private val leftImage: ImageView,
    private val rightImage: ImageView,
    private val fragment: PersonalFragment
): OnResultCallbackListener<LocalMedia> {
    @Override
    override fun onCancel() {
    }

    @Override
    override fun onResult(result: ArrayList<LocalMedia>) {
        val media = ListUtils.firstOrNull(result) ?: return
        if (media.cutPath.isNullOrEmpty()) return
        PersonalFragment.applyCroppedPhoto(position, leftImage, rightImage, fragment, media.cutPath, media.resolveMediaPath())
    }
}
