/*
 * Opens the gallery picker for one image, with Glide loading and a crop step, and passes the
 * choice to GalleryResultListener with the same mode and activity.
 */
package app.hilt8

import app.base.third.AppCropFileEngine
import app.base.third.GlideImageEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity
import kotlin.jvm.internal.Lambda

class GalleryPickAction(
    val mode: Int,
    val activity: PartyEditCoverPhotoActivity,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideImageEngine.getInstance()).setCropEngine(AppCropFileEngine()).setMaxSelectNum(1).forResult(GalleryResultListener(mode, activity))
    }
}
