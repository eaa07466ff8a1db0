// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, served by no registry): a small working image viewer.
package viewer

import android.view.View
import com.stfalcon.imageviewer.viewer.view.ImageViewerView

/** At the end of the opening: the pager takes the place of the transition image. */
class TransitionEndCallback<T>(private val viewer: ImageViewerView<T>) : () -> Unit {
    override fun invoke() {
        viewer.j.alpha = 1f
        viewer.o.visibility = View.VISIBLE
        viewer.l.visibility = View.GONE
    }
}
