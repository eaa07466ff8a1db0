// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, served by no registry): a small working image viewer.
package extensions

import android.graphics.Rect
import android.view.View

/** True when the view is shown and some of it lies within the screen. */
fun isVisibleOnScreen(view: View?): Boolean {
    if (view == null || !view.isShown) return false
    return view.getGlobalVisibleRect(Rect())
}
