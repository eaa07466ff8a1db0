/*
 * Handles each message the Rong IM SDK delivers to onReceived and routes it by content type. Match
 * results go to MatchModel listeners and the event bus, server commands and gift records become
 * EventBus events, room invites become in-app invite dialogs, and love-letter and avatar-card
 * messages insert local notices into their group conversation. Messages that fall through the type
 * checks reach one of two display paths chosen by app state: notifyMessage shows an in-app banner
 * dialog while the app is foregrounded, and notifyMessage2 posts a system notification through
 * NotificationHelper otherwise. Both paths first resolve the sender's UserInfo from the message
 * extra or its "from" expansion. Call-command messages are then handed to VoiceCallManager on its
 * main handler.
 */
package app.chat

import com.blankj.utilcode.util.ActivityUtils
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.multiple.flutter.CustomFlutterActivity
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.UserInfoChangedEvent
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.entity.OfficialMessageBtnBean
import com.sylabex.ofo.business.chat.message.CmdMessage
import com.sylabex.ofo.business.chat.message.IMGiftMessage
import com.sylabex.ofo.business.chat.message.LoveLetterMessage
import com.sylabex.ofo.business.chat.message.OfoGroupSystemMessage
import com.sylabex.ofo.business.chat.message.OfoOfficialMessage
import com.sylabex.ofo.business.chat.message.ProfileImproveMessage
import com.sylabex.ofo.business.chat.message.ReceiveRoomInviteMessage
import com.sylabex.ofo.business.chat.message.ServerCmdMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchSuccessMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.ServerFollowInnerBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.entity.VirtualInfo
import com.sylabex.ofo.business.match.MatchMessageContent
import com.sylabex.ofo.business.more.SettingActivity
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartySettingActivity
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.third.voice.CallEventRunnable
import com.sylabex.third.voice.VoiceCallManager
import io.rong.imkit.IMCenter
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit
import party.gift2.GiftRecord
import app.util3.AppUtils
import app.util3.JsonUtils
import app.util3.NotificationDialog
import app.util3.NotificationRegistry
import app.util3.MmkvStore
import app.util3.write
import app.party.chat.SystemMessageSender
import app.base.third.ConfirmDialogFragment
import app.trace.Tracing
import app.trace.setRemote
import app.network.launchInScope
import app.core2.ThreadUtils
import app.core2.TimeUtils
import app.match.MatchModel
import app.match.performMatchRequest
import app.match.MatchResultHandler
import app.match.MatchErrorHandler
import app.match.MatchListener
import app.config3.AsrConfig
import app.config3.SecondaryNameCache
import app.chat.birthday.summarize
import app.base.ext.ScreenUtils
import im.model.Payload
import party.dialog.InviteBannerDialog
import party.dialog.PartyInviteDialog
import io.opentelemetry.api.trace.SpanBuilder
import io.opentelemetry.api.trace.StatusCode as ErrorStatus
import org.greenrobot.eventbus.EventBus as EventHub
import app.party.CoroutineScopeHolder as AppScope
import com.bumptech.glide.load.resource.bitmap.CircleCrop as AvatarTransformation
import analytics.GAEvent as AppTraceSDK

/**
 * onReceived is the single entry point; the companion holds the notification code, and
 * notifyMessage is public so it can be called without a listener instance.
 */
class ImMessageListener : RongIMClient.OnReceiveMessageWrapperListener() {
    companion object {
        /**
         * Foreground banner path. It forwards a quick-match result to the open conversation,
         * suppresses the banner when the user is already viewing this conversation, skips the
         * user's own messages, resolves the sender, refreshes the Rong caches, then vibrates and
         * shows a NotificationDialog that opens the conversation when its action fires.
         */
        fun notifyMessage(message: Message) {
            if (message.content is QuickMatchSuccessMessage) {
                // Only forward the match result when its conversation is the one currently open
                if ((message.conversationType == Conversation.ConversationType.PRIVATE
                            && (ActivityUtils.getTopActivity() as? OfoConversationActivity)?.targetId == message.senderUserId)
                    || (message.conversationType == Conversation.ConversationType.GROUP
                            && (ActivityUtils.getTopActivity() as? OfoConversationActivity)?.targetId == message.targetId)
                ) {
                    // The Payload carries the open conversation's targetId, which equals
                    // senderUserId for a private chat and the group id for a group. This post does
                    // not end the method, and it happens whether or not the in-app push flag below
                    // is on.
                    EventHub.getDefault()
                        .post(Payload((ActivityUtils.getTopActivity() as? OfoConversationActivity)?.targetId))
                }
            }
            // The banner needs the remote flag get_message_in_app_push (default true), the app in
            // the foreground and a top activity; if any of these fails the method ends with
            // nothing shown.
            if (AsrConfig.instance.getBoolean("get_message_in_app_push", true) && OfoApp.isForeground && ActivityUtils.getTopActivity() != null) {
                // No banner for the conversation already on screen. Example: chat with "u1" open,
                // private message from "u1" returns here; one from "u2" continues to the banner.
                if (ActivityUtils.getTopActivity() is OfoConversationActivity) {
                    if (message.conversationType == Conversation.ConversationType.PRIVATE) {
                        if ((ActivityUtils.getTopActivity() as OfoConversationActivity).targetId == message.senderUserId) {
                            return
                        }
                    } else {
                        // While a conversation screen is on top, conversation types other than
                        // PRIVATE and GROUP get no banner at all.
                        if (message.conversationType != Conversation.ConversationType.GROUP) {
                            return
                        }
                        if ((ActivityUtils.getTopActivity() as OfoConversationActivity).targetId == message.targetId) {
                            return
                        }
                    }
                }
                // Messages whose senderUserId equals the logged-in user's gened_id get no banner.
                if (!TextUtils.equals(message.senderUserId, LoginModel.currentUser.gened_id)) {
                    var userInfo: UserInfo? = null
                    // The first source of sender data is content.extra parsed as UserInfo; a parse
                    // error is swallowed and leaves userInfo null.
                    if (message.content.extra != null && message.content.extra.isNotEmpty()) {
                        try {
                            userInfo =
                                JsonUtils.GSON.fromJson(message.content.extra, UserInfo::class.java)
                        } catch (e: Exception) {
                        }
                    }
                    // A "from" expansion entry, parsed as ServerFollowInnerBean, replaces the
                    // extra-derived user unless it describes the current user. An empty user_id is
                    // filled from real_uid. Any exception here keeps whatever the extra produced.
                    if (null != message.expansion) {
                        try {
                            if (message.expansion.containsKey("from")) {
                                val from = message.expansion["from"]
                                val innerBean = JsonUtils.GSON.fromJson(from, ServerFollowInnerBean::class.java)
                                if (!TextUtils.equals(innerBean.user_info.gened_id, LoginModel.currentUser.gened_id)) {
                                    val followUser = innerBean.user_info
                                    userInfo = followUser
                                    if (followUser.user_id.isNullOrEmpty()) {
                                        followUser.user_id = innerBean.user_info.real_uid
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // If neither source yields a user, nothing further happens and no banner is
                    // shown.
                    if (null != userInfo) {
                        val user = userInfo
                        var alias: String? = null
                        // The Rong user is keyed by gened_id and carries the whole UserInfo as
                        // JSON extra; a null avatar becomes an empty Uri.
                        val rongUserInfo = io.rong.imlib.model.UserInfo(user.gened_id, user.nickname, Uri.parse(user.avatar ?: ""))
                        rongUserInfo.extra = JsonUtils.toJson(user)
                        val cache = SecondaryNameCache.cache
                        // The secondary name is looked up by user_id; a missing entry or an empty
                        // to_user_name gives a null alias.
                        val name = cache[user.user_id]
                        val to_user_name = name?.to_user_name ?: ""
                        alias = if (to_user_name.isEmpty()) null else to_user_name
                        rongUserInfo.alias = alias
                        // Groups whose targetId starts with "love" are titled with the secondary
                        // name, else the nickname, and keep the real avatar. Only the final
                        // private branch stores rongUserInfo; both group branches refresh group
                        // caches instead.
                        if (message.conversationType == Conversation.ConversationType.GROUP && message.targetId.startsWith("love")) {
                            val toUserName = name?.to_user_name ?: ""
                            val nameStr =
                                if (toUserName.isEmpty()) user.nickname else toUserName
                            val group = Group(message.targetId, nameStr, Uri.parse(user.avatar ?: ""))
                            group.extra = JsonUtils.toJson(user)
                            RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
                            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                                GroupUserInfo(
                                    message.targetId,
                                    user.gened_id, nameStr
                                )
                            )
                        } else if (message.conversationType == Conversation.ConversationType.GROUP) {
                            // Other groups show the sender's virtual identity, falling back field
                            // by field to the real avatar and nickname.
                            val avatar = user.virtual_user_info?.avatar
                            val virtualUid = user.virtual_uid
                            var nickname = user.virtual_user_info?.nickname
                            val final_avatar =
                                if (avatar.isNullOrEmpty()) user.avatar else avatar
                            nickname = if (nickname.isNullOrEmpty()) user.nickname else nickname
                            var realNickname = nickname ?: ""
                            // A cached entry without a secondary name keeps the plain nickname
                            if (!cache.containsKey(virtualUid) || !cache[virtualUid]!!.to_user_name.isNullOrEmpty()) {
                                // The stored name is keyed by virtualUid with realNickname as the
                                // default. Example: "v9" absent from both the cache and the store
                                // keeps the virtual nickname.
                                val storedName = SecondaryNameCache.getStore().getString(virtualUid, realNickname)
                                if (storedName != null) {
                                    realNickname = storedName
                                }
                            }
                            val group = Group(message.targetId, realNickname, Uri.parse(final_avatar ?: ""))
                            RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
                            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                                GroupUserInfo(
                                    message.targetId,
                                    user.gened_id, realNickname
                                )
                            )
                        } else {
                            // Private conversations refresh the user cache; an exception from the
                            // SDK is ignored so the banner still appears.
                            try {
                                RongUserInfoManager.getInstance().refreshUserInfoCache(rongUserInfo)
                            } catch (e: Exception) {
                            }
                        }
                        // Vibrates for 200 ms before the banner is built.
                        AppUtils.vibrate(200L)
                        val listener: NotificationDialog.Listener = object : NotificationDialog.Listener {
                            // On action, a private chat opens by the sender's gened_id and a group
                            // chat by the group id. pendingSource is set before the activity
                            // starts, and FLAG_ACTIVITY_NEW_TASK is needed because the start uses
                            // the application context rather than an activity.
                            override fun onAction() {
                                OfoConversationActivity.pendingSource = "im_notify"
                                var targetId = user.gened_id
                                if (message.conversationType == Conversation.ConversationType.GROUP) {
                                    targetId = message.targetId
                                }
                                val context: Context = OfoApp.getAppContext()
                                val intent = Intent(OfoApp.getAppContext(), OfoConversationActivity::class.java)
                                intent.putExtra("targetId", targetId)
                                intent.putExtra("ConversationType", message.conversationType.name.lowercase())
                                intent.putExtra("showState", 2)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            }
                        }
                        val topActivity = ActivityUtils.getTopActivity()
                        // The banner is never shown over RegisterActivity.
                        if (null != topActivity && topActivity !is RegisterActivity) {
                            val notificationDialog = NotificationDialog(topActivity)
                            notificationDialog.rongMessage = message
                            notificationDialog.userInfo = user
                            // The registry is cleaned before the new entry is added, and it holds
                            // the dialog only through a SoftReference, so it does not keep the
                            // dialog from being collected.
                            NotificationRegistry.cleanup()
                            NotificationRegistry.dialogRefs.add(SoftReference(notificationDialog))
                            // Auto-dismisses after 3000 ms; the action listener is attached after
                            // this call.
                            notificationDialog.showAutoDismiss(3000L)
                            notificationDialog.listener = listener
                        }
                    }
                }
            }
        }

        /**
         * Background notification path. It resolves the sender the same way as notifyMessage,
         * tracks a "receive" analytics event, then chooses title and avatar and posts through
         * NotificationHelper. It has no own-message or open-conversation check.
         */
        private fun notifyMessage2(message: Message) {
            var userInfo: UserInfo? = null
            if (message.content.extra != null && message.content.extra.isNotEmpty()) {
                try {
                    userInfo =
                        JsonUtils.GSON.fromJson(message.content.extra, UserInfo::class.java)
                } catch (e: Exception) {
                    userInfo = null
                }
            }

            if (null != message.expansion) {
                try {
                    if (message.expansion.containsKey("from")) {
                        val from = message.expansion["from"]
                        val innerBean = JsonUtils.GSON.fromJson(from, ServerFollowInnerBean::class.java)
                        if (!TextUtils.equals(innerBean.user_info.gened_id, LoginModel.currentUser.gened_id)) {
                            val followUser = innerBean.user_info
                            userInfo = followUser
                            if (followUser.user_id.isNullOrEmpty()) {
                                followUser.user_id = innerBean.user_info.real_uid
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // is_admin is true only when targetId equals the literal 135461; onReceived compares
            // against the same literal.
            val isAdmin = TextUtils.equals("135461", message.targetId)
            var otherUserId: String = userInfo?.user_id ?: ""
            // For call commands, other_user_id comes from the params JSON key "user_id" and
            // replaces the sender's user_id. Empty params give an empty map, so the value becomes
            // "". Example: params {"user_id":"42"} yields "42".
            if (message.content is CmdMessage) {
                val cmdMessage = message.content as CmdMessage
                val jsonMap: Map<String, String>
                jsonMap =
                    if (TextUtils.isEmpty(cmdMessage.params)) {
                        HashMap()
                    } else {
                        Log.d("jsonToMapppppp", cmdMessage.params.toString())
                        JsonUtils.GSON.fromJson(cmdMessage.params, AppUtils.JsonMapType().type)
                    }
                otherUserId = jsonMap["user_id"] ?: ""
            }

            // The event is tracked before the user check, so it is sent even when no sender could
            // be resolved.
            val event = AppTraceSDK.keyEvent("notification", "action", "receive", "label", "im")
            event.append("landing_page_name", "im")
            event.appendLong(message.messageId, "msg_id")
            event.appendBoolean("is_admin", isAdmin)
            event.appendBoolean("is_call", message.content is CmdMessage)
            event.append("other_user_id", otherUserId)
            event.track()

            val user = userInfo
            if (null != user) {
                // rn is the summarized text of the content and becomes the notification body.
                val rn = summarize(message.content)
                var name: String? = ""
                // Non-love groups title the notification with the virtual nicknameShow, falling
                // back to the real one; love groups and private chats use the real nicknameShow.
                if (message.conversationType == Conversation.ConversationType.GROUP && !message.targetId.startsWith("love")) {
                    name = user.virtual_user_info.nicknameShow
                    if (name.isNullOrEmpty()) {
                        name = user.nicknameShow
                    }
                } else {
                    name = user.nicknameShow
                }

                // Unlike the banner, this intent always targets message.targetId. It is not fired
                // here: NotificationHelper wraps it in a PendingIntent that runs on tap.
                val intent = Intent(OfoApp.getAppContext(), OfoConversationActivity::class.java)
                intent.putExtra("from", "notificationClick")
                intent.putExtra("msg_id", message.messageId)
                intent.putExtra("targetId", message.targetId)
                intent.putExtra("ConversationType", message.conversationType.name.lowercase())
                intent.putExtra("is_call", message.content is CmdMessage)
                intent.putExtra("other_user_id", user.user_id)
                intent.putExtra("label", "im")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                var channelId = NotificationRegistry.defaultChannel()
                // When the sender's gened_id is the same literal, that id is removed from the Rong
                // blacklist with no callback, and the channel becomes "ofo_official".
                // NotificationHelper picks its per-channel switch from this id.
                if (TextUtils.equals("135461", user.gened_id)) {
                    RongIMClient.getInstance().removeFromBlacklist("135461", null)
                    channelId = "ofo_official"
                }
                // The avatar follows the same virtual-versus-real rule as the title, but with no
                // fallback for an empty virtual avatar.
                val avatar = if (message.conversationType == Conversation.ConversationType.GROUP && !message.targetId.startsWith("love")) user.virtual_user_info.avatar else user.avatar
                run {
                    // An empty avatar posts immediately with a null bitmap, and the helper then
                    // uses the launcher icon.
                    if (avatar.isEmpty()) {
                        NotificationHelper.showNotification(
                            OfoApp.getAppContext(),
                            name,
                            rn,
                            intent,
                            channelId,
                            null
                        )
                    } else {
                        val application1 = OfoApp.getAppContext()
                        // Glide decodes a 40 dp, circle-cropped bitmap. A value not starting with
                        // "http" is treated as an image key and appended to the base URL from the
                        // ofo.base_url system property plus a fixed path.
                        val requestBuilder = Glide.with(application1)
                            .asBitmap()
                            .override(ScreenUtils.dpToPx(OfoApp.getAppContext(), 40f))
                            .load(
                                if (!avatar.startsWith("http")) System.getProperty("ofo.base_url", "https://prod.example/") + "api/sns/v1/app/simage/" + avatar else avatar
                            )
                            .transform(AvatarTransformation())
                        requestBuilder.into(
                            object : CustomTarget<Bitmap>() {
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                                // The notification is posted only here, after the bitmap is ready,
                                // using the name, rn, intent and channelId captured above.
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    NotificationHelper.showNotification(
                                        OfoApp.getAppContext(),
                                        name,
                                        rn,
                                        intent,
                                        channelId,
                                        resource
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }

        /**
         * Posts one custom-layout notification per call, after checking the user's notification
         * switches stored in MMKV.
         */
        object NotificationHelper {
            fun showNotification(
                mContext: Context,
                title: String?,
                getMessageResult: String?,
                intent: Intent,
                notifyId: String,
                bitmap: Bitmap?
            ) {
                // Returns only when title and text are both empty; one empty value still posts.
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(getMessageResult)) return
                // The channel is ensured before the builder uses its id, because Android 8 and
                // later does not show notifications posted to a channel that does not exist.
                NotificationRegistry.ensureChannel(notifyId)

                // Two switches, both defaulting to true, must be on. The first is the global
                // sp_key_all_notification; the second is the app key for ids in imChannelIds and
                // the official key for any other id. If either is false, nothing is posted.
                val murmur = MmkvStore.getBoolean("sp_key_all_notification", true)
                var checkEnable: Boolean
                if (NotificationSettingActivity.imChannelIds.contains(notifyId)) {
                    val sp_key = "sp_key_notification_channel_ofo_app"
                    checkEnable = MmkvStore.getBoolean(sp_key, true)
                } else {
                    val sp_key = "sp_key_notification_channel_ofo_official"
                    checkEnable = MmkvStore.getBoolean(sp_key, true)
                }

                if (!murmur || !checkEnable) {
                    return
                }

                val mNotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The id is the current millis truncated to Int. It also serves as the
                // PendingIntent request code, so notifications posted in different milliseconds
                // keep separate intents and extras.
                val notificationId = System.currentTimeMillis().toInt()
                val mBuilder = NotificationCompat.Builder(mContext, notifyId)
                mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                mBuilder.setContentTitle(title)
                mBuilder.setAutoCancel(true)
                mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
                mBuilder.setContentText(getMessageResult)

                val appContext = OfoApp.getAppContext()
                val packageName = appContext.getPackageName()

                // The custom layout fills the name, content and avatar views. The avatar is
                // rounded at 40 dp, and a null bitmap falls back to the decoded launcher icon.
                val remoteViews = RemoteViews(packageName, R.layout.custom_notification_layout)
                remoteViews.setTextViewText(R.id.name, title)
                remoteViews.setTextViewText(com.appsflyer.R.id.content, getMessageResult)
                remoteViews.setImageViewBitmap(
                    R.id.avatar,
                    NotificationRegistry.roundBitmap(
                        ScreenUtils.dpToPx(
                            OfoApp.getAppContext(),
                            40f
                        ),
                        if (bitmap == null) BitmapFactory.decodeResource(OfoApp.getAppContext().getResources(), R.mipmap.ic_launcher)!! else bitmap
                    )
                )
                mBuilder.setContent(remoteViews)

                //Handle click
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // FLAG_UPDATE_CURRENT refreshes extras on a matching PendingIntent. FLAG_IMMUTABLE
                // is required on Android 12 and later when no mutability flag is given.
                val contentIntent = PendingIntent.getActivity(
                    mContext, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                mBuilder.setContentIntent(contentIntent)
                mNotificationManager.notify(notificationId, mBuilder.build())
            }
        }

        /**
         * Applied to a SpanBuilder, it backdates the span start to message.sentTime in
         * milliseconds, so the receive span runs from send time rather than local receipt.
         */
        private class SpanTimeBuilder(private val message: Message) : (SpanBuilder) -> Unit {
            override fun invoke(builder: SpanBuilder) {
                builder.setStartTimestamp(message.sentTime, TimeUnit.MILLISECONDS)
            }
        }
    }

    /**
     * Order: tracing, source interception, type-specific handling, analytics for the 135461
     * target, then a notification path chosen by foreground state. Match, group-system,
     * server-command and room-invite content return early. Gift, love-letter, avatar-card and
     * other content continue on to notification. Parameters i and b are unused, and b1 goes only
     * to setRemote.
     */
    override fun onReceived(message: Message, i: Int, b: Boolean, b1: Boolean): Boolean {
        // The span exists only when a tracer is available; it is started with the sent-time start
        // and ended immediately.
        Tracing.tracer()?.let { tracer ->
            val spanBuilder = tracer.spanBuilder("接收消息")!!
            SpanTimeBuilder(message).invoke(spanBuilder)
            spanBuilder.startSpan()
        }?.also { log ->
            log.setStatus(ErrorStatus.OK)
            log.setAttribute("messageId", message.messageId.toString())
            log.setRemote(b1)
            // The end time is clamped to at least sentTime, so clock skew cannot give a negative
            // duration. Example: sentTime 5000 with local time 4980 ends at 5000, a zero-length
            // span.
            log.end(TimeUtils.currentTimeMillis().coerceAtLeast(message.sentTime), TimeUnit.MILLISECONDS)
        }

        // Under isKnokSource, private chats other than the 135461 target and all "love" groups are
        // only logged and return true before any other handling.
        if (OfoApp.isKnokSource()) {
            if ((message.conversationType == Conversation.ConversationType.PRIVATE && !TextUtils.equals("135461", message.targetId)) || (message.conversationType == Conversation.ConversationType.GROUP && message.targetId.startsWith("love"))) {
                val logParts = arrayOf("onReceived intercept by KNOK APP")
                val logBuilder = StringBuilder()
                val part = logParts[0]
                if (!TextUtils.isEmpty(part)) {
                    logBuilder.append(part)
                }
                val logText = logBuilder.toString()
                if (!TextUtils.isEmpty("OfoIMMessageListener") && !TextUtils.isEmpty(logText)) {
                    write(2, "OfoIMMessageListener", logText)
                }
                return true
            }
        }

        if (message.content is MatchMessageContent) {
            val listeners = MatchModel.listeners
            // preMatchResult is asserted non-null; both the listeners and the event bus receive
            // this same object.
            val dispatchResult = (message.content as MatchMessageContent).preMatchResult!!
            val type = dispatchResult.type
            // match_result is dispatched only when MatchModel holds a start result with a non-null
            // type. Listeners get onMessageReceived synchronously, then performMatchRequest runs
            // in AppScope with handlers that receive that start type.
            if ("match_result" == type) {
                val startMatchResult = MatchModel.startResult
                if (startMatchResult != null) {
                    val matchResult = startMatchResult.type
                    if (matchResult != null) {
                        val iterator: Iterator<MatchListener> = listeners.iterator()
                        while (iterator.hasNext()) {
                            iterator.next().onMessageReceived(dispatchResult)
                        }
                        launchInScope(
                            AppScope,
                            { performMatchRequest(dispatchResult) },
                            MatchResultHandler(matchResult, dispatchResult),
                            MatchErrorHandler
                        )
                    }
                }
            } else if ("clap" == type) {
                // clap goes to onMatchMessage. Other types reach no listener but are still posted
                // below.
                val iterator: Iterator<MatchListener> = listeners.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onMatchMessage(dispatchResult)
                }
            }
            // Every match message is posted to the event bus and returns true; it never reaches
            // the notification paths.
            EventHub.getDefault().post((message.content as MatchMessageContent).preMatchResult!!)
            return true
        }

        if (message.content is OfoGroupSystemMessage) {
            // LoveLetterRefuse shows a confirm dialog naming the receiver only when the sender's
            // virtual_uid is the logged-in user and a current base activity exists.
            if ((message.content as OfoGroupSystemMessage).type == "LoveLetterRefuse") {
                val sender =
                    JsonUtils.GSON.fromJson((message.content as OfoGroupSystemMessage).senderInfo, UserInfo::class.java)
                val receiver =
                    JsonUtils.GSON.fromJson((message.content as OfoGroupSystemMessage).receiverInfo, UserInfo::class.java)
                if (LoginModel.isCurrentLogin(sender.virtual_uid)) {
                    ActivityHolder.getCurrentBaseActivity()?.let {
                        ConfirmDialogFragment.showDefaultGravity(
                            it,
                            SystemMessageSender.getStringRes(R.string.party_love_be_rejected, receiver.nickname),
                            "",
                            "",
                            SystemMessageSender.getStringRes(R.string.rc_dialog_ok),
                            false,
                            app.chat.EmptyCallback()
                        )
                    }
                }
            }
            // Every OfoGroupSystemMessage returns false here without any notification.
            return false
        }

        if (message.content is ServerCmdMessage) {
            // Only the user_info_changed action posts an event, but every ServerCmdMessage returns
            // true.
            if ("user_info_changed" == (message.content as ServerCmdMessage).action) {
                EventHub.getDefault().post(UserInfoChangedEvent())
            }
            return true
        }

        // Without a current base activity the invite is dropped. A non-empty title with a subtitle
        // uses InviteBannerDialog, a missing title uses PartyInviteDialog, and every outcome
        // returns true.
        if (message.content is ReceiveRoomInviteMessage) {
            val baseActivity = ActivityHolder.getCurrentBaseActivity()
            if (baseActivity != null) {
                val inviteMessage = message.content as ReceiveRoomInviteMessage
                val title: String? = inviteMessage.title
                if (title != null && title.isNotEmpty()) {
                    val subTitle: String? = inviteMessage.sub_title
                    if (subTitle != null && subTitle.isNotEmpty()) {
                        val partyInfo = inviteMessage.party_info
                        if (partyInfo != null && partyInfo.isNotEmpty()) {
                            val partyInfo1 = inviteMessage.party_info
                            // Requires party_info and a non-zero now timestamp, which is in
                            // seconds.
                            if (partyInfo1 != null && partyInfo1.isNotEmpty() && inviteMessage.now != 0L) {
                                val userInfo = JsonUtils.GSON.fromJson(inviteMessage.user_info, UserInfo::class.java)
                                val room = JsonUtils.GSON.fromJson(inviteMessage.party_info, EvbeRo::class.java)
                                // Maps MainActivity.currentPage to the tracking name: home to
                                // home, party to party_list, im to chat_list, anything else to "".
                                val trackPage = when (MainActivity.currentPage) {
                                    "home" -> "home"
                                    "party" -> "party_list"
                                    "im" -> "chat_list"
                                    else -> ""
                                }
                                // The filters run in this order: off_app, over_time,
                                // page_filtration. Each reports its reason and shows nothing.
                                if (!OfoApp.isForeground) {
                                    InviteBannerDialog.reportFiltration(userInfo, room, "off_app", trackPage)
                                    return true
                                }
                                // Invites older than 60 seconds are dropped. Example: now 1000 at
                                // local time 1061 gives 61, filtered; at 1060 the invite
                                // continues.
                                if (TimeUtils.currentTimeSeconds() - inviteMessage.now > 60L) {
                                    InviteBannerDialog.reportFiltration(userInfo, room, "over_time", trackPage)
                                    return true
                                }
                                val topActivity = ActivityHolder.getCurrentBaseActivity()
                                // Shown only when the top activity is not finishing and is none of
                                // the listed screens; otherwise the invite is reported as
                                // page_filtration.
                                if (topActivity != null && !topActivity.isFinishing &&
                                    topActivity !is OfoConversationActivity &&
                                    topActivity !is PartyChatActivity &&
                                    topActivity !is CustomFlutterActivity &&
                                    topActivity !is ProfileActivity &&
                                    topActivity !is SettingActivity &&
                                    topActivity !is PartySettingActivity &&
                                    topActivity !is PartyHomeSearchActivity &&
                                    topActivity !is BasicWebActivity
                                ) {
                                    // The loop stops at the first RechargeDialogFragment and
                                    // returns at the return after the loop, without showing or
                                    // reporting the invite. Only reaching the end of the fragment
                                    // list builds the dialog.
                                    val iterator = topActivity.supportFragmentManager.fragments.iterator()
                                    // Skipped while a recharge dialog is open
                                    do {
                                        if (!iterator.hasNext()) {
                                            val dialog = InviteBannerDialog(topActivity)
                                            dialog.title = ""
                                            dialog.description = ""
                                            dialog.otherUser = userInfo
                                            dialog.party = room
                                            dialog.trackPage = trackPage
                                            dialog.type = "push"
                                            // The title and description start as "" and are then
                                            // overwritten with the message values.
                                            dialog.title = inviteMessage.title ?: ""
                                            dialog.description = inviteMessage.sub_title ?: ""
                                            AppUtils.vibrate(200L)
                                            if (!dialog.isShowing) {
                                                dialog.show()
                                            }
                                            return true
                                        }
                                    } while (iterator.next() !is RechargeDialogFragment)
                                    return true
                                }
                                InviteBannerDialog.reportFiltration(userInfo, room, "page_filtration", trackPage)
                                return true
                            }
                        }
                        // Reached when a titled invite lacks a subtitle, party_info or now;
                        // nothing is shown or reported.
                        return true
                    }
                }
                // Invites without a title use PartyInviteDialog, with source taken from page_name.
                // The filters are the same, and the reports also pass "push".
                val partyInfo = inviteMessage.party_info
                if (partyInfo != null && partyInfo.isNotEmpty()) {
                    val partyInfo1 = inviteMessage.party_info
                    if (partyInfo1 != null && partyInfo1.isNotEmpty() && inviteMessage.now != 0L) {
                        val userInfo = JsonUtils.GSON.fromJson(inviteMessage.user_info, UserInfo::class.java)
                        val room = JsonUtils.GSON.fromJson(inviteMessage.party_info, EvbeRo::class.java)
                        val pageName = inviteMessage.page_name ?: ""
                        if (!OfoApp.isForeground) {
                            PartyInviteDialog.reportFiltration(userInfo, room, "off_app", pageName, "push")
                        } else if (TimeUtils.currentTimeSeconds() - inviteMessage.now > 60L) {
                            PartyInviteDialog.reportFiltration(userInfo, room, "over_time", pageName, "push")
                        } else {
                            val topActivity = ActivityHolder.getCurrentBaseActivity()
                            if (topActivity != null && !topActivity.isFinishing &&
                                topActivity !is OfoConversationActivity &&
                                topActivity !is PartyChatActivity &&
                                topActivity !is CustomFlutterActivity &&
                                topActivity !is ProfileActivity &&
                                topActivity !is SettingActivity &&
                                topActivity !is PartySettingActivity &&
                                topActivity !is PartyHomeSearchActivity &&
                                topActivity !is BasicWebActivity
                            ) {
                                // Same recharge-dialog check as the banner path: finding one
                                // returns without showing or reporting.
                                val iterator = topActivity.supportFragmentManager.fragments.iterator()
                                do {
                                    if (!iterator.hasNext()) {
                                        val dialog = PartyInviteDialog(topActivity)
                                        dialog.userInfo = userInfo
                                        dialog.evbeRo = room
                                        dialog.source = pageName
                                        dialog.type = "push"
                                        AppUtils.vibrate(200L)
                                        if (!dialog.isShowing) {
                                            dialog.show()
                                        }
                                        return true
                                    }
                                } while (iterator.next() !is RechargeDialogFragment)
                                return true
                            }
                            PartyInviteDialog.reportFiltration(userInfo, room, "page_filtration", pageName, "push")
                        }
                    }
                }
            }
            return true
        }

        // For gifts not sent by the logged-in user, the sender is written into content.extra, so
        // the notification paths below read it as the sender. Its real avatar is copied into
        // virtual_user_info so the non-love group rule finds one. The gift is marked unplayed and
        // posted as a GiftRecord with source "chat", and the message continues.
        if (message.content is IMGiftMessage) {
            val giftMessage = message.content as IMGiftMessage
            if (giftMessage.apiGiftMessage != null && giftMessage.apiGiftMessage?.gift_info != null) {
                val senderInfo = giftMessage.apiGiftMessage?.sender_info
                // Gifts sent by the current user are not re-dispatched
                if (senderInfo == null || !LoginModel.isCurrentLogin(senderInfo.real_uid)) {
                    val senderInfo1 = giftMessage.apiGiftMessage?.sender_info
                    if (senderInfo1 != null) {
                        val virtualInfo = VirtualInfo()
                        virtualInfo.avatar = senderInfo1.avatar ?: ""
                        senderInfo1.virtual_user_info = virtualInfo
                    }
                    message.content?.extra = JsonUtils.toJson(senderInfo1)
                    val giftInfo = giftMessage.apiGiftMessage?.gift_info
                    if (giftInfo != null) {
                        giftInfo.played = false
                    }
                    // The receiver is taken from the first entry of res.
                    val receiverInfo = giftMessage.apiGiftMessage?.res?.get(0)?.receiver_info
                    EventHub.getDefault().post(GiftRecord(giftInfo!!, senderInfo, receiverInfo, "chat"))
                }
            }
        }

        // A broken-up love letter inserts a local read system notice into the group; the message
        // still continues to the notification paths.
        if (message.content is LoveLetterMessage) {
            if ((message.content as LoveLetterMessage).hasBroke == true) {
                IMCenter.getInstance().insertOutgoingMessage(
                    Conversation.ConversationType.GROUP,
                    message.targetId,
                    Message.SentStatus.READ,
                    OfoGroupSystemMessage("Becoming couple again can inherit all the rings and 80% of the intimacy from the past"),
                    System.currentTimeMillis(),
                    null
                )
            }
        }

        // For avatar-card messages, the notice wording depends on direction: SEND means the
        // current user sent the card.
        if (message.objectName == "send_ai_avatar_card") {
            if (message.messageDirection == Message.MessageDirection.SEND) {
                IMCenter.getInstance().insertOutgoingMessage(Conversation.ConversationType.GROUP, message.targetId, Message.SentStatus.READ, OfoGroupSystemMessage("It has been sent directly to his/her account"), System.currentTimeMillis(), null)
            } else {
                IMCenter.getInstance().insertOutgoingMessage(Conversation.ConversationType.GROUP, message.targetId, Message.SentStatus.READ, OfoGroupSystemMessage("It has been sent directly to your account"), System.currentTimeMillis(), null)
            }
        }

        // Analytics for the 135461 target. Profile and official messages record their text, button
        // and route as JSON; any other content records uId and whether it is an image.
        if (TextUtils.equals("135461", message.targetId)) {
            if (message.content is ProfileImproveMessage) {
                val event = androidx.appcompat.app.EventBuilders.eventWith("admin_im", "action", "receive_msg")
                val messageMap: MutableMap<String, Any?> = LinkedHashMap()
                messageMap["msg"] = (message.content as ProfileImproveMessage).msg
                messageMap["btn_text"] = (message.content as ProfileImproveMessage).btn_text
                messageMap["router"] = (message.content as ProfileImproveMessage).router
                event.append("json", JsonUtils.toJson(messageMap))
                event.append("msg_id", (message.content as ProfileImproveMessage).msg_id)
                event.append("label", (message.content as ProfileImproveMessage).label)
                event.track()
            } else if (message.content is OfoOfficialMessage) {
                val event = androidx.appcompat.app.EventBuilders.eventWith("admin_im", "action", "receive_msg")
                val messageMap: MutableMap<String, Any?> = LinkedHashMap()
                messageMap["msg"] = (message.content as OfoOfficialMessage).msg
                val button = (message.content as OfoOfficialMessage).button
                // The official button JSON yields btn_text and jump_url, each falling back to "".
                val bean = JsonUtils.GSON.fromJson(button, OfficialMessageBtnBean::class.java)
                messageMap["btn_text"] = bean?.btn_text ?: ""
                messageMap["router"] = bean?.jump_url ?: ""
                event.append("json", JsonUtils.toJson(messageMap))
                event.append("msg_id", (message.content as OfoOfficialMessage).msg_id)
                event.append("label", (message.content as OfoOfficialMessage).label)
                // is_from_background is true only when is_from_backend equals "1".
                event.appendBoolean("is_from_background", (message.content as OfoOfficialMessage).is_from_backend == "1")
                event.track()
            } else {
                val event = androidx.appcompat.app.EventBuilders.eventWith("im", "action", "receive_admin_msg")
                event.append("msg_id", message.uId)
                event.appendBoolean("is_picture", message.content is ImageMessage)
                event.track()
            }
        }

        // The background path needs both remote flags (each default true) and the app not in the
        // foreground, and it returns true. If a flag is off, a backgrounded app takes the
        // foreground path, where notifyMessage's own foreground check suppresses the banner.
        if (AsrConfig.instance.getBoolean("notification_im_channel_merge", true) && AsrConfig.instance.getBoolean("get_message_in_app_push", true) && !OfoApp.isForeground) {
            notifyMessage2(message)
            // Call commands parse params into a string map, empty when params are empty, and post
            // a CallEventRunnable to VoiceCallManager's mainHandler with the action, conversation,
            // sender, target, sentTime and uId.
            if (message.content is CmdMessage) {
                val params = (message.content as CmdMessage).params
                val callParams: Map<String, String> =
                    if (TextUtils.isEmpty(params)) {
                        HashMap()
                    } else {
                        Log.d("jsonToMapppppp", params.toString())
                        JsonUtils.GSON.fromJson(params, AppUtils.JsonMapType().type)
                    }
                val voiceCallManager = VoiceCallManager.getInstance()
                voiceCallManager.mainHandler.post(
                    CallEventRunnable(
                        voiceCallManager,
                        (message.content as CmdMessage).action,
                        message.conversationType,
                        message.senderUserId,
                        callParams,
                        message.targetId,
                        message.sentTime,
                        message.uId
                    )
                )
            }
            return true
        }

        // Foreground path: the banner first, then either the call command or a MainThreadTask
        // built with the message and 21 on the main thread; it returns false.
        notifyMessage(message)
        if (message.content is CmdMessage) {
            val params = (message.content as CmdMessage).params
            val callParams: Map<String, String> =
                if (TextUtils.isEmpty(params)) {
                    HashMap()
                } else {
                    Log.d("jsonToMapppppp", params.toString())
                    JsonUtils.GSON.fromJson(params, AppUtils.JsonMapType().type)
                }
            val voiceCallManager = VoiceCallManager.getInstance()
            voiceCallManager.mainHandler.post(
                CallEventRunnable(
                    voiceCallManager,
                    (message.content as CmdMessage).action,
                    message.conversationType,
                    message.senderUserId,
                    callParams,
                    message.targetId,
                    message.sentTime,
                    message.uId
                )
            )
        } else {
            ThreadUtils.runOnMainThread(androidx.room.MainThreadTask(message, 21))
        }
        return false
    }
}
