package photopicker

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.photopicker.PhotoPickerResultFactory

/**
 * Picks one image for an activity with the system photo picker, as FragmentCompositePhotoPicker
 * does for a fragment: the picked image is copied into the app and handed back as (cutPath,
 * originalPath), the copy standing for both. Where the system picker is missing, the caller's
 * fallback (the gallery library) runs instead. Build it while the activity is created (a field):
 * it registers its result callback then.
 */
class PhotoPickerHelper(private val activity: ComponentActivity) {
    private var onPicked: ((String, String) -> Unit)? = null
    private val launcher: ActivityResultLauncher<PickVisualMediaRequest> =
        activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            val picked = onPicked
            onPicked = null
            if (uri != null && picked != null) {
                val path = PhotoPickerResultFactory.queryPickerResult(activity, uri).absoluteFilePath
                if (path.isNotEmpty()) picked(path, path)
            }
        }

    /** One image; mode is the caller's tag for the pick and changes nothing here. */
    fun pick(mode: Any?, onPicked: (String, String) -> Unit, fallback: () -> Unit) {
        if (!ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)) {
            fallback()
            return
        }
        this.onPicked = onPicked
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /** pick under the name the cover screen's other click handler calls. */
    fun start(mode: Any?, onPicked: (String, String) -> Unit, fallback: () -> Unit) = pick(mode, onPicked, fallback)
}
