/*
 * Takes the PictureSelector result for one grid slot and passes the cropped path and the resolved
 * media path to onCropResult, along with the slot's views. Cancel does nothing.
 */
package app.profile2

import android.view.View
import android.widget.ImageView
import app.photopicker.resolveMediaPath
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

internal class PictureResultListener(private val fragment: PersonalFragment, private val itemView: View, private val imageView: ImageView, private val tipView: ImageView, private val position: Int) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {}

    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty result list ends here without any update.
        val media = result.firstOrNull() ?: return
        val cutPath = media.cutPath
        // Media without a crop path are ignored, so an uncropped pick never reaches onCropResult.
        if (!cutPath.isNullOrEmpty()) {
            val path = media.cutPath
            val resolvedPath = media.resolveMediaPath()
            onCropResult(position, itemView, imageView, tipView, fragment, path, resolvedPath)
        }
    }
}
