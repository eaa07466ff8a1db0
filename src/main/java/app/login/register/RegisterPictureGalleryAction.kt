/*
 * Opens the image gallery for one list item of RegisterPictureFragment. The pick is limited to a
 * single image, returned directly and passed through a crop engine. The result goes to an
 * AvatarPickResultListener bound to the same fragment, item view, bean and position, which starts
 * the upload.
 */
package app.login.register

import android.view.View
import app.base.third.AppCropFileEngine
import app.base.third.GlideImageEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.sylabex.ofo.business.login.entity.UploadPictureBean

class RegisterPictureGalleryAction(
    private val fragment: RegisterPictureFragment,
    private val itemView: View,
    private val bean: UploadPictureBean,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        // Nothing opens when the fragment has no activity attached.
        if (fragment.activity != null) {
            PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .setCropEngine(AppCropFileEngine().apply {
                    // The crop ratio is 330 by 440, which is 3:4 portrait.
                    aspectRatioWidth = (110 * 3).toFloat()
                    aspectRatioHeight = (110 * 4).toFloat()
                })
                .setMaxSelectNum(1).apply {
                    forResult(
                        AvatarPickResultListener(
                            this@RegisterPictureGalleryAction.fragment,
                            itemView, bean, position
                        )
                    )
                }
        }
    }
}
