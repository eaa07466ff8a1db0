/*
 * Animator listener that removes the activity's share bubble from the layout (GONE) once the
 * animation it is attached to ends.
 */
package app.avatar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.sylabex.party.avatar.AvatarUploadPhotoActivity

class AvatarShareBubbleHider(private val activity: AvatarUploadPhotoActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.avatarShareBubbleCl.visibility = View.GONE
    }
}
