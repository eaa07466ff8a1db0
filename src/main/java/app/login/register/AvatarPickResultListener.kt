/*
 * Takes the result of a single-image pick. When the first picked image has a cropped file, it
 * passes the crop path, the resolved media path and the list item the pick was made for to
 * RegisterPictureFragment.uploadPicture.
 */
package app.login.register

import android.view.View
import app.photopicker.resolveMediaPath
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.ofo.business.login.entity.UploadPictureBean

class AvatarPickResultListener(
    val fragment: RegisterPictureFragment,
    val itemView: View,
    val bean: UploadPictureBean,
    val position: Int
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        // Only the first result is used, and only if it has a crop path; an empty result list or
        // an empty crop path uploads nothing.
        result.firstOrNull()?.let { pic ->
            if (pic.cutPath.isNullOrEmpty().not()) {
                RegisterPictureFragment.uploadPicture(
                    this@AvatarPickResultListener.fragment,
                    pic.cutPath, pic.resolveMediaPath(),
                    itemView, bean, position
                )
            }
        }
    }

    override fun onCancel() {}
}
