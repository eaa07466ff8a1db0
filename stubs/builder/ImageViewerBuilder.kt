// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, served by no registry): a small working image viewer.
package builder

import android.view.View
import android.widget.ImageView
import com.stfalcon.imageviewer.loader.ImageLoader

/** What a viewer shows and how: its images, the first one, the loader and the options. */
class ImageViewerBuilder<T>(val images: List<T>, val imageLoader: ImageLoader<T>) {
    var startPosition = 0
    var allowZooming = true
    var allowSwipeToDismiss = true
    /** Left, top, right and bottom padding of the image container, in pixels. */
    var containerPaddingPixels = IntArray(4)
    var overlayView: View? = null
    /** The image on the calling screen that the viewer opens from. */
    var transitionView: ImageView? = null
    var imageChangeListener: ((Int) -> Unit)? = null
    var dismissListener: (() -> Unit)? = null
}
