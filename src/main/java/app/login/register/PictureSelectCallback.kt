/*
 * Handles a picker result by uploading only the first item, and only when it has a non-empty cut
 * path. It passes that cut path, the resolveMediaPath result, and the stored view, bean and
 * position to uploadPicture. An empty result or cancel does nothing.
 */
package app.login.register

import android.view.View
import app.photopicker.resolveMediaPath
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.ofo.business.login.entity.UploadPictureBean

internal class PictureSelectCallback(
    private val uploadFragment: UploadPictureFragment,
    private val view: View,
    private val bean: UploadPictureBean,
    private val position: Int
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        val media = result.firstOrNull()
        media?.let {
            if (!it.cutPath.isNullOrEmpty()) {
                uploadFragment.uploadPicture(it.cutPath, it.resolveMediaPath(), view, bean, position)
            }
        }
    }

    override fun onCancel() {}
}
