package app.chat.ui

import android.net.Uri
import app.util3.JsonUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.model.Group

/**
 * Fills the chat SDK caches for a two-person group chat with another user, so the group opens with
 * that user's name and avatar, and both members show under their names.
 */
object GroupChatHelper {

    fun saveGroup(other: UserInfo, groupId: String) {
        val manager = RongUserInfoManager.getInstance()
        val nickname = other.nicknameShow
        val group = Group(groupId, nickname, Uri.parse(other.avatar ?: ""))
        group.extra = JsonUtils.toJson(other)
        manager.refreshGroupInfoCache(group)
        manager.refreshGroupUserInfoCache(GroupUserInfo(groupId, other.gened_id, nickname, JsonUtils.toJson(other)))
        val me = LoginModel.currentUser
        manager.refreshGroupUserInfoCache(GroupUserInfo(groupId, me.gened_id, me.nickname, JsonUtils.toJson(me)))
    }
}
