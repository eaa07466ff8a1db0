/*
 * Opens an image-only gallery picker for a single photo and crops the pick to a 330 by 440 frame.
 * The result goes to a PictureSelectCallback built from the same fragment, view, bean and
 * position.
 */
package app.login.register

import android.view.View
import app.base.third.AppCropFileEngine
import app.base.third.GlideImageEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.ofo.business.login.entity.UploadPictureBean

class ImagePickAction(
    val fragment: UploadPictureFragment,
    val view: View,
    val bean: UploadPictureBean,
    val position: Int
) : () -> Unit {
    override fun invoke() {
        val fragment = this.fragment
        // Does nothing when the fragment has no activity, for example after it has been detached.
        if (fragment.activity != null) {
            val directReturnSingle = PictureSelector.create(fragment).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.Holder.instance).setSelectionMode(1).isDirectReturnSingle(true)
            val cropFileEngine = AppCropFileEngine()
            // 330 by 440 reduces to a 3:4 width-to-height ratio.
            cropFileEngine.aspectRatioWidth = 330.0f
            cropFileEngine.aspectRatioHeight = 440.0f
            val model = directReturnSingle.setCropEngine(cropFileEngine).setMaxSelectNum(1)
            model.forResult(PictureSelectCallback(fragment, view, bean, position))
        }
    }
}
