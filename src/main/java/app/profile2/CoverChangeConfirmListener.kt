package app.profile2

import android.widget.ImageView
import app.base.third.ConfirmDialogFragment

/**
 * Replaces the photo in grid slot position: the same picker flow as a click on the slot, with the
 * slot's image as its cell.
 */
fun changePhoto(position: Int, imageView: ImageView, addIcon: ImageView, fragment: PersonalFragment) =
    PhotoGridListener(fragment).onPhotoClick(imageView, position, imageView, addIcon)

/** A certified user's answer to "Sure to change?" for the cover photo: confirming opens the picker. */
class CoverChangeConfirmListener(
    private val position: Int,
    private val imageView: ImageView,
    private val addIcon: ImageView,
    private val fragment: PersonalFragment,
) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        changePhoto(position, imageView, addIcon, fragment)
    }

    override fun onCancel() {}
}
