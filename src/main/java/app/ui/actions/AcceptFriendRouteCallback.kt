/*
 * Reacts to the action of a notification dialog shown on a user's profile by either closing the
 * profile or opening a chat with the new friend. The chat is private by default and keyed by the
 * friend's generated id. It becomes a group chat only when the message carries a non-empty group
 * id, pet settings exist with selections and are enabled, and the current user has pet info.
 */
package app.ui.actions

import com.blankj.utilcode.util.ActivityUtils
import android.net.Uri
import android.os.Bundle
import app.config3.AppConfigProvider
import app.util3.NotificationDialog
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.user.UserInformationActivity
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group

class AcceptFriendRouteCallback(
    private val activity: UserInformationActivity,
    private val firebaseMsg: FirebaseMsgBean
) : NotificationDialog.Listener {

    override fun onAction() {
        // A profile opened from a chat that has not yet started a conversation is only closed, and
        // no new conversation is opened.
        if (activity.fromChat && !activity.chatStarted) {
            activity.finish()
        } else {
            var targetId = firebaseMsg.friend_gened_id
            var conversationType = Conversation.ConversationType.PRIVATE
            firebaseMsg.user_group?.let {
                // Pet owners talk in the pet group instead of a private chat
                if (!it.group_id.isNullOrEmpty() && AppConfigProvider.petSetting != null && !AppConfigProvider.petSetting!!.pet_selections.isNullOrEmpty() && AppConfigProvider.petSetting!!.enable_pets && LoginModel.currentUser.pet_info != null) {
                    conversationType = Conversation.ConversationType.GROUP
                    targetId = firebaseMsg.user_group!!.group_id!!
                    // Before routing, the group's name and photo are put in the IM kit's info
                    // cache, built from the friend's nickname and photo.
                    val group = Group(
                        targetId,
                        firebaseMsg.friend_nickname,
                        Uri.parse(firebaseMsg.friend_photo)
                    )
                    RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
                }
            }

            // The source tag goes into a static field before routing, so it is already set when
            // the conversation screen starts.
            OfoConversationActivity.pendingSource = "accept_request_be_friend"
            // The top activity, not necessarily this profile, is used as the context for routing.
            RouteUtils.routeToConversationActivity(ActivityUtils.getTopActivity(), conversationType, targetId, Bundle.EMPTY)
        }
    }
}
