/*
 * Runs after the group id for a pet chat arrives. It registers the group, the other user, the
 * current user and each pet of that group in Rong IM's group and user caches, then opens the group
 * conversation. Every cache entry carries the JSON of its source object as extra data.
 */
package friendrequest

import android.net.Uri
import android.os.Bundle
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.LoginModel
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo
import app.util3.JsonUtils

/**
 * 群组信息加载完成回调：刷新融云群组与成员缓存后进入群聊。
 */
class GroupInfoLoadedCallback(private val fragment: VisitorFragment) : (AiGroupIdBean) -> Unit {
    override fun invoke(result: AiGroupIdBean) {
        fragment.hideLoading()
        // The group is named and pictured after the other user; a null avatar becomes a Uri parsed
        // from an empty string.
        val group = Group(
            result.group_id,
            result.other_user_info.nicknameShow,
            Uri.parse(result.other_user_info.avatar ?: ""),
        )
        group.setExtra(JsonUtils.toJson2(result.other_user_info))

        RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
        // Each person is stored twice, once as a member of this group and once as a plain user.
        // The member entry uses nicknameShow for the other user, while the user entry uses
        // nickname.
        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
            GroupUserInfo(
                result.group_id,
                result.other_user_info.gened_id,
                result.other_user_info.nicknameShow,
                JsonUtils.toJson2(result.other_user_info),
            )
        )
        RongUserInfoManager.getInstance().refreshUserInfoCache(
            UserInfo(
                result.other_user_info.gened_id,
                result.other_user_info.nickname,
                Uri.parse(result.other_user_info.avatar ?: ""),
            ).apply {
                extra = JsonUtils.toJson2(result.other_user_info)
            }
        )
        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
            GroupUserInfo(
                result.group_id,
                LoginModel.currentUser.gened_id,
                LoginModel.currentUser.nickname,
                JsonUtils.toJson2(LoginModel.currentUser),
            )
        )
        RongUserInfoManager.getInstance().refreshUserInfoCache(
            UserInfo(
                LoginModel.currentUser.gened_id,
                LoginModel.currentUser.nickname,
                Uri.parse(LoginModel.currentUser.avatar ?: ""),
            ).apply {
                extra = JsonUtils.toJson2(LoginModel.currentUser)
            }
        )

        // Only pets listed under this group_id are cached; a null map or an empty list skips the
        // loop.
        if (result.pet_infos != null && result.pet_infos?.get(result.group_id)?.isNotEmpty() == true) {
            for (info in result.pet_infos?.get(result.group_id)!!) {
                RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                    GroupUserInfo(
                        result.group_id,
                        info.gened_id,
                        info.nickname,
                        JsonUtils.toJson2(info),
                    )
                )
                RongUserInfoManager.getInstance().refreshUserInfoCache(
                    UserInfo(
                        info.gened_id,
                        info.nickname,
                        Uri.parse(info.avatar ?: ""),
                    ).apply {
                        extra = JsonUtils.toJson2(info)
                    }
                )
            }
        }

        // Set before routing so it is already in place when the conversation activity starts.
        OfoConversationActivity.pendingSource = "visitors"
        val bundle = Bundle()
        // The other user's info travels to the conversation as a serializable extra.
        bundle.putSerializable("otherUserInfo", result.other_user_info)
        RouteUtils.routeToConversationActivity(
            fragment.requireContext(),
            Conversation.ConversationType.GROUP,
            result.group_id,
            bundle,
        )
    }
}
