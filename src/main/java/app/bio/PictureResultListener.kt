/*
 * Takes the picker's selection and forwards the first item's cropped path and resolved original
 * path to updatePictureView, using the slot captured at construction.
 */
package app.bio

import android.view.View
import app.photopicker.resolveMediaPath
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.ofo.business.login.entity.UploadPictureBean

/**
 * PictureSelector 选择单张图片的回调。
 */
class PictureResultListener(
    private val fragment: ChatTipDialog,
    private val view: View,
    private val bean: UploadPictureBean,
    private val index: Int,
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty result list gives null here, which the check below turns into a no-op.
        val media = result.firstOrNull()
        // 裁剪结果非空
        if (media != null && media.cutPath.isNullOrEmpty().not()) {
            fragment.updatePictureView(
                media.cutPath,
                media.resolveMediaPath(),
                view,
                bean,
                index,
            )
        }
    }

    /**
     * Cancelling leaves the slot as it was.
     */
    override fun onCancel() {
        // intentionally empty
    }
}
