/*
 * Opens the gallery for one image, forces a crop, and hands the selection to
 * PictureResultListener, which carries the same dialog, view, bean and slot index on to
 * updatePictureView.
 */
package app.bio

import android.view.View
import app.base.third.AppCropFileEngine
import app.base.third.GlideImageEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.sylabex.ofo.business.login.entity.UploadPictureBean

/**
 * 打开相册选择单张图片并裁剪。
 */
class GalleryLauncher(
    private val fragment: ChatTipDialog,
    private val view: View,
    private val bean: UploadPictureBean,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        // A dialog no longer attached to an activity cannot host the picker, so nothing opens.
        if (fragment.activity == null) return
        val model = PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)

        model.setCropEngine(
            AppCropFileEngine().apply {
                // Width 330 to height 440 reduces to a 3:4 portrait crop.
                aspectRatioWidth = 330.0f
                aspectRatioHeight = 440.0f
            },
        )

        model.setMaxSelectNum(1)
            .forResult(
                PictureResultListener(fragment, view, bean, index),
            )
    }
}
