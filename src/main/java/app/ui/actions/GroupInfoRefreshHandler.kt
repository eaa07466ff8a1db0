/*
 * Takes an AiGroupIdBean for a chat with another user and fills the chat SDK's caches before
 * opening that group conversation. It registers the group, then the other user and the signed-in
 * user both as group members and as plain users, then any pet profiles listed for this group. Once
 * every cache write is done, it either finishes the profile screen or routes to the conversation.
 */
package app.ui.actions

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.util3.JsonUtils
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.user.UserInformationActivity
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

class GroupInfoRefreshHandler(val activity: UserInformationActivity) : (AiGroupIdBean?) -> Unit {
    override fun invoke(value: AiGroupIdBean?) {
        val bean = value!!
        run {
            // On the two source flavors checked here, the one fixed gened_id is shown with the app
            // string instead of its nicknameShow; all other cases use nicknameShow.
            val nickname = if (OfoApp.AppHelper.isKnokSource || OfoApp.AppHelper.isInSource) {
                if (TextUtils.equals("135461", bean.other_user_info.gened_id)) {
                    // 官方账号
                    "${OfoApp.AppHelper.appContext.getString(R.string.app_official)}"
                } else {
                    bean.other_user_info.nicknameShow
                }
            }
            else {
                bean.other_user_info.nicknameShow
            }

            // The group is keyed by group_id and carries the other user's display name, avatar and
            // full info as JSON extra.
            val group = Group(bean.group_id, nickname, Uri.parse(bean.other_user_info.avatar ?: ""))
            group.extra = JsonUtils.toJson(bean.other_user_info)
            RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
            // The member entry uses the display name chosen above, while the plain user entry
            // below uses the raw nickname, so the two caches can show different names.
            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(GroupUserInfo(bean.group_id, bean.other_user_info.gened_id, nickname, JsonUtils.toJson(bean.other_user_info)))

            val userInfo = UserInfo(bean.other_user_info.gened_id, bean.other_user_info.nickname, Uri.parse(bean.other_user_info.avatar ?: ""))
            userInfo.extra = JsonUtils.toJson(bean.other_user_info)
            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)

            // The signed-in user is cached both as a group member and as a plain user, in the same
            // way as the other user.
            val userInfo1 = UserInfo(LoginModel.currentUser.gened_id, LoginModel.currentUser.nickname, Uri.parse(LoginModel.currentUser.avatar ?: ""))
            userInfo1.extra = JsonUtils.toJson(LoginModel.currentUser)
            // Reuses userInfo1.extra so both cache entries for the current user hold the same
            // JSON.
            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(GroupUserInfo(bean.group_id, LoginModel.currentUser.gened_id, LoginModel.currentUser.nickname, userInfo1.extra))

            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo1)

            // pet_infos maps group ids to lists, and only this group's list is used; a missing
            // map, missing key or empty list skips the loop.
            if (bean.pet_infos != null && !bean.pet_infos?.get(bean.group_id).isNullOrEmpty()) {
                for (userInfo2 in bean.pet_infos?.get(bean.group_id)!!) {
                    RongUserInfoManager.getInstance().refreshGroupUserInfoCache(GroupUserInfo(bean.group_id, userInfo2.gened_id, userInfo2.nickname, JsonUtils.toJson(userInfo2)))
                    val userInfo3 = UserInfo(userInfo2.gened_id, userInfo2.nickname, Uri.parse(userInfo2.avatar ?: ""))
                    userInfo3.extra = JsonUtils.toJson(userInfo2)
                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo3)
                }
            }

            // Loading is hidden only after all cache writes are done.
            activity.hideLoading()
            // When the screen was opened from a chat and chatStarted has not been set by
            // FriendRequestHandler, the activity just finishes instead of opening a conversation.
            if (activity.fromChat && !activity.chatStarted) {
                activity.finish()
            } else {
                // This static field is set before routing so the conversation screen has an entry
                // source to read.
                OfoConversationActivity.pendingSource = "view_picture"
                val bundle = Bundle()
                // The other user's info goes along as a serializable extra with the group id.
                bundle.putSerializable("otherUserInfo", bean.other_user_info)
                RouteUtils.routeToConversationActivity(activity, Conversation.ConversationType.GROUP, bean.group_id, bundle)
            }
        }
    }
}
