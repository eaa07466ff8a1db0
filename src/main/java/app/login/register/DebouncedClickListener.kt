/*
 * Stops repeat taps: it makes the view unclickable, runs the callback, then posts a task that
 * makes the view clickable again 500 ms later.
 */
package app.login.register

import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class DebouncedClickListener(
    view: AppCompatImageView,
    val host: () -> Unit
) : View.OnClickListener {
    val view: View = view

    override fun onClick(v: View) {
        if (view.isClickable) {
            view.isClickable = false
            host()
            view.postDelayed(ReEnableClickRunnable(view), 500)
        }
    }
    class ReEnableClickRunnable(val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
