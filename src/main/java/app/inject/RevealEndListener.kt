package app.inject

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity

/** Plays the new-friend animation (set up once in onCreate) when the card reveal has finished. */
class RevealEndListener(private val activity: GetNewFriendActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.binding.pagAnimationView.play()
    }
}
