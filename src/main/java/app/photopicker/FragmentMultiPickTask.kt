package app.photopicker

import android.net.Uri
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the images picked through a FragmentPhotoPicker into the app (off the main thread) and
 * hands the results to the picker's onPicked; without a context it counts as cancelled.
 */
class FragmentMultiPickTask(
    private val uris: List<*>,
    private val host: Fragment,
    private val picker: FragmentPhotoPicker,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = host.context
        if (context == null) {
            picker.onCancel?.invoke()
            return
        }
        val results = withContext(Dispatchers.IO) {
            uris.filterIsInstance<Uri>().map { PhotoPickerResultFactory.queryPickerResult(context, it) }
        }
        picker.onPicked?.invoke(results)
    }
}
