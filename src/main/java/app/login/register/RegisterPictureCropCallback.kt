/*
 * Passes a finished crop's cut and original file paths to the owning fragment's upload, together
 * with the view, bean and position captured when the callback was created.
 */
package app.login.register

import android.view.View
import com.sylabex.ofo.business.login.entity.UploadPictureBean

class RegisterPictureCropCallback(
    private val cropOwner: RegisterPictureFragment,
    private val view: View,
    private val bean: UploadPictureBean,
    private val position: Int
) : Function2<String, String, Unit> {

    override fun invoke(cutPath: String, originalPath: String) {
        cropOwner.uploadPicture(cutPath, originalPath, view, bean, position)

    }
}
