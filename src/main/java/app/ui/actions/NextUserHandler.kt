/*
 * Runs after a dislike. It drops the shown user from the head of the activity's candidate queue,
 * and if another candidate remains, binds and loads that one and tracks a view_picture event for
 * it. When two or fewer candidates remain, it asks the activity to refresh the queue.
 */
package app.ui.actions

import android.view.View
import databinding.ActivityUserInfoBinding as DetailBinding
import app.user.progress.firstPhotoUrl
import analytics.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.DislikeResult
import com.sylabex.ofo.business.user.UserInformationActivity
import unnamed.newFromStrings

internal class NextUserHandler(val activity: UserInformationActivity) : (DislikeResult) -> Unit {
    override fun invoke(result: DislikeResult) {
        activity.hideLoading()
        activity.source = ""

        val candidates = activity.candidates
        if (!candidates.isEmpty()) {
            // Index 0 is the user just shown, so removing it makes the next candidate the head.
            candidates.removeAt(0)
        }

        if (!candidates.isEmpty()) {
            activity.chatStarted = true

            val user = candidates[0]
            activity.userInfo = user
            activity.bindUserInfo(user)
            activity.loadUserProfile(activity.userInfo!!.user_id)
            // The report button and the home view call happen only for a user who is not the
            // current user and whose gened_id differs from this one value.
            if (activity.userInfo!!.user_id != LoginModel.currentUser.user_id
                && activity.userInfo!!.gened_id != "135461"
            ) {
                (activity.binding as DetailBinding).rootView
                    .report.setVisibility(View.VISIBLE)
                activity.userInfoViewModel.viewHome(activity.userInfo!!.user_id)
            }
            val event: GAEvent = newFromStrings(
                "view_picture",
                "action",
                "enter",
                "source",
                "next_view_picture"
            )
            event.putString("other_user_id", activity.userInfo!!.user_id)
            event.putString("picture_url", firstPhotoUrl(activity.userInfo!!))
            event.track2()
        }

        // This also runs when the queue is empty. For example, 3 candidates drop to 2 after
        // removal, which triggers a refresh.
        if (candidates.size <= 2) {
            UserInformationActivity.refreshUserInfo(activity)
        }
    }
}
