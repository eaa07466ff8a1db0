/*
 * Handles taps and presses on the personal page's photo grid, and writes each result into
 * PersonalFragment's pictures, adapter, view model and upload source. Delete goes through a
 * confirm dialog, then compacts the filled slots and sends the full id list to the server. Long
 * press starts a drag, and only for filled slots other than slot 0. Modify and photo clicks lead
 * to image picking. Picks reach onCropResult either from the PicTypeDialog callback or from a
 * PictureSelector gallery run through PictureResultListener.
 */
package app.profile2

import analytics.GAEvent
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import anim.ViewAnimator
import app.base.third.AppCropFileEngine
import app.base.third.ConfirmDialogFragment
import app.base.third.GlideImageEngine
import app.base.third.MediaCropCallback
import app.base.third.PicTypeDialog
import app.login.register.DeletePictureConfirmDialog
import app.photopicker.resolveMediaPath
import app.profile.photo.PhotoAdapter
import app.ui2.showMessage
import app.ui2.DialogExtensionsKt.showShowable
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import unnamed.ViewUtils2
import com.sylabex.ofo.business.login.LoginModel

class PhotoGridListener(private val fragment: PersonalFragment) : PhotoAdapter.PhotoActionListener {

    override fun onDeleteClick(position: Int) {
        ViewUtils2.newFromStrings("click", "page_name", "personal", "page_element", "normal_picture")
            .putString("campaign", "common").track2()
        // Without a current activity no dialog is shown. The click event above has already been
        // tracked.
        val activity = ActivityHolder.currentBaseActivity ?: return
        DeletePictureConfirmDialog().apply {
            listener = object : DeletePictureConfirmDialog.PhotoActionListener {
                override fun delete() {
                    ViewUtils2.newFromStrings("click", "page_name", "personal", "page_element", "delete_photo")
                        .putString("type", "delete")
                        .putString("campaign", "common")
                        .track2()
                    val picturesCopy = fragment.pictures
                    picturesCopy[position].filedId = null
                    picturesCopy[position].cutPath = null
                    // Shift the later photos left so the emptied slot moves to the end
                    for (i in position + 1 until 6) {
                        // The shift runs only if some later slot is filled, and then every slot
                        // after position moves down one. For example, deleting slot 2 of
                        // [A,B,C,D,-,-] gives [A,B,D,-,-,-]. The indexing assumes pictures has six
                        // entries.
                        if (picturesCopy[i].filedId != null) {
                            for (j in position until 5) {
                                picturesCopy[j].filedId = picturesCopy[j + 1].filedId
                                picturesCopy[j].cutPath = picturesCopy[j + 1].cutPath
                            }
                            // Slot 5 was already copied into slot 4, so clearing it stops the last
                            // photo from appearing twice.
                            picturesCopy[5].filedId = null
                            picturesCopy[5].cutPath = null
                            break
                        }
                    }
                    // Refreshes adapter items 1 through 5 (start 1, count 5); item 0 is not
                    // redrawn here.
                    fragment.photoAdapter.notifyItemRangeChanged(1, 5)
                    // Collects ids in slot order and skips null and empty ones. The result is the
                    // whole photo order sent to the server, not just the change.
                    val filedIds = mutableListOf<String>()
                    picturesCopy.forEach {
                        if (it.filedId.orEmpty().isNotEmpty()) {
                            filedIds.add(it.filedId!!)
                        }
                    }
                    // The fragment is synced before the new id list is uploaded.
                    fragment.syncPhotos()
                    fragment.viewModel().uploadPhotos(mapOf("photos" to filedIds.toMutableList()), source = "personal")
                }

                override fun cancel() {
                    ViewUtils2.newFromStrings("click", "page_name", "personal", "page_element", "delete_photo")
                        .putString("type", "cancel")
                        .putString("campaign", "common")
                        .track2()
                }
            }
            showShowable(this@apply, activity)
        }
        // This impression is reached only when an activity existed, because the missing-activity
        // case returned earlier.
        GAEvent("impr")
            .putString("page_name", "personal")
            .putString("page_element", "delete_photo")
            .putString("campaign", "common")
            .track2()
    }

    override fun onItemLongClick(position: Int, viewHolder: BaseViewHolder) {
        // Slot 0 is never dragged from a long press; the user gets a message instead.
        if (position == 0) {
            val message = fragment.getString(R.string.drag_and_drop_only)
            showMessage(message, 0, 7)
            return
        }
        // Empty slots ignore long press. If itemTouchHelper is null, the haptic still plays but no
        // drag starts.
        if (fragment.pictures[position].filedId.orEmpty().isNotEmpty()) {
            viewHolder.itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            fragment.itemTouchHelper?.startDrag(viewHolder)
        }
    }

    override fun onModifyClick(position: Int, imageView: ImageView, addIcon: ImageView) {
        GAEvent("click")
            .putString("page_name", "personal")
            .putString("page_element", "front_picture")
            .putString("campaign", "register")
            .track2()

        // A certified user changing the cover (slot 0) must confirm first, and
        // CoverChangeConfirmListener handles the answer. Every other case goes straight to
        // changePhoto.
        if (LoginModel.getCurrentUser().certified == true && position == 0) {
            // With no context, neither the dialog nor changePhoto runs.
            val ctx = fragment.context ?: return
            ConfirmDialogFragment.DialogHelper.showSimple(
                ctx,
                "Sure to change?",
                "Changing the cover photo will cancel the photo certification status.",
                "Confirm",
                "Cancel",
                CoverChangeConfirmListener(position, imageView, addIcon, fragment)
            )
            ViewUtils2.newFromStrings("impr", "page_name", "personal", "page_element", "cancel_certify_prompt")
                .putString("campaign", "picture")
                .track2()
        } else {
            changePhoto(position, imageView, addIcon, fragment)
        }
    }

    override fun onPhotoClick(imageView: ImageView, position: Int, itemView: View, addIcon: ImageView) {
        ViewAnimator.animatePress(itemView)
        val activity = fragment.activity
        if (activity != null) {
            // The callback, autoShow and source are set on PicTypeDialog itself, so they must be
            // assigned before launcher.show for the dialog to use them.
            PicTypeDialog.callback = object : MediaCropCallback {
                override fun onCropFinished() {
                    // Set before launching so the upload callbacks, which read
                    // fragment.uploadSource, log the gallery source.
                    fragment.uploadSource = "upload_from_gallery"
                    fragment.photoPicker.launchSinglePicker(
                        null,
                        { cutPath, originalPath -> onCropResult(position, itemView, imageView, addIcon, fragment, cutPath, originalPath) },
                        {
                            fragment.activity?.let {
                                PictureSelector.create(fragment)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideImageEngine.getInstance())
                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                    .isDirectReturnSingle(true)
                                    .setCropEngine(AppCropFileEngine().apply {
                                        // 330 by 440 is a 3:4 crop ratio.
                                        aspectRatioWidth = 330.0f
                                        aspectRatioHeight = 440.0f
                                    })
                                    .setMaxSelectNum(1)
                                    .forResult(PictureResultListener(fragment, itemView, imageView, addIcon, position))
                            }
                        }
                    )
                }

                override fun onCropped(media: LocalMedia, source: String) {
                    // Takes the source reported by the dialog instead of a fixed value.
                    fragment.uploadSource = source
                    onCropResult(position, itemView, imageView, addIcon, fragment, media.cutPath, media.resolveMediaPath())
                }

                override fun onMediaSelected(imagePaths: List<String?>?) {}
            }
            PicTypeDialog.autoShow = true
            PicTypeDialog.source = "personal"
            PicTypeDialog.launcher.show(activity)
        }
        // The upload click is tracked even when the activity is null and no dialog opened.
        ViewUtils2.newFromStrings("click", "page_name", "personal", "page_element", "upload")
            .putString("campaign", "common")
            .track2()
    }
}
