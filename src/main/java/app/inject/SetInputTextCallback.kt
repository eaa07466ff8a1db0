/*
 * Passes a string to GetNewFriendActivity2's `setInputText` when invoked as a one-argument
 * function.
 */
package app.inject

import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2

internal class SetInputTextCallback(private val activity: GetNewFriendActivity2) : Function1<String, Unit> {
  override fun invoke(str: String) {
    activity.setInputText(str)
  }
}
