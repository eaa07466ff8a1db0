/*
 * Reacts to a follow result in the user dialog. A result from a non-default super-like source
 * plays the send sequence: it places a bubble icon next to the super-like button, plays a PAG
 * animation with a listener that gets the queue-advance action, and pops the bubble up. A result
 * with no source or the default source advances the queue at once.
 */
package app.ui.actions

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.ViewGroup
import app.ui2.playPagViewAnimation
import app.util3.MmkvStore
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.entity.FollowResult
import app.base.ext.ScreenUtils as DensityUtils

class SuperLikeFollowHandler(val fragment: UserInfoDialog) : (FollowResult?) -> Unit {
    override fun invoke(value: FollowResult?) {
        val result = value ?: throw NullPointerException()
        val fragment = fragment
        val removeNavigateAction = QueueAdvanceAction(fragment)
        // DEFAULT is mapped to null so it takes the same immediate-advance path as a missing
        // source.
        val fromSource = result.fromSource?.takeUnless {it == SuperLikeSource.DEFAULT}
        if (fromSource != null) {
            // Only the profile send popup stores the user's remind choice for the confirm dialog.
            if (fromSource == SuperLikeSource.PROFILE_SEND_POPUP) {
                MmkvStore.putUserBoolean("show_super_like_confirm_dialog", result.isRemind)
            }
            val superLike = fragment.binding.inner.superLike
            // Window coordinates are valid only after layout, so otherwise the alignment is left
            // to a BubbleLayoutListener on the button.
            if (superLike.isLaidOut && !superLike.isLayoutRequested) {
                // 送心按钮布局完成后，调整气泡位置与其对齐
                val location = IntArray(2)
                fragment.binding.inner.superLike.getLocationInWindow(location)
                // The bubble margins are the button's window position plus 146dp across and 12dp
                // down. For example, a button at x=100px on a 3x screen gives 438+100, a
                // marginStart of 538px.
                val offsetX = DensityUtils.dpToPx(146f) + location[0]
                val offsetY = DensityUtils.dpToPx(12f) + location[1]
                val bubble = fragment.binding.iconFirst
                val params = bubble.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = offsetX
                params.topMargin = offsetY
                bubble.layoutParams = params
            }
            else {
                superLike.addOnLayoutChangeListener(BubbleLayoutListener(fragment))
            }

            // Queue advancement is handed to SuperLikeAnimListener instead of running here.
            fragment.binding.pag.addListener(SuperLikeAnimListener(fragment, removeNavigateAction))
            fragment.binding.pag.playPagViewAnimation("send_super_like.pag", 1)

            ObjectAnimator.ofPropertyValuesHolder(fragment.binding.iconFirst,
                PropertyValuesHolder.ofFloat("translationY", 0f, -DensityUtils.dpToPx(60f).toFloat()),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
            ).apply {
                // Over one second the bubble grows from zero scale to full size and rises 60dp.
                duration = 1000
                addListener(BubbleAnimatorListener(fragment))
            }.start()
        } else {
            removeNavigateAction.invoke()
        }
    }
}
