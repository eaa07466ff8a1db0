package o1

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.listener.CustomListener
import com.sylabex.app.R
import gallarix.BirthdayPickerDialog

/**
 * Binds the date picker's custom layout; kind picks the owner (15: the birthday picker, whose
 * picker sits on a white sheet).
 */
class BirthdayPickerLayoutBinder(private val target: Any, private val kind: Int) : CustomListener {
    override fun customLayout(view: View) {
        val dialog = target as BirthdayPickerDialog
        val root: View = view.findViewById<LinearLayout>(R.id.ll_root)
        val context = dialog.context
        root.background = if (context != null) ContextCompat.getDrawable(context, R.color.white) else null
    }
}
