package friendrequest

import analytics.GAEvent
import app.superlike.SuperLikeBuyDialog
import app.ui2.showFragment
import com.sylabex.OfoApp
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.UserInformationActivity
import ui.request.MyLikesAdapter
import android.content.Intent

/**
 * Handles unfriend, super-like and open-profile actions for My Likes items. Every event uses
 * page_name "friend_request".
 */
class FriendItemActionListener(private val activity: MyLikesFragment) :
    MyLikesAdapter.MyLikesListener {
    override fun onAccostClick(userInfo: UserInfo) {
        (activity.activity as? BaseActivity)?.showLoading()
        activity.requestViewModel.removeFriend(userInfo.user_id)
        GAEvent("click").apply {
            putString("page_name", "friend_request")
            putString("page_element", "accost_unfriend")
            putString("other_user_id", userInfo.user_id)
            putString("campaign", "social")
        }.track2()
    }

    override fun onSuperLikeClick(likeUser: UserInfo) {
        GAEvent("click").apply {
            putString("page_name", "friend_request")
            putString("page_element", "superlike")
            putString("other_user_id", likeUser.user_id)
            putString("campaign", "social")
        }.track2()
        // With zero or fewer super-likes left, the purchase dialog opens and nothing is sent. The
        // click event above is logged in both cases.
        if (LoginModel.currentUser.superlike_remaining_times <= 0) {
            activity.activity?.let {
                val dialog = SuperLikeBuyDialog()
                // pageName is a class-level value, so it is set before this dialog is shown.
                SuperLikeBuyDialog.pageName = "friend_request"
                it.showFragment(dialog)

            }
            return
        }

        activity.accostViewModel.sendSuperLike(
            likeUser,
            0,
            1,
            SuperLikeSource.MY_LIKES,
            false
        )
    }

    override fun onItemClick(userInfo: UserInfo) {
        Intent().apply {
            putExtra("id", userInfo.user_id)
            putExtra("source", "my_likes")
            // Needed because the activity is started from the application context, not from an
            // activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }?.let {
            UserInformationActivity.Launcher.start(OfoApp.AppHelper.getAppContext(), it)
        }
    }

}
