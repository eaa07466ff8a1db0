/*
 * Handles a friend request result that arrives as a pair of user info and a success flag. The view
 * model is told about every result first, and only a true flag with a non-null user leads to the
 * private conversation.
 */
package app.home

import android.os.Bundle
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

/**
 * Handles a friend request result: on success opens the private conversation with the user.
 */
internal class FriendRequestResultHandler(private val homeFragment: MainHomeFragment) : (Pair<*, *>) -> Unit {
    @Override
    override fun invoke(result: Pair<*, *>) {
        homeFragment.homeViewModel.onFriendRequestResult()
        if (result.second as Boolean) {
            val userInfo = result.first
            if (userInfo != null) {
                // The conversation source is set before routing, and the conversation target id is
                // the user's gened_id.
                OfoConversationActivity.pendingSource = "friend_request_outside"

                RouteUtils.routeToConversationActivity(
                    com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                    Conversation.ConversationType.PRIVATE,
                    (userInfo as UserInfo).gened_id,
                    Bundle.EMPTY
                )
            }
        }
    }
}
