/*
 * Handles the change and delete actions for one profile photo slot, identified by position and its
 * two image views. Change logs a click, stores a PhotoPickerCallback in PicTypeDialog's static
 * fields and shows the dialog. That callback either applies a cropped image directly, or through
 * onCropFinished hands the fragment's photoPicker a crop callback and a gallery action whose
 * selector reports to PhotoResultListener. Each successful path ends in
 * PersonalFragment.applyCroppedPhoto with the crop path and the source path. Delete logs a click
 * and an impression, then asks for confirmation through DeletePhotoCallback.
 */
package app.profile2

import android.widget.ImageView
import analytics.GAEvent
import app.base.third.AppCropFileEngine
import app.base.third.ConfirmDialogFragment
import app.base.third.GlideImageEngine
import app.base.third.MediaCropCallback
import app.base.third.PicTypeDialog
import app.photopicker.resolveMediaPath
import app.profile.ModifyPhotoDialogFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.app.R
import unnamed.ViewUtils2

class PhotoOptionsListener(
    val position: Int,
    val leftImage: ImageView,
    val rightImage: ImageView,
    val fragment: PersonalFragment
): ModifyPhotoDialogFragment.ModifyPhotoListener {
    /**
     * Carries the same slot data as the outer listener so each nested callback can build the next
     * one without reaching back to it.
     */
    class PhotoPickerCallback(
        private val position: Int,
        private val leftImage: ImageView,
        private val rightImage: ImageView,
        private val fragment: PersonalFragment
    ): MediaCropCallback {
        @Override
        override fun onMediaSelected(list: List<String?>?) {
        }

        @Override
        override fun onCropped(
            media: LocalMedia,
            from: String
        ) {
            // photoSource is recorded before the empty check, so even a crop with no output
            // overwrites it.
            fragment.photoSource = from
            if (media.cutPath.isNullOrEmpty()) {
                return
            }
            PersonalFragment.applyCroppedPhoto(position, leftImage, rightImage, fragment, media.cutPath, media.resolveMediaPath())
        }

        class OpenGalleryAction(
            private val position: Int,
            private val leftImage: ImageView,
            private val rightImage: ImageView,
            private val fragment: PersonalFragment
        ): Function0<Unit> {
            @Override
            override fun invoke() {
                // Without an attached activity the selector is not opened and nothing is reported
                // back.
                if (fragment.activity != null) {
                    PictureSelector.create(fragment)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideImageEngine.Holder.instance)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDirectReturnSingle(true)
                        .setCropEngine(AppCropFileEngine().apply {
                            // 330 by 440 reduces to a 3:4 portrait frame for the crop engine.
                            aspectRatioWidth = 330F
                            aspectRatioHeight = 440F
                        })
                        .setMaxSelectNum(1)
                        .forResult(PhotoResultListener(position, leftImage, rightImage, fragment))
                }
            }
        }

        class PhotoCropCallback(
            private val position: Int,
            private val leftImage: ImageView,
            private val rightImage: ImageView,
            private val fragment: PersonalFragment,
        ): Function2<String, String, Unit> {
            @Override
            override fun invoke(
                cutFilePath: String,
                originFilePath: String
            ) {
                PersonalFragment.applyCroppedPhoto(position, leftImage, rightImage, fragment, cutFilePath, originFilePath)
            }
        }

        @Override
        override fun onCropFinished() {
            // The source is fixed here because this path always goes through the gallery, unlike
            // onCropped, which takes it from the caller.
            fragment.photoSource = "upload_from_gallery"
            fragment.photoPicker.pick(
                null,
                PhotoCropCallback(position, leftImage, rightImage, fragment),
                OpenGalleryAction(position, leftImage, rightImage, fragment)
            )
        }
    }


    @Override
    override fun onChangeClick() {
        ViewUtils2.newFromStrings(
            "click",
            "page_name",
            "personal",
            "page_element",
            "change_photo"
        ).apply {
            putString("campaign", "common")
        }.track2()
        fragment.activity?.let {
            // All three static fields are assigned before Launcher.show so the dialog has this
            // callback and source when it appears; with no activity nothing is set or shown.
            PicTypeDialog.callback = PhotoPickerCallback(position, leftImage, rightImage, fragment)
            PicTypeDialog.autoShow = true
            PicTypeDialog.source = "personal"
            PicTypeDialog.Launcher.show(it)
        }
    }

    @Override
    override fun onDeleteClick() {
        GAEvent("click").apply {
            putString("page_name", "personal")
            putString("page_element", "delete_picture")
            putString("campaign", "common")
        }.track2()
        ViewUtils2.newFromStrings(
            "impr",
            "page_name",
            "confirm_page",
            "page_element",
            "delete_picture"
        ).apply {
            putString("campaign", "common")
        }.track2()
        // Deleting the photo at position is left to DeletePhotoCallback; this method only logs and
        // shows the dialog.
        ConfirmDialogFragment.DialogHelper.showDefaultGravity(
            fragment.requireContext(),
            fragment.getString(R.string.are_you_sure_you_want_to_delete_this_photo),
            "", fragment.getString(R.string.cancel), fragment.getString(R.string.btn_confirm), true,
            DeletePhotoCallback(fragment, position))
    }
}
