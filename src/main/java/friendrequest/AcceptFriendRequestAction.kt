/*
 * Opens the conversation that follows an accepted friend request. By default it is a private chat
 * with the friend's generated id. It becomes a group chat when the message carries a group and the
 * pet settings allow it. The source tag is set on the conversation activity before routing.
 */
package friendrequest

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.config3.AppConfigProvider
import app.util3.NotificationDialog as ActionNotifier
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group

internal class AcceptFriendRequestAction(private val firebaseMsg: FirebaseMsgBean) : ActionNotifier.Listener {

    override fun onAction() {
        var conversationType = Conversation.ConversationType.PRIVATE
        var targetId = firebaseMsg.friend_gened_id
        firebaseMsg.user_group?.let {
            if (TextUtils.isEmpty(it.group_id) || AppConfigProvider.getPetSetting() == null ||
                AppConfigProvider.getPetSetting()!!.pet_selections.isNullOrEmpty() ||
                !AppConfigProvider.getPetSetting()!!.enable_pets ||
                LoginModel.userInfo.pet_info == null) {
                // Leaves only the let block, so the private defaults stand and navigation below
                // still runs.
                return@let
            }
            conversationType = Conversation.ConversationType.GROUP
            targetId = firebaseMsg.user_group!!.group_id!!
            val group = Group(targetId, firebaseMsg.friend_nickname, Uri.parse(firebaseMsg.friend_photo))
            // Caches the friend's nickname and photo as the group's info before the chat opens.
            RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
        }
        OfoConversationActivity.pendingSource = "accept_request_be_friend"
        RouteUtils.routeToConversationActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), conversationType, targetId, Bundle.EMPTY)
    }
}
