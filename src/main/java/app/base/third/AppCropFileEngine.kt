/*
 * Crop engine for the picture selector that launches UCrop with a locked-aspect crop frame and
 * hidden bottom controls. Callers may change the ratio through cropWidth and cropHeight, or the
 * raw fields behind them, before onStartCrop runs. The ratio is read only when a crop starts.
 */
package app.base.third

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.sylabex.app.R
import com.yalantis.ucrop.UCrop

class AppCropFileEngine  : CropFileEngine {
    /**
     * The default ratio 330:440 reduces to 3:4, a portrait frame.
     */
    var aspectRatioWidth = 330.0f
    var aspectRatioHeight = 440.0f

    /** The crop frame's width ratio, under the name the photo dialogs set. */
    var cropWidth: Float
        get() = aspectRatioWidth
        set(value) { aspectRatioWidth = value }

    /** The crop frame's height ratio, under the name the photo dialogs set. */
    var cropHeight: Float
        get() = aspectRatioHeight
        set(value) { aspectRatioHeight = value }
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri?,
        destinationUri: Uri?,
        dataSource: ArrayList<String?>?,
        requestCode: Int,
    ) {
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        // With free-style cropping off, the frame keeps the ratio that withAspectRatio sets below.
        options.setFreeStyleCropEnabled(false)
        options.setShowCropFrame(true)
        options.setShowCropGrid(false)
        options.setCircleDimmedLayer(false)
        options.setCompressionQuality(100)
        options.withAspectRatio(aspectRatioWidth, aspectRatioHeight)
        options.isCropDragSmoothToCenter(false)
        options.isForbidCropGifWebp(true)
        options.setToolbarTitle(R.string.edit_photo.getStringRes())
        options.isUseCustomLoaderBitmap(false)
        options.isForbidSkipMultipleCrop(false)
        options.setMaxScaleMultiplier(100f)
        // The two !! throw a NullPointerException if either URI is null, so callers must supply
        // both.
        val uCrop = UCrop.of(srcUri!!, destinationUri!!, dataSource)
        uCrop.withOptions(options)
        // Passing the fragment makes the crop result come back to that fragment under requestCode.
        uCrop.start(fragment.requireActivity(), fragment, requestCode)
    }
}
