/*
 * Takes an AiGroupBean result and applies it to the open OfoConversationActivity. It stores
 * other_user_info both on the activity and in a static field, then broadcasts it over EventBus and
 * refreshes the IM user cache and the screen header. Each pet_infos entry is written into the Rong
 * user cache. The static chatMode is derived from the two limit flags, and an impression is
 * reported at the end.
 */
package com.sylabex.ofo.business.chat

import android.net.Uri
import android.text.TextUtils
import app.chat.ui.RongImManager
import app.chat.viewmodels.viewChatSuspend
import app.util3.JsonUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.AiGroupBean
import im.model.OtherUserInfoLoadedEvent
import im.model.UserInfoCarrier
import io.rong.imkit.userinfo.RongUserInfoManager
import org.greenrobot.eventbus.EventBus

class AiGroupInfoCallback(val activity: OfoConversationActivity) : Function1<AiGroupBean, Unit> {
    override fun invoke(result: AiGroupBean) {
        activity.userInfo = result.other_user_info
        OfoConversationActivity.currentUserInfo = result.other_user_info
        activity.userInfo?.let {
            // A null or empty user_id skips every header update and both EventBus posts, though
            // the stored userInfo is kept.
            if (it.user_id?.isNotEmpty() == true) {
                EventBus.getDefault().post(UserInfoCarrier(it))
                RongImManager.refreshUserInfo(it)
                activity.updateSecondaryName(activity.userInfo!!.nickname ?: "", activity.userInfo!!.user_id)

                val viewModel = activity.viewModel
                viewModel.launchRequest(block = { viewModel.viewChatSuspend(activity.userInfo!!.user_id) })
                activity.bindProfileCard(activity.userInfo!!)
                activity.setTitle2(activity.userInfo!!.getNicknameShow())

                EventBus.getDefault().post(OtherUserInfoLoadedEvent())
            }
        }
        result.pet_infos?.let {
            if (it.isNotEmpty()) {
                for (userInf in it) {
                    // Every entry whose user_id differs from the logged-in user overwrites
                    // otherUserInfo, so the last such entry wins.
                    if (!TextUtils.equals(userInf.user_id, LoginModel.currentUser.user_id)) {
                        activity.otherUserInfo = userInf
                    }
                    // The cache entry is keyed by gened_id rather than user_id. A null avatar is
                    // parsed from an empty string, and extra carries the whole entry as JSON.
                    RongUserInfoManager.getInstance().refreshUserInfoCache(
                        io.rong.imlib.model.UserInfo(
                            userInf.gened_id,
                            userInf.nickname,
                            Uri.parse(userInf.avatar ?: "")
                        ).apply { extra = JsonUtils.toJson(userInf) })
                }
            }
        }

        result.limit_chat?.let {
            OfoConversationActivity.chatMode = if (it) 1 else 2
        }

        // hour_limit_chat runs after limit_chat, so it wins when both are present. For example,
        // limit_chat=true and hour_limit_chat=false end as 4. If neither flag is present, the
        // earlier chatMode is kept.
        result.hour_limit_chat?.let {
            OfoConversationActivity.chatMode = if (it) 3 else 4
        }

        OfoConversationActivity.reportVirtualImpression(activity)
    }
}
