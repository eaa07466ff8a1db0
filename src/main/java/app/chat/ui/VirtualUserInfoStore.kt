package app.chat.ui

import android.net.Uri
import android.text.TextUtils
import app.util3.JsonUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.tencent.mmkv.MMKV
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.model.Group

object VirtualUserInfoStore {
    @JvmField
    val virtualInfoCache = LinkedHashMap<String, UserInfo?>()
    @JvmField
    val virtualInfoLazy = lazy { MMKV.q("ofo_virtual_info_cache") }

    @JvmStatic
    fun getVirtualUserInfo(id: String): UserInfo? {
        val cachedValue: UserInfo? = virtualInfoCache[id]
        // A cached null counts as a hit, which is why containsKey is checked rather than the
        // value. On a miss, the JSON is read from MMKV. A parsed result is cached, but a missing
        // key is not.
        if (virtualInfoCache.containsKey(id)) {
            return cachedValue
        }
        var cachedValueJson = virtualInfoLazy.value.getString(id, "")


        if (cachedValueJson.isNullOrEmpty()) {
            return null
        }


        return JsonUtils.GSON.fromJson<UserInfo?>(
            cachedValueJson,
            UserInfo::class.java
        )
            .apply {
                virtualInfoCache[id] = this
            }
    }

    @JvmStatic
    fun saveVirtualUserInfo(userInfo: UserInfo, id: String) {
        // Ids containing "love" use nicknameShow and carry the whole user info as the group extra.
        // Other ids use nicknameVirtualShow.
        val name = if (id.contains("love")) {
            userInfo.getNicknameShow()
        } else {
            userInfo.getNicknameVirtualShow()
        }
        val rongGroup = Group(id, name, Uri.parse(userInfo.avatar ?: ""))
        if (id.contains("love")) {
            rongGroup.extra = JsonUtils.toJson2(userInfo)
        }
        val groupInfo = RongUserInfoManager.getInstance().getGroupInfo(id)
        // Rong's group cache is refreshed only when the name, portrait or extra differ.
        if (groupInfo == null || !TextUtils.equals(
                groupInfo.name,
                rongGroup.name
            ) || !TextUtils.equals(
                groupInfo.portraitUri.toString(), rongGroup.portraitUri.toString()
            ) || !TextUtils.equals(
                groupInfo.extra, rongGroup.extra
            )
        ) {
            RongUserInfoManager.getInstance().refreshGroupInfoCache(rongGroup)
        }

        val rongGroupUser = GroupUserInfo(id, userInfo.gened_id, name)
        val groupUserInfo = RongUserInfoManager.getInstance()
            .getGroupUserInfo(id, userInfo.gened_id)
        if (groupUserInfo == null || groupUserInfo != null && !TextUtils.equals(
                rongGroupUser.nickname, groupUserInfo.nickname
            )
        ) {
            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(rongGroupUser)
        }

        // Both memory and MMKV are updated, so getVirtualUserInfo still finds the entry after a
        // restart.
        virtualInfoCache[id] = userInfo
        virtualInfoLazy.value.putString(id, JsonUtils.toJson2(userInfo))
    }
}
