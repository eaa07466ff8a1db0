/*
 * Reacts to edits in GetNewFriendActivity2's input field, with the effect chosen by the activity's
 * `popupType` as read on each change.
 */
package app.inject

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.ActivityGetNewFriend2Binding as RoomPageBinding
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2

internal class InputTextWatcher(private val activity: GetNewFriendActivity2) : TextWatcher {
  override fun afterTextChanged(s: Editable) {
    val popupType = activity.popupType
    // Types 1 and 5 show `flInputButton` only while the text is non-empty; types 3 and 4 mark the
    // title selected instead. For example, clearing the text under type 5 hides the button. Any
    // other type leaves the views unchanged.
    when (popupType) {
      1, 5 -> {
        val binding = activity.getBinding() as RoomPageBinding
        val state = s.toString().length > 0
        val flInputButton = binding.flInputButton
        val visibility = if (state) View.VISIBLE else View.GONE
        flInputButton.visibility = visibility
      }

      3, 4 -> {
        val binding = activity.getBinding() as RoomPageBinding
        val state = s.toString().length > 0
        val title = binding.title
        title.isSelected = state
      }
    }
  }

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
  }
}
