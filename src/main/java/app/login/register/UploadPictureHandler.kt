/*
 * Holds a target view, bean and position, so a later call with only the cut and original paths can
 * pass all five values to uploadPicture.
 */
package app.login.register

import android.view.View
import com.sylabex.ofo.business.login.entity.UploadPictureBean

internal class UploadPictureHandler(
    private val fragment: UploadPictureFragment,
    private val view: View,
    private val bean: UploadPictureBean,
    private val position: Int
) : (String, String) -> Unit {
    override fun invoke(cutPath: String, originalPath: String) {
        fragment.uploadPicture(cutPath, originalPath, view, bean, position)
    }
}
