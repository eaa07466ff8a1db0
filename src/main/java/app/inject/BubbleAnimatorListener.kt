/*
 * Hides the `clBubble` layout of GetNewFriendActivity2 when an animation ends, by casting the
 * activity's binding to the aliased binding type.
 */
package app.inject

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui.binding.ActivityGetNewFriend2Binding as RoomPageBinding
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2

internal class BubbleAnimatorListener(private val activity: GetNewFriendActivity2) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animator: Animator) {
    val clBubble = (activity.getBinding() as RoomPageBinding).clBubble
    clBubble.visibility = View.GONE
  }
}
