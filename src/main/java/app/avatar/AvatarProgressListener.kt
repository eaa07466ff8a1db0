/*
 * Updates the avatar factory's progress bar and progress text from an animator, setting both to
 * the same integer on each frame.
 */
package app.avatar

import android.animation.ValueAnimator
import databinding.ActivityAvatarFactoryBinding as AvatarFactoryBinding
import com.sylabex.app.R
import com.sylabex.party.avatar.AvatarFactoryActivity

class AvatarProgressListener constructor(private val activity: AvatarFactoryActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values; a float animator would make this cast throw
        // ClassCastException.
        val progress = animation.animatedValue as Int
        with(activity.binding as AvatarFactoryBinding) {
            progressBar.progress = progress
            progressText.text = activity.getString(R.string.avatar_generating_progress, progress)
        }
    }
}
