/*
 * Opens a single-image gallery, cropped to the dialog's poster ratio, and sends the pick to
 * GalleryResultCallback.
 */
package party.activitynotice

import app.base.third.AppCropFileEngine
import app.base.third.GlideImageEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

internal class GalleryPickerAction(private val dialog: ActivityNoticeDialog) : Function0<Unit>{
    override fun invoke() {
        // Launching the picker needs an attached activity; without one nothing happens.
        if (dialog.activity == null) return
        PictureSelector.create(dialog).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.Holder.instance)
            .setCropEngine(AppCropFileEngine().apply {
                // With 690 by 240 the crop box is about 2.9 times as wide as tall.
                aspectRatioWidth = dialog.posterWidth
                aspectRatioHeight = dialog.posterHeight
            })
            .setMaxSelectNum(1)
            .forResult(GalleryResultCallback(dialog))
    }
}
