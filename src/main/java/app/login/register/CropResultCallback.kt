/*
 * Adapts a two-string crop result, cut path first and original path second, into a call to the
 * fragment's handlePickedPicture.
 */
package app.login.register

class CropResultCallback(
    private val fragment: StepPictureSingleFragment,
) : (String, String) -> Unit {
    override fun invoke(cutPath: String, originalPath: String) {
        fragment.handlePickedPicture(cutPath, originalPath)
    }
}
