package app.timeline.user

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import app.party.PartyChatManager
import app.util3.JsonUtils
import com.sylabex.ofo.business.chat.message.ShareActivityMessage
import com.sylabex.party.entity.ActivityNoticeInfo
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class PartyUserViewModel(
    val userService: SnsApi,
    val partyService: PartyApi
) : BaseViewModel() {
    val friendListLiveData = MutableLiveData<ListResult<UserInfo>>()
    val userLiveData = MutableLiveData<UserInfo>()

    fun fetchFriendPage(
        type: Int,
        tab: String?, page: Int
    ) {
        // Each call builds a fresh request and handlers; the count is fixed at "50", and tab also
        // decides append mode for the result.
        launchWithResult(
            FriendListLambda(type, this, "50", tab, page)::invoke,
            FriendListSuccessHandler(this, tab)::invoke,
            FriendListErrorHandler(this, tab)::invoke)
    }

    /**
     * Follows (or, with follow false, unfollows) info's user, sending source with the request;
     * on success info.followed changes and userLiveData carries info.
     */
    fun followUser(info: UserInfo, follow: Boolean, source: String) {
        launchWithResult(FollowUserLambda(follow, this, info, source)::invoke, { _: Any -> FollowedStateUpdater(info, follow, this)() }, null)
    }

    /**
     * Sends info to user's private chat as a shared activity card, naming the current room when
     * there is one. source only tells where the share started and is not sent.
     */
    fun sendActivityNotice(info: ActivityNoticeInfo, user: UserInfo, source: String) {
        val room = PartyChatManager.getInstance().session?.room
        val content = ShareActivityMessage().apply {
            activityInfo = JsonUtils.toJson(info)
            showId = room?.show_id
            partyName = room?.name
        }
        IMCenter.getInstance().sendMessage(
            Message.obtain(user.gened_id, Conversation.ConversationType.PRIVATE, content), null, null, null
        )
    }
}
