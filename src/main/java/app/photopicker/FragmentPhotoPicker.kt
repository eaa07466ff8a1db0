package app.photopicker

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.screens.MultiDispatchListener
import com.sylabex.ofo.photopicker.model.PhotoPickerResult

/**
 * Picks several images for a fragment with the system photo picker. The picked images reach
 * MultiDispatchListener, which copies them in (FragmentMultiPickTask) and hands them to
 * [onPicked]; an empty pick calls [onCancel]. Where the system picker is missing, the caller's
 * fallback (the gallery library) runs instead. Build it while the fragment is created.
 */
class FragmentPhotoPicker(val fragment: Fragment, maxCount: Int = 9) {
    var onPicked: ((List<PhotoPickerResult>) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    private val launcher = fragment.registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(maxCount),
        MultiDispatchListener(0, fragment, this) as ActivityResultCallback<List<Uri>>
    )

    /** launchMultiPicker in the chat's form: [mode] is the caller's tag, a cancelled pick does nothing. */
    fun pickPhoto(mode: Any?, onPicked: (MutableList<PhotoPickerResult>) -> Unit, onError: () -> Unit) =
        launchMultiPicker({}, { onPicked(it.toMutableList()) }, onError)

    fun launchMultiPicker(onCancel: () -> Unit, onPicked: (List<PhotoPickerResult>) -> Unit, fallback: () -> Unit) {
        val context = fragment.context ?: return
        if (!ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
            fallback()
            return
        }
        this.onCancel = onCancel
        this.onPicked = onPicked
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
