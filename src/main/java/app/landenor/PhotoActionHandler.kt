/*
 * Carries out photo actions for FacebookAlbumFragment by reading and writing its state directly. A
 * check-box click toggles a source URL in the selection set and updates the apply button. A
 * preview request fills the pu.b_2 fields and calls d with the fragment. A selection starts a
 * fixed-ratio UCrop session whose result returns through the fragment's cropLauncher.
 */
package app.landenor

import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import app.party.chat.SystemMessageSender
import com.bumptech.glide.Glide
import com.sylabex.app.R
import com.sylabex.ofo.photopicker.model.GraphPhoto
import com.wanglu.photoviewerlibrary.photoview.PhotoView
import com.yalantis.ucrop.UCrop
import java.io.File
import java.lang.ref.WeakReference

class PhotoActionHandler(private val fragment: FacebookAlbumFragment) : PhotoActionListener {

    /**
     * ClickDispatchListener has already flipped the check box, so toggling the source here keeps
     * the box and the set in step.
     */
    override fun onPhotoClick(graphPhoto: GraphPhoto) {
        val source = graphPhoto.images.first().source
        if (fragment.selectedSources.contains(source)) {
            fragment.selectedSources.remove(source)
        } else {
            fragment.selectedSources.add(source)
        }
        val tvApply = fragment.binding.tvApply
        // Apply is marked selected while at least one photo is checked.
        tvApply.isSelected = fragment.selectedSources.size > 0
    }

    override fun onPhotoLoad(graphPhoto: GraphPhoto, imageView: ImageView) {
        pu.b_2.b = arrayListOf(graphPhoto.images.first().source)
        // Wrapping the view in a WeakReference means this field does not keep the view alive.
        pu.b_2.e = WeakReference<View>(imageView)
        pu.b_2.a = PreviewLoader()
        pu.b_2.d(fragment)
    }

    override fun onPhotoSelected(graphPhoto: GraphPhoto) {
        val uri = Uri.parse(graphPhoto.images.first().source)
        if (uri == null) {
            return
        }
        try {
            fragment.cropUri = uri
            try {
                // Flag 1 is the read-permission flag; if the grant fails, the error is printed and
                // cropping continues.
                fragment.requireContext().contentResolver.takePersistableUriPermission(uri, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Sets a fixed 3:4 frame with no free-style resizing, hidden bottom controls and
            // full-quality compression.
            val options = UCrop.Options()
            options.setHideBottomControls(true)
            options.setFreeStyleCropEnabled(false)
            options.setShowCropFrame(true)
            options.setShowCropGrid(false)
            options.setCircleDimmedLayer(false)
            options.setCompressionQuality(100)
            options.withAspectRatio(fragment.aspectRatioX, fragment.aspectRatioY)
            options.isCropDragSmoothToCenter(false)
            options.isForbidCropGifWebp(true)
            options.setToolbarTitle(SystemMessageSender.getStringRes(R.string.edit_photo))
            options.isUseCustomLoaderBitmap(false)
            options.isForbidSkipMultipleCrop(false)
            options.setMaxScaleMultiplier(100.0f)
            val context = fragment.requireContext()
            val fileName = "CROP_" + System.currentTimeMillis() + ".jpg"
            // Output goes to CROP_<millis>.jpg in the app's external Pictures folder; if that
            // folder is unavailable, the method returns without cropping.
            val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val outputUri = if (externalFilesDir == null) null else Uri.fromFile(File(externalFilesDir.absolutePath, fileName))
            if (outputUri == null) {
                return
            }
            val crop = UCrop.of(uri, outputUri, arrayListOf(uri.path)).withOptions(options)
                .withAspectRatio(fragment.aspectRatioX, fragment.aspectRatioY)
            // The result comes back to the fragment's cropLauncher callback.
            fragment.cropLauncher.launch(crop.getIntent(fragment.requireActivity()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class PreviewLoader : pu.b_2.a_2 {
        override fun a(iv: PhotoView, url: String) {
            Glide.with(iv.context).load(url).into(iv)
        }
    }
}
