package app.chat.ui

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.sylabex.ofo.business.chat.ShowViewsCallback
import java.lang.ref.WeakReference

/**
 * 将记录 [secondView] 所对应的 view 设置成 [View.VISIBLE],
 * [firstView] 所对应的 view 设置成  [View.GONE].
 */
class VisibilityToggle(
    val target: ShowViewsCallback,
    val firstView: WeakReference<View?>,
    val secondView: WeakReference<View?>,
) : Runnable {

    override fun run() {
        firstView?.get()?.isGone = true
        secondView?.get()?.isVisible = true
    }
}
