/*
 * Makes the avatar view `iv` visible the moment an animation starts, so it stays hidden until that
 * animation begins. Cancel, end and repeat events are ignored.
 */
package app.inject

import android.animation.Animator
import android.view.View
import app.ui.binding.ChatInputBinding
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity

internal class AvatarAnimatorListener(private val activity: GetNewFriendActivity) : Animator.AnimatorListener {
  override fun onAnimationCancel(animator: Animator) {
  }

  override fun onAnimationEnd(animator: Animator) {
  }

  override fun onAnimationRepeat(animator: Animator) {
  }

  /**
   * The activity's binding is cast to ChatInputBinding on each start, so the activity must return
   * that binding type.
   */
  override fun onAnimationStart(animator: Animator) {
    val iv = (activity.getBinding() as ChatInputBinding).iv
    iv.visibility = View.VISIBLE
  }
}
