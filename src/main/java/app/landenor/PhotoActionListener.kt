package app.landenor

import android.widget.ImageView
import com.sylabex.ofo.photopicker.model.GraphPhoto

/** What the Facebook album grid does with a photo (PhotoActionHandler). */
interface PhotoActionListener {
    /** The check box was tapped: the photo joins or leaves the selection. */
    fun onPhotoClick(graphPhoto: GraphPhoto)

    /** Shows the photo full screen, opened from its cover view. */
    fun onPhotoLoad(graphPhoto: GraphPhoto, imageView: ImageView)

    /** Takes the photo as the single pick (it goes to cropping). */
    fun onPhotoSelected(graphPhoto: GraphPhoto)

    /** A tap in single-pick mode: as [onPhotoSelected]. */
    fun onSingleSelect(graphPhoto: GraphPhoto) = onPhotoSelected(graphPhoto)

    /** A tap in multi-pick mode: as [onPhotoLoad]. */
    fun onMultiSelect(graphPhoto: GraphPhoto, imageView: ImageView) = onPhotoLoad(graphPhoto, imageView)
}
