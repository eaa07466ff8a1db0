/*
 * Handles a group-id result by filling the RongIM caches and then opening a group conversation. It
 * hides loading first. It then refreshes the group entry and the group-member and user entries for
 * the other user, the current user and each pet listed under this group id. Only then does it
 * route to the GROUP conversation, with the other user's info attached, so the screen opens with
 * these entries already cached.
 */
package app.userlist

import android.net.Uri
import android.os.Bundle
import app.util3.JsonUtils
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

// 群聊分支, 刷新群聊缓存后打开群聊
class GroupConversationOpener(val fragment: ContactListFragment) : Function1<AiGroupIdBean, Unit?> {

    override operator fun invoke(it: AiGroupIdBean) {
        fragment.hideLoading()
        val userInfo = Group(
            it.group_id,
            it.other_user_info.nicknameShow,
            Uri.parse(it.other_user_info.avatar ?: ""),
        ).apply {
            extra = JsonUtils.toJson(it.other_user_info)
        }
        RongUserInfoManager.getInstance().refreshGroupInfoCache(userInfo)
        // In the group-member entry the other user appears with nicknameShow, while the plain user
        // entry below uses nickname.
        val petUserInfo = GroupUserInfo(
            it.group_id,
            it.other_user_info.gened_id,
            it.other_user_info.nicknameShow,
            JsonUtils.toJson(it.other_user_info)
        )
        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(petUserInfo)
        val otherUser = UserInfo(
            it.other_user_info.gened_id,
            it.other_user_info.nickname,
            Uri.parse(it.other_user_info.avatar ?: "")
        )
        otherUser.extra = JsonUtils.toJson(it.other_user_info)
        RongUserInfoManager.getInstance().refreshUserInfoCache(otherUser)
        val selfPetUserInfo = GroupUserInfo(
            it.group_id,
            LoginModel.currentUser.gened_id,
            LoginModel.currentUser.nickname,
            JsonUtils.toJson(LoginModel.currentUser)
        )
        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(selfPetUserInfo)
        val selfUser = UserInfo(
            LoginModel.currentUser.gened_id,
            LoginModel.currentUser.nickname,
            Uri.parse(LoginModel.currentUser.avatar ?: "")
        )
        selfUser.extra = JsonUtils.toJson(LoginModel.currentUser)
        RongUserInfoManager.getInstance().refreshUserInfoCache(selfUser)

        // 刷新群列表下的其他用户
        val petInfos = it.pet_infos
        // Pets are refreshed only when pet_infos has a non-empty list for exactly this group id.
        // Lists under other keys are ignored.
        if (petInfos != null && !petInfos[it.group_id].isNullOrEmpty()) {
            val petList = it.pet_infos?.get(it.group_id)!!
            for (petInfo in petList) {
                val petUserInfo = GroupUserInfo(
                    it.group_id,
                    petInfo.gened_id,
                    petInfo.nickname,
                    JsonUtils.toJson(petInfo)
                )
                RongUserInfoManager.getInstance().refreshGroupUserInfoCache(petUserInfo)
                val petUser = UserInfo(
                    petInfo.gened_id,
                    petInfo.nickname,
                    Uri.parse(petInfo.avatar ?: "")
                )
                petUser.extra = JsonUtils.toJson(petInfo)
                RongUserInfoManager.getInstance().refreshUserInfoCache(petUser)
            }
        }

        OfoConversationActivity.pendingSource = "contact"
        val bundle = Bundle()
        // The other user's info travels as a Serializable extra named otherUserInfo.
        bundle.putSerializable("otherUserInfo", it.other_user_info)
        RouteUtils.routeToConversationActivity(
            fragment.requireContext(),
            Conversation.ConversationType.GROUP,
            it.group_id, bundle
        )
    }
}
