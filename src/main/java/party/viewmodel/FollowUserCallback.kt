package party.viewmodel

import app.dispatch2.ToastUtils
import com.sylabex.OfoApp
import com.sylabex.app.R

/**
 * A follow from the profile page went through: unless silent, the user is told, and the result is
 * published on followResult so the page binds the profile again. unfollow says which action it was.
 * The follow goes on to fetch the pair's group id, into followState: the page then enters that chat.
 */
class FollowUserCallback(
    private val isSilent: Boolean,
    private val model: PartyUserDetailModel,
    private val unfollow: Boolean,
    private val otherVirtualUid: String
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (!isSilent) {
            ToastUtils.showRes(OfoApp.getAppContext(), if (unfollow) R.string.unfollowed_success else R.string.followed_success)
        }
        model.followResult.setValue(result ?: Unit)
        if (!unfollow) {
            model.launchWithResult(PartyGroupIdLoader(model, otherVirtualUid), GroupIdDispatcher(false, model, isSilent))
        }
    }
}
