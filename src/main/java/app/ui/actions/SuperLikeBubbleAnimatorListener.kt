/*
 * Shows the bubble view while its animator runs. At the end it hides the bubble, disables the
 * header's SUPER_LIKE action and only then runs the callback.
 */
package app.ui.actions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import databinding.ActivityUserInfoBinding as DetailBinding
import app.ui.click.DetailAction
import com.sylabex.ofo.business.user.UserInformationActivity

class SuperLikeBubbleAnimatorListener(val activity: UserInformationActivity, val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        (activity.binding as DetailBinding).ivBubble.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        (activity.binding as DetailBinding).ivBubble.visibility = View.GONE
        (activity.binding as DetailBinding).headerBinding.rootView.setActionEnabled(DetailAction.SUPER_LIKE, false)
        // Runs last, after the UI is reset. With FollowResultCallback, this is the
        // FollowSuccessHandler.
        callback()
    }
}
