package app.bio

import android.view.View
import com.sylabex.ofo.business.login.entity.UploadPictureBean

/**
 * 收到裁剪路径和原图路径后上传图片的回调。
 */
class CutPathCallback(
    private val fragment: ChatTipDialog,
    private val view: View,
    private val oriItem: UploadPictureBean,
    private val index: Int,
) : (String, String) -> Unit {

    /**
     * The cropped path comes first, then the original path. Both go to updatePictureView with the slot
     * captured at construction.
     */
    override fun invoke(cutPath: String, originalPath: String) {
        fragment.updatePictureView(cutPath, originalPath, view, oriItem, index)
    }
}
