package ofo.ui.click

import android.view.View
import com.facebook.internal.WebDialog
import com.inmobi.media.q2_2
import notice.NoticeDialog

/**
 * The library-internal kinds of the R8 bin [MultiClickListener] (Facebook web dialog and a library
 * view's click, 0 and 1) and the app kind 11, whose NoticeDialog stands nowhere in the tree; split
 * off from it, stays out of the build.
 */
class MultiClickListenerLibrary(val obj: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialog = obj as WebDialog
                dialog.cancel()
            }
            1 -> {
                q2_2.a(obj as q2_2, v)
            }
            11 -> {
                val dialog = obj as NoticeDialog
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
