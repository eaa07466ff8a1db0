/*
 * Handles the result of a follow request on the user-info screen. For the HEART_FOOT_PROFILE
 * super-like source, it plays a PAG animation and a bubble animation, and it posts a CountFlag
 * event. Otherwise it drops the first candidate, shows the next one and tracks a view event. It
 * asks for a refresh once two or fewer candidates remain.
 */
package app.ui.actions

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import databinding.ActivityUserInfoBinding as DetailBinding
import app.ui2.playPagViewAnimation
import app.user.progress.firstPhotoUrl
import app.base.ext.ScreenUtils as DensityUtils
import unnamed.ViewUtils2
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.user.UserInformationActivity
import im.model.CountFlag

class FollowResultCallback(val activity: UserInformationActivity) : (FollowResult) -> Unit {
    override fun invoke(result: FollowResult) {
        // Runs before the branch so that the loading state is cleared on both paths.
        activity.hideLoading()
        if (result.fromSource == SuperLikeSource.HEART_FOOT_PROFILE) {
            // This handler is not run here: SuperLikeBubbleAnimatorListener calls it only when the
            // bubble animation ends.
            val followHandler = FollowSuccessHandler(activity, result)
            (activity.binding as DetailBinding).animView.addListener(SuperLikeAnimationListener(activity))
            (activity.binding as DetailBinding).animView.playPagViewAnimation("send_super_like.pag", 1)

            val bubble = (activity.binding as DetailBinding).ivBubble
            // The bubble grows from zero to full scale while rising 59dp (a negative translationY)
            // over 1000 ms.
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                bubble, *arrayOf(
                    PropertyValuesHolder.ofFloat("translationY", 0f, -DensityUtils.dpToPx(59f).toFloat()),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1f))
            )
            animator.setDuration(1000)
            animator.addListener(SuperLikeBubbleAnimatorListener(activity, followHandler))
            animator.start()
            // heart_position falls back to -1 when the intent has no such extra.
            org.greenrobot.eventbus.EventBus.getDefault().post(CountFlag(activity.intent.getIntExtra("heart_position", -1), false))
        } else {
            activity.source = ""
            // The guard keeps removeAt(0) from throwing on an empty queue.
            if (activity.candidates.isNotEmpty()) {
                activity.candidates.removeAt(0)
            }
            // Checked again because the removal may have emptied the list; if not, index 0 is now
            // the next user.
            if (activity.candidates.isNotEmpty()) {
                activity.chatStarted = true
                activity.userInfo = activity.candidates[0]
                activity.bindUserInfo(activity.userInfo!!)
                activity.loadUserProfile(activity.userInfo!!.user_id)
                // The report button and the viewHome call are skipped for the logged-in user and
                // for one fixed gened_id.
                if (activity.userInfo!!.user_id != LoginModel.currentUser.user_id &&
                    activity.userInfo!!.gened_id != "135461") {
                    (activity.binding as DetailBinding).rootView.report!!.visibility = View.VISIBLE
                    activity.userInfoViewModel.viewHome(activity.userInfo!!.user_id)
                }
                val event = ViewUtils2.newFromStrings("view_picture", "action", "enter", "source", "next_view_picture")
                event.putString("other_user_id", activity.userInfo!!.user_id)
                event.putString("picture_url", activity.userInfo!!.firstPhotoUrl)
                event.track2()
            }
            // Runs whether or not a next user was shown. For example, 3 candidates drop to 2 after
            // the removal, so a refresh is requested.
            if (activity.candidates.size <= 2) {
                UserInformationActivity.refreshUserInfo(activity)
            }
        }
    }
}
