/*
 * When the befriend animation ends, starts a typing effect for the activity's popup text 50 ms
 * later on its main handler; a null or empty text starts nothing.
 */
package app.inject

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity3

class BeFriendAnimatorListener(val activity: GetNewFriendActivity3) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val info = activity.beFriendData?.beFriendPopupInformationIm ?: ""

        if (info.length == 0) return
        activity.mainHandler.postDelayed(TypingAnimator(activity, info), 50)
    }
}
