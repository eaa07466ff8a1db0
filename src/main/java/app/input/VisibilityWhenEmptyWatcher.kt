package app.input

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Shows [target] only while the watched field holds text; the extra [views] take the other turn,
 * visible (in their [states]) while it is empty and gone while it is not.
 */
class VisibilityWhenEmptyWatcher : TextWatcher {
    var target: View? = null
    var views: ArrayList<View> = ArrayList()
    var states: ArrayList<Int> = ArrayList()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val empty = s.isNullOrEmpty()
        target?.visibility = if (empty) View.GONE else View.VISIBLE
        views.forEachIndexed { i, view ->
            view.visibility = if (empty) states.getOrElse(i) { View.VISIBLE } else View.GONE
        }
    }
}
