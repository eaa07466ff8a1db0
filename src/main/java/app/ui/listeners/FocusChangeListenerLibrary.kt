package app.ui.listeners

import android.view.View
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.e_2

/**
 * The library-internal kinds of the R8 bin [FocusChangeListener] (Material textfield internals
 * c_2/e_2, kinds 0 and 1); split off from it, stays out of the build.
 */
class FocusChangeListenerLibrary(
    val target: Any?,
    val mode: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> (target as c_2).run {
                t(u())
            }
            1 -> (target as e_2).run {
                l = hasFocus
                q()
                if (!hasFocus) {
                    t(false)
                    m = false
                }
            }
        }
    }
}
