/*
 * Passes the first media item chosen in the picker to the fragment as its cut path and resolved
 * original path; an empty result or a cancel does nothing.
 */
package app.login.register

import app.iterators.ListUtils
import app.photopicker.resolveMediaPath
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class PickedMediaResultListener(
    private val fragment: StepPictureSingleFragment,
) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        val first = ListUtils.firstItem(result)
        if (first != null) {
            fragment.handlePickedPicture(
                first.cutPath,
                resolveMediaPath(first)
            )
        }
    }
}
