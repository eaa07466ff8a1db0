/*
 * When one animation ends, starts the given AnimatorSet and begins playback of the binding's
 * `pagView`, so two animations run one after the other.
 */
package app.inject

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import app.ui.binding.RoomPageBinding
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2

internal class BubbleEndListener(private val animatorSet: AnimatorSet, private val activity: GetNewFriendActivity2) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    animatorSet.start()
    (activity.getBinding() as RoomPageBinding).pagView.play()
  }
}
