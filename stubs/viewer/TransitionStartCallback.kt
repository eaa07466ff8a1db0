// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, served by no registry): a small working image viewer.
package viewer

import com.stfalcon.imageviewer.viewer.view.ImageViewerView

/** At the start of the opening: the background fades in over the given time. */
class TransitionStartCallback<T>(private val viewer: ImageViewerView<T>) : (Long) -> Unit {
    override fun invoke(duration: Long) {
        viewer.j.alpha = 0f
        viewer.j.animate().alpha(1f).setDuration(duration).start()
    }
}
