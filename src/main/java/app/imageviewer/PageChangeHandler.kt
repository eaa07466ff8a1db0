/*
 * Forwards each page position change to the builder's image change listener, if one is set.
 */
package app.imageviewer

class PageChangeHandler<T>(private val dialog: ImageViewerDialog<T>) : (Int) -> Unit {

    override fun invoke(position: Int) {
        dialog.builderData.imageChangeListener?.invoke(position)
    }
}
