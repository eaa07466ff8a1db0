/*
 * Callback that dismisses the given ImageViewerDialog's AlertDialog.
 */
package app.imageviewer

class DismissHandler<T>(private val dialog: ImageViewerDialog<T>) : () -> Unit {

    override fun invoke() {
        dialog.dialog.dismiss()
    }
}
