package app.inject

import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2

/**
 * Forwards the string to the activity's `setInputText`, exactly as SetInputTextCallback does.
 */
internal class SetInputTextCallbackAlt(private val activity: GetNewFriendActivity2) : Function1<String, Unit> {
  override fun invoke(str: String) {
    activity.setInputText(str)
  }
}
