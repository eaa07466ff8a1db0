package app.photopicker

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.sylabex.ofo.photopicker.model.PhotoPickerResult

/**
 * Picks images for a fragment with the system photo picker. Picked images are copied into the
 * app (PhotoPickerResultFactory); a single pick is handed back as (cutPath, originalPath), the copy
 * standing for both. Where the system picker is missing, the caller's fallback (the gallery
 * library) runs instead. Build it while the fragment is created (field, onCreate or onCreateView):
 * it registers its result callback then. A multi-pick launcher may be set from outside.
 */
class FragmentCompositePhotoPicker(private val fragment: Fragment) {
    var launcher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /** The crop aspect (width to height) the caller asks for; the system picker hands images back uncropped. */
    var cropWidth = 0f
    var cropHeight = 0f
    private var onPicked: ((List<PhotoPickerResult>) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private val singleLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        fragment.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onPickResult(if (uri == null) emptyList() else listOf(uri))
        }

    /** Hands the picked images over; an empty pick counts as cancelled. */
    fun onPickResult(uris: List<Uri>?) {
        val picked = onPicked
        val cancel = onCancel
        onPicked = null
        onCancel = null
        val context = fragment.context
        if (uris.isNullOrEmpty() || context == null) {
            cancel?.invoke()
            return
        }
        picked?.invoke(uris.map { PhotoPickerResultFactory.queryPickerResult(context, it) })
    }

    /** Several images through the launcher set from outside, else one. */
    fun standardPhotoPicker(onPicked: (List<PhotoPickerResult>) -> Unit, onCancel: () -> Unit) {
        this.onPicked = onPicked
        this.onCancel = onCancel
        (launcher ?: singleLauncher).launch(imageRequest())
    }

    fun compositePhotoPicker(onPicked: (String, String) -> Unit, onCancel: () -> Unit) =
        launchSinglePicker(null, onPicked, onCancel)

    fun pick(mode: Any?, onPicked: (String, String) -> Unit, fallback: () -> Unit) =
        launchSinglePicker(mode, onPicked, fallback)

    fun showPicker(mode: Any?, onPicked: (String, String) -> Unit, fallback: () -> Unit) =
        launchSinglePicker(mode, onPicked, fallback)

    fun launch(mode: Any?, onPicked: (String, String) -> Unit, fallback: () -> Unit) =
        launchSinglePicker(mode, onPicked, fallback)

    /** One image; mode is the caller's tag for the pick and changes nothing here. */
    fun launchSinglePicker(mode: Any?, onPicked: (String, String) -> Unit, fallback: () -> Unit) {
        val context = fragment.context ?: return
        if (!ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
            fallback()
            return
        }
        this.onPicked = { results ->
            results.firstOrNull { it.absoluteFilePath.isNotEmpty() }?.let { onPicked(it.absoluteFilePath, it.absoluteFilePath) }
        }
        this.onCancel = null
        singleLauncher.launch(imageRequest())
    }

    private fun imageRequest() = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
}
