/*
 * Shows the activity's send button only while the watched text field holds at least one character,
 * and hides it again when the field is emptied.
 */
package app.inject

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity

class SendButtonWatcher(private val activity: GetNewFriendActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (s.toString().length > 0) {
            activity.binding.send.visibility = View.VISIBLE
        } else {
            // GONE also gives up the space the button takes in the layout.
            activity.binding.send.visibility = View.GONE
        }
    }
}
