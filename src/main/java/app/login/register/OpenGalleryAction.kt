/*
 * Opens the PictureSelector gallery for one image, requires a crop at a 330:440 width-to-height
 * ratio, and returns straight after the single pick. The chosen media goes to a
 * PickedMediaResultListener built from the same fragment.
 */
package app.login.register

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import app.base.third.AppCropFileEngine
import app.base.third.GlideImageEngine

class OpenGalleryAction(
    private val fragment : StepPictureSingleFragment,
) : Function0<Unit> {

    override fun invoke() {
        // Nothing opens when the fragment has no activity.
        if (fragment.activity != null) {

            PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.createGlideImageEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .setCropEngine(AppCropFileEngine().apply {
                    aspectRatioWidth = 330f
                    aspectRatioHeight = 440f
                })
                .setMaxSelectNum(1)
                .forResult(PickedMediaResultListener(fragment))
        }
    }

}
