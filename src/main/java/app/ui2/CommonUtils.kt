package app.ui2

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

/** The toast and soft-keyboard helpers the registration steps call through CommonUtils. */
object CommonUtils {
    /** Shows msg as a toast with the given icon; a null message shows nothing. */
    @JvmStatic
    @JvmOverloads
    fun showMessage(msg: String?, type: Int = 0, mask: Int = 0) {
        msg?.showMessage(type)
    }

    /** Opens (show = true) or hides the soft keyboard for view. */
    @JvmStatic
    fun showKeyboard(show: Boolean, view: View?) {
        if (view == null) return
        if (show) KeyboardUtils.showSoftInput(view) else KeyboardUtils.hideSoftInput(view)
    }
}
