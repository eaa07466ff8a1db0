/*
 * Applies a loaded profile to OfoConversationActivity. For private chats it refreshes the IM
 * cache, relabels one official account, binds the header and records the view. For group chats a
 * null profile shows an error and closes the screen. Otherwise it saves the virtual user and syncs
 * the Rong cached name and avatar. Both paths then store the profile, request the unread count and
 * derive chatMode. After that they may request quick greetings, broadcast the profile, refresh the
 * avatar, schedule a TaskRunnable and possibly show a verification guide.
 */
package com.sylabex.ofo.business.chat

import android.net.Uri
import android.text.TextUtils
import app.chat.ui.RongImManager
import app.chat.ui.UnreadCountCallback
import app.chat.ui.VirtualUserInfoStore
import app.chat.viewmodels.ConversationIdsSink
import app.chat.viewmodels.quickGreetingsSuspend
import app.chat.viewmodels.viewChatSuspend
import app.config3.AsrConfig
import app.dispatch3.TaskRunnable
import app.timeline.user.UserViewModel
import app.ui2.showMessage
import app.ui.binding.ChatViewBinding
import app.util3.MmkvStore
import app.util3.logMessage
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import im.model.GroupInfoLoadedEvent
import im.model.UserInfoCarrier
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.ChannelClient
import io.rong.imlib.model.Conversation
import org.greenrobot.eventbus.EventBus

class UserInfoLoadedCallback(val activity: OfoConversationActivity) : Function1<UserInfo?, Unit> {
    override fun invoke(userInfo: UserInfo?) {
        if (!activity.isGroupConversation()) {
            // In the private branch userInfo is asserted non-null, so a null profile throws here.
            if (userInfo!!.user_id.isNotEmpty()) {
                RongImManager.refreshUserInfo(userInfo)
            }
            // For this one gened_id, and only under these two app sources, the nickname is
            // replaced with the app_official string.
            if (userInfo.gened_id == "135461" && (OfoApp.isKnokSource() || OfoApp.isInSource())) {
                userInfo.nickname =
                    OfoApp.getAppContext().getString(R.string.app_official)
            }
            activity.updateSecondaryName(userInfo.nickname ?: "", userInfo.user_id)
            activity.bindProfileCard(userInfo)

            val viewModel = activity.viewModel
            viewModel.launchRequest(block = { viewModel.viewChatSuspend(userInfo.user_id) })
        } else {
            if (userInfo == null) {
                val hint = activity.getString(
                    R.string.the_user_does_not_exist,
                    activity.targetId
                )
                showMessage(hint)
                logMessage(
                    "OfoConversationActivity",
                    "ofo/virtual_user/get_groups_party_info接口返回的userInfo为null,group_id：${activity.targetId}"
                )
                activity.finish()
                return
            }
            VirtualUserInfoStore.saveVirtualUserInfo(userInfo, activity.targetId)
            val rongUserInfo = RongUserInfoManager.getInstance().getUserInfo(userInfo.gened_id)
            // The Rong cache is written only when an entry already exists and its name or avatar
            // differs. A missing entry is not created.
            if (rongUserInfo != null && (!TextUtils.equals(
                    rongUserInfo.name, userInfo.nickname
                ) || !TextUtils.equals(rongUserInfo.portraitUri.toString(), userInfo.avatar))
            ) {
                rongUserInfo.name = userInfo.nickname
                rongUserInfo.portraitUri = Uri.parse(userInfo.avatar ?: "")
                RongUserInfoManager.getInstance().refreshUserInfoCache(rongUserInfo)
            }
            // The group header is keyed by virtual_uid instead of user_id.
            activity.updateSecondaryName(userInfo.nickname ?: "", userInfo.virtual_uid)
        }
        activity.userInfo = userInfo
        OfoConversationActivity.currentUserInfo = userInfo
        // The count is delivered asynchronously to UnreadCountCallback.
        ChannelClient.getInstance().getUnreadCount(
            Conversation.ConversationType.PRIVATE,
            activity.targetId,
            null,
            UnreadCountCallback(activity)
        )
        if (activity.isGroupConversation()) {
            EventBus.getDefault().post(GroupInfoLoadedEvent())
        }
        // userInfo cannot be null here: the group branch returned on null and the private branch
        // already asserted it.
        userInfo!!.limit_chat?.let {
            OfoConversationActivity.chatMode = if (it) 1 else 2
        }
        userInfo.hour_limit_chat?.let {
            OfoConversationActivity.chatMode = if (it) 3 else 4
        }
        val mode = OfoConversationActivity.chatMode
        // Modes 0 (not set), 2 and 4 are the unrestricted values, so greetings are requested for
        // them. For example, limit_chat=false gives 2 and triggers the request, while 1 and 3 skip
        // it.
        if (mode == 0 || mode == 2 || mode == 4) {
            // Falls back to real_uid when user_id is null or empty.
            var targetId: String? = activity.userInfo!!.user_id
            if (targetId.isNullOrEmpty()) {
                targetId = activity.userInfo!!.real_uid
            }
            val viewModel = activity.viewModel
            viewModel.launchWithResult({ viewModel.quickGreetingsSuspend(targetId!!) }, ConversationIdsSink(viewModel), null)
        }
        EventBus.getDefault().post(UserInfoCarrier(userInfo))
        activity.refreshAvatar()
        OfoConversationActivity.reportVirtualImpression(activity)
        val binding = activity.binding
        // Posting to the container defers the task until after the current main-thread work.
        binding.container.post(TaskRunnable(20, activity, userInfo))
        if (AsrConfig.getInt("verification_strong_guide_experiment", 0) != 0) {
            if (LoginModel.currentUser.certified != true && !activity.authGuideShown) {
                // The flag is set before the remaining checks, so the guide is evaluated at most
                // once per screen even when it is not shown.
                activity.authGuideShown = true
                // Show the guide at most 3 times, at least a week apart
                if (activity.userInfo?.certified == true && MmkvStore.getUserLong(
                        "auth_guide_time"
                    ).let {
                        it == 0L ||
                                System.currentTimeMillis() - it >= 604800000L
                    } &&
                    MmkvStore.getUserLong(
                        "auth_guide_count"
                    ) < 3L
                ) {
                    app.ui.DialogUtils.showDialog(activity, app.verification.RealPersonVerificationFragment())
                }
            }
        }
    }
}
