/*
 * Finishes the given GetNewFriendActivity when called as a no-argument Kotlin function.
 */
package app.inject

import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity

internal class FinishActivityAction(private val activity: GetNewFriendActivity) : Function0<Unit> {
  override fun invoke() {
    activity.finish()
  }
}
