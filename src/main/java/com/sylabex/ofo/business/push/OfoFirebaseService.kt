/*
 * Handles Firebase Cloud Messaging callbacks. Each non-empty data message is matched first on its
 * "type" field and then on its "lit_label" field, and most matched cases show an in-app dialog,
 * post an EventBus event or start an activity, then return early. Messages that fall through do
 * several things in turn: they post a system notification when a notification payload exists, may
 * be dropped for partner-app chats, may become a full-screen call notification on Android 12 and
 * later, and finally go either to the Rong push SDK or to reportMessage on a GlobalScope
 * coroutine. reportMessage fetches the sender's or group's info over the API and shows the result
 * through showPushNotification, which loads an avatar with Glide first. onNewToken uploads new
 * tokens when a session exists and forwards every token to the Rong push SDK.
 */
package com.sylabex.ofo.business.push

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ActivityUtils
import analytics.GAEvent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import app.chat.ImMessageListener
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.multiple.flutter.CustomFlutterActivity
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.ofo.business.EmptyMarkerB
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.quickmatch.QuickMatchBean
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.NotificationCapabilityBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.match.entity.RoomInviteInfo
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.timeline.FriendListActivity
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.party.avatar.AvatarPushInfo
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.SuperLikeFireBaseBean
import com.sylabex.third.voice.MediaCallActivity
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.core2.ThreadUtils
import app.core2.TimeUtils as TimeUtil
import party.dialog.CpOnlineCardDialog
import app.ui.DialogUtils as DialogHelper
import org.greenrobot.eventbus.EventBus as EventHub
import feedback.reputation.GoodReputationFragment
import friendrequest.FriendRequestNotifier
import app.home.OfoApiService
import com.bumptech.glide.load.resource.bitmap.CircleCrop as AvatarTransformation
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.push.PushManager
import io.rong.push.PushType
import io.rong.push.notification.RongNotificationHelper
import java.util.Locale
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network.ApiService
import org.json.JSONObject
import app.party.AvatarPushHolder
import party.PartyApi
import app.push2.CoupleOnlineImageTarget
import app.push2.NotificationClickHandler
import app.util3.NotificationDialog
import app.push2.NotificationImageTarget
import quickmatch.QuickMatchNotificationDialog
import app.base.ext.ScreenUtils
import app.util3.AppUtils
import app.util3.JsonUtils
import app.util3.LogManager
import app.util3.write
import app.util3.MmkvStore
import app.util3.NotificationRegistry

/**
 * FirebaseMessagingService runs onMessageReceived off the main thread. That is why every dialog,
 * activity start and event that touches UI below is posted through ThreadUtils.runOnMainThread or
 * runOnUiThread.
 */
class OfoFirebaseService : FirebaseMessagingService() {
    companion object {
        const val launchFlagZero = 0

        private val store = HashMap<String, String>()

        // 拼接非空内容后写入日志
        private fun printLog(tag: String, vararg message: String) {
            val builder = StringBuilder()
            for (line in message) {
                if (!TextUtils.isEmpty(line)) {
                    builder.append(line)
                }
            }
            val text = builder.toString()
            // Nothing is written when the tag is empty or when every fragment was empty. Empty
            // fragments are skipped rather than joined, so "a", "", "b" logs "ab".
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
                write(2, tag, text)
            }
        }

        private fun resolveClickIntent(
            route: String?,
            label: String?,
            msgId: String?,
            renMessageTherefore: RemoteMessage
        ): Intent? {
            if (route.isNullOrEmpty()) return null
            return try {
                val uri = Uri.parse(route)
                // The elvis return leaves the whole function with null when the parsed URI has no
                // path, so no branch runs.
                when (uri.path ?: return null) {
                    "/user/profile" -> {
                        val id = uri.getQueryParameter("user_id")
                        val request = uri.getQueryParameter("friend_request")
                        // Without a user_id no intent is built, so the tap falls back to
                        // MainActivity.
                        if (!id.isNullOrEmpty()) Intent(
                            OfoApp.getApp(),
                            UserInformationActivity::class.java
                        ).apply {
                            putExtra("from", "notificationClick")
                            putExtra("label", label)
                            putExtra("msg_id", msgId)
                            putExtra("id", id)
                            // Only a friend_request of exactly "1" marks the view as a friend
                            // request. Any other value, including a missing one, gives source
                            // "by_push" and request false.
                            putExtra(
                                "source",
                                if (TextUtils.equals("1", request)) "friend_request" else "by_push"
                            )
                            putExtra(
                                "request",
                                TextUtils.equals("1", request)
                            )
                        } else null
                    }

                    "/user/personal" -> Intent(
                        OfoApp.getApp(),
                        ProfileActivity::class.java
                    ).apply {
                        putExtra("from", "notificationClick")
                        putExtra("label", label)
                        putExtra("msg_id", msgId)
                    }

                    "/user/contact" -> {
                        val type = uri.getQueryParameter("type")
                        Intent(OfoApp.getApp(), FriendListActivity::class.java).apply {
                            putExtra("from", "notificationClick")
                            putExtra("type", type)
                            putExtra("label", label)
                            putExtra("msg_id", msgId)
                        }
                    }

                    "/chat/room" -> {
                        // The private-chat target is the gened_id query parameter.
                        // ConversationType is passed as the enum name lowercased with the default
                        // locale.
                        val id = uri.getQueryParameter("gened_id")
                        if (!id.isNullOrEmpty()) Intent(
                            OfoApp.getApp(),
                            OfoConversationActivity::class.java
                        ).apply {
                            putExtra("from", "notificationClick")
                            putExtra("label", label)
                            putExtra("msg_id", msgId)
                            putExtra(
                                "targetId", id
                            )
                            putExtra(
                                "ConversationType",
                                Conversation.ConversationType.PRIVATE.name
                                    .lowercase(Locale.getDefault())
                            )
                        } else null
                    }

                    "/chat/groupRoom" -> {
                        // The group target comes from group_id, and an absent or empty value falls
                        // back to MainActivity just like the private-chat branch.
                        val id = uri.getQueryParameter("group_id")
                        if (!id.isNullOrEmpty()) Intent(
                            OfoApp.getApp(),
                            OfoConversationActivity::class.java
                        ).apply {
                            putExtra("from", "notificationClick")
                            putExtra("label", label)
                            putExtra("msg_id", msgId)
                            putExtra("targetId", id)
                            putExtra(
                                "ConversationType",
                                Conversation.ConversationType.GROUP.name
                                    .lowercase(Locale.getDefault())
                            )
                            // For group chats whose data type is "follow", all extras of the
                            // RemoteMessage's own intent are merged in. This overwrites any
                            // same-named keys set above, such as from or label.
                            val itsRemoteMessage = if (renMessageTherefore.data.isNotEmpty()) {
                                renMessageTherefore.data["type"]
                            } else {
                                ""
                            }
                            if (itsRemoteMessage == "follow") {
                                val intent = renMessageTherefore.toIntent()
                                val followExtras = intent.extras
                                if (followExtras != null) {
                                    putExtras(followExtras)
                                }
                            }
                        } else null
                    }

                    "/party/room" -> {
                        // Party rooms open MainActivity on its "party" page with the party id.
                        // Without party_id the tap falls back to the plain MainActivity intent.
                        val partyId = uri.getQueryParameter("party_id")
                        if (!partyId.isNullOrEmpty()) Intent(
                            OfoApp.getApp(),
                            MainActivity::class.java
                        ).apply {
                            putExtra("from", "notificationClick")
                            putExtra("label", label)
                            putExtra("msg_id", msgId)
                            putExtra("page", "party")
                            putExtra("party_id", partyId)
                        } else null
                    }

                    "/party/like_details" -> {
                        // Opens the Flutter like page. The route extra is a JSON object string
                        // holding only the route name, and this branch attaches no from, label or
                        // msg_id.
                        val intent = Intent(OfoApp.getApp(), CustomFlutterActivity::class.java)
                        intent.putExtra(
                            "route",
                            JsonUtils.toJson(mutableMapOf("route" to FlutterCons.Route.LIKE_PAGE.route))
                        )
                        intent
                    }

                    "/main" -> {
                        val id = uri.getQueryParameter("page")
                        val request = uri.getQueryParameter("friend_request")
                        // A friend_request of "1" opens the request list, using RequestNewActivity
                        // when either config flag is on. Otherwise MainActivity opens, and its
                        // page extra may be null when the URI has no page parameter.
                        if (TextUtils.equals("1", request)) {
                            val activityClass: Class<*> = if (AsrConfig.isVisitorsListNew() || AsrConfig.isMyLikesTabEnabled()) RequestNewActivity::class.java else RequestActivity::class.java
                            Intent(OfoApp.getApp(), activityClass).apply {
                                putExtra("from", "notificationClick")
                                putExtra("label", label)
                                putExtra("msg_id", msgId)
                                putExtra("page", id)
                                putExtra("friend_request", request)
                            }
                        } else {
                            Intent(OfoApp.getApp(), MainActivity::class.java).apply {
                                putExtra("from", "notificationClick")
                                putExtra("label", label)
                                putExtra("msg_id", msgId)
                                putExtra("page", id)
                                putExtra("friend_request", request)
                            }
                        }
                    }

                    else -> null
                }
            } catch (_: Exception) {
                null
            }
        }

        /**
         * Exposed as a static for Java callers; it returns a non-null tap intent for a
         * notification. label and msg_id come from lit_label and push_id, and fall back to empty
         * strings only when the data map is empty. A non-empty map that lacks those keys passes
         * null extras.
         */
        @JvmStatic
        fun buildClickIntent(remoteMessage: RemoteMessage): Intent {
            val route = remoteMessage.data["route"]
            val label = if (remoteMessage.data.isNotEmpty()) {
                remoteMessage.data["lit_label"]
            } else {
                ""
            }
            val msgId = if (remoteMessage.data.isNotEmpty()) {
                remoteMessage.data["push_id"]
            } else {
                ""
            }

            // The fallback is built even when resolveClickIntent succeeds. It carries only from,
            // label and msg_id, so tapping it opens the main screen with no page.
            val mainIntent = Intent(OfoApp.getApp(), MainActivity::class.java).apply {
                putExtra("from", "notificationClick")
                putExtra("label", label)
                putExtra("msg_id", msgId)
            }

            return resolveClickIntent(route, label, msgId, remoteMessage)
                ?: mainIntent
        }

        fun showPushNotification(
            context: OfoFirebaseService, uneExt: String?, msg: String, title: String, content: String
        ) {
            // The tap target depends on the session at the time of display: MainActivity with
            // fromFcm when logged in, otherwise SplashActivity without extras.
            val (isLoggedMemberY, activityClass) = if (LoginModel.hasSession()) {
                Pair(true, MainActivity::class.java)
            } else {
                Pair(false, SplashActivity::class.java)
            }

            val intent = Intent(context, activityClass)
            if (isLoggedMemberY) {
                intent.putExtra("fromFcm", true)
                // Both branches set FLAG_ACTIVITY_NEW_TASK because the intent is started from a
                // service context rather than an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } else {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // Callers pass the avatar URL or image id in uneExt. reportMessage passes its
            // channelId in the msg position.
            if (uneExt.isNullOrEmpty()) {
                //没有图片时，
                ImMessageListener.Companion.NotificationHelper.showNotification(
                    context, title, content, intent, msg, null
                )
            } else {
                val appCtx = OfoApp.getApp()
                // With an image, the notification is posted by NotificationImageTarget once Glide
                // delivers a bitmap sized to 40 dp and circle-cropped. A value not starting with
                // "http" is treated as an image id and appended to the simage path under the
                // ofo.base_url system property or its default.
                Glide.with(appCtx).asBitmap()
                    .override(ScreenUtils.dp2px(OfoApp.getApp(), 40f))
                    .load(
                        if (uneExt.startsWith("http")) uneExt else System.getProperty("ofo.base_url", "https://prod.app.example/") + "api/sns/v1/app/simage/$uneExt"
                    )
                    .transform(AvatarTransformation())
                    .into(NotificationImageTarget(context, title, content, intent, msg))
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val map = remoteMessage.data
        printLog("OfoFirebaseService", "onMessageReceived msg:$map")
        if (map.isNotEmpty()) {
            // Every non-empty data message posts an EmptyMarkerB event before any type-specific
            // handling, including messages that later fall through to the generic path.
            EventHub.getDefault().post(EmptyMarkerB())

            when (map["type"]) {
                "app_grade_push" -> {
                    // The rating prompt needs a current activity, and the push is consumed whether
                    // or not the dialog shows. The interval defaults to 3600 * 24 = 86400 in
                    // TimeUtil.now's units. Because last_show_time defaults to 0, the first
                    // eligible push shows the dialog whenever now exceeds 86400.
                    val currentActivity = ActivityHolder.getCurrentBaseActivity()
                    if (currentActivity != null) {
                        MmkvStore.ensureInitialized()
                        val lasTime = MmkvStore.kv.getLong("last_show_time", 0L)
                        val grade = ConfigCache.getLong(
                            "good_reputation_interval", 3600 * 24L
                        )
                        if (TimeUtil.now() - lasTime > grade) {
                            DialogHelper.show(
                                currentActivity, GoodReputationFragment()
                            )
                            // The show time is saved only after the dialog is shown, so suppressed
                            // pushes do not move the window forward.
                            MmkvStore.putLong(TimeUtil.now(), "last_show_time")
                        }
                    }
                    return
                }

                "friends_application" -> {

                    // The whole data map is round-tripped through JSON into FirebaseMsgBean.
                    // applicant_tag arrives as a nested JSON string, so it is parsed separately
                    // into a TagItem list.
                    val bean = JsonUtils.GSON.fromJson(
                        JsonUtils.toJson(map), FirebaseMsgBean::class.java
                    )
                    if (map.containsKey("applicant_tag")) {
                        bean.applicant_tag_ = JsonUtils.fromJsonList(TagItem::class.java, map["applicant_tag"])
                    }
                    NotificationRegistry.show(bean, object : NotificationDialog.Listener {
                        override fun onAction() {
                            // The message falls back in order: leave_message, then copywriting,
                            // then the localized i_want_to_be_your_friend string.
                            var leaveMessage = bean.leave_message
                            if (leaveMessage.isNullOrEmpty()) {
                                leaveMessage = bean.copywriting
                                if (leaveMessage.isNullOrEmpty()) {
                                    leaveMessage =
                                        OfoApp.getApp().getString(R.string.i_want_to_be_your_friend)
                                }
                            }
                            val intent = Intent().apply {
                                putExtra("id", bean.applicant_user_id)
                                putExtra(
                                    "source", "friend_request_outside"
                                )
                                putExtra("request", true)
                                putExtra(
                                    "action", "click_avatar"
                                )
                                putExtra(
                                    "is_superlike", bean.is_superlike
                                )
                                putExtra("leave_message", leaveMessage)
                                putExtra("tab_type", "outside_true")
                                // NEW_TASK is required because UserInformationActivity is started
                                // with the application context, not an activity.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            UserInformationActivity.start(OfoApp.getApp(), intent)
                        }
                    })
                    AppUtils.vibrate(200L)

                    // After every friend application, FriendRequestNotifier.refreshRunnable is
                    // posted to the main thread, regardless of whether the dialog appears.
                    ThreadUtils.runOnMainThread(FriendRequestNotifier.refreshRunnable)
                    return
                }

                "manga_avatar" -> {
                    val gson = JsonUtils.GSON
                    val bean = gson.fromJson(
                        JsonUtils.toJson(map), FirebaseMsgBean::class.java
                    )
                    // info is itself a JSON string inside the data map, so it is decoded a second
                    // time. avatar_status must be a numeric string; otherwise toInt throws and the
                    // exception leaves onMessageReceived.
                    val info = gson.fromJson(bean.info, AvatarPushInfo::class.java)
                    val status = bean.avatar_status.toInt()
                    // The avatar factory takes the status and the avatar's ids as AvatarPushHolder.
                    val event = AvatarPushHolder()
                    event.index = status
                    event.avatarPushInfo = info
                    EventHub.getDefault().post(event)
                    return
                }

                "2" -> {
                    val bean = JsonUtils.GSON.fromJson(
                        JsonUtils.toJson(map), FirebaseMsgBean::class.java
                    )
                    val inOnConfig =
                        AsrConfig.getBoolean("be_friend_in_app_push", true) // 好友被通过
                    // Skipped when the config be_friend_in_app_push is false, or when the accepted
                    // friend's gened_id equals the current user's own. The push is consumed in
                    // both cases.
                    if (inOnConfig && bean.friend_gened_id != LoginModel.currentUser.gened_id) {
                        NotificationRegistry.show(bean, object : NotificationDialog.Listener {
                            override fun onAction() {
                                // pendingSource is set before the top activity is checked, so it
                                // is assigned even when no conversation screen opens.
                                OfoConversationActivity.pendingSource = "be_passed"
                                val activity = ActivityUtils.getTopActivity()
                                if (activity != null) {
                                    RouteUtils.routeToConversationActivity(
                                        activity,
                                        Conversation.ConversationType.PRIVATE,
                                        bean.friend_gened_id,
                                        Bundle.EMPTY
                                    )
                                }
                            }
                        })
                        AppUtils.vibrate(200L)
                    }
                    return
                }

                "cmd" -> {
                    // With action get_log, logs are uploaded for target_date, which is null when
                    // that key is absent; other actions do nothing. This branch does not return,
                    // so the message continues into the lit_label match and the generic handling
                    // below.
                    when (map["action"]) {
                        "get_log" -> {
                            printLog("OfoFirebaseService", "get_log")
                            LogManager.uploadLog(map["target_date"])
                        }
                    }
                }

                "party_recall_follower" -> {
                    // Requires a current activity and a session. A non-empty route opens that
                    // Flutter route; otherwise the notification payload's image URL, if any, is
                    // opened with ACTION_VIEW. The push is consumed in every case.
                    val currentActivity = ActivityHolder.getCurrentBaseActivity()
                    if (currentActivity != null) {
                        val action = map["route"] ?: ""
                        val redirectUrl = remoteMessage.notification?.imageUrl
                        if (LoginModel.hasSession()) {
                            currentActivity.runOnUiThread {
                                if (action.isNotEmpty()) {
                                    val intent = Intent(currentActivity, CustomFlutterActivity::class.java)
                                    intent.putExtra("route", action)
                                    currentActivity.startActivity(intent)
                                } else if (redirectUrl != null) {
                                    currentActivity.startActivity(Intent(Intent.ACTION_VIEW, redirectUrl))
                                }
                            }
                        }
                    }
                    return
                }

                "notification_capability" -> {
                    val bean = JsonUtils.GSON.fromJson(
                        JsonUtils.toJson(map), NotificationCapabilityBean::class.java
                    )
                    // Payloads about the current user are ignored. For other users the dialog is
                    // never shown over RegisterActivity or without a top activity, yet the phone
                    // still vibrates in those cases.
                    if (bean.user_id != LoginModel.currentUser.user_id) {
                        val handler = NotificationClickHandler(bean)
                        val activity = ActivityUtils.getTopActivity()
                        if (activity != null && activity !is RegisterActivity) {
                            ThreadUtils.runOnMainThread {
                                NotificationDialog.show(activity, bean, handler)
                            }
                        }
                        AppUtils.vibrate(200L)
                    }
                    return
                }

                "quickmatch_push" -> {
                    val quickMatchBean = JsonUtils.GSON.fromJson(
                        JsonUtils.toJson(map), QuickMatchBean::class.java
                    )
                    // The tip message is sent for every quickmatch push. The dialog is added only
                    // when the app is in the foreground with MainActivity on top showing its "im"
                    // page.
                    QuickMatchNotificationDialog.QuickMatchHelper.sendQuickMatchTipMessage(quickMatchBean)
                    if (OfoApp.isForeground && ActivityUtils.getTopActivity() != null
                        && ActivityUtils.getTopActivity() is MainActivity
                        && MainActivity.currentPage == "im"
                    ) {
                        // The dialog runs directly when already on the main thread and is posted
                        // there otherwise.
                        if (Thread.currentThread() != Looper.getMainLooper().thread) {
                            ThreadUtils.runOnMainThread {
                                QuickMatchNotificationDialog.QuickMatchHelper.showQuickMatchDialog(quickMatchBean)
                            }
                        } else {
                            QuickMatchNotificationDialog.QuickMatchHelper.showQuickMatchDialog(quickMatchBean)
                        }
                    }
                    AppUtils.vibrate(200L)
                    return
                }
            }

            // The second dispatch keys on lit_label. Each branch returns only after its try block
            // completes, so a parse exception, or a backgrounded app for ofo_super_like, falls
            // through to the generic handling below.
            when (map["lit_label"]) {


                "ofo_cp_inparty" -> {

                    try {
                        val cpVirtualUserInfo = map["cp_virtual_user_info"]
                        val userInfo = JsonUtils.GSON.fromJson(
                            cpVirtualUserInfo, UserInfo::class.java
                        )
                        val cpNowPartyInfo = map["cp_now_party_info"]
                        val evbeRo = JsonUtils.GSON.fromJson(
                            cpNowPartyInfo, EvbeRo::class.java
                        )
                        // The reason text is a fixed English string and replaces any value carried
                        // in the payload.
                        evbeRo.rec_reason_desc = "Your couple is in the room now"
                        // Invites are posted only while the app is in the foreground. A background
                        // cp-in-party push is still consumed by the return below.
                        if (OfoApp.isForeground) {
                            val invite = RoomInviteInfo(
                                evbeRo, userInfo, System.currentTimeMillis(), "fcm"
                            )
                            ThreadUtils.runOnMainThread {
                                EventHub.getDefault().post(invite)
                            }
                        }
                        return
                    } catch (ignored: Exception) {

                    }
                }

                "ofo_cp_online" -> {

                    try {
                        val cpVirtualUserInfo = map["virtual_user_info"]
                        val userInfo = JsonUtils.GSON.fromJson(
                            cpVirtualUserInfo, UserInfo::class.java
                        )
                        // An absent or empty msg falls back to the fixed English online text,
                        // which is used only by the in-app card.
                        var message = map["msg"]
                        if (message.isNullOrEmpty()) {
                            message = "Your couple is online now!"
                        }
                        if (OfoApp.isForeground) {
                            //app 在前台的时候，展示 app内弹窗
                            val currentActivity = ActivityHolder.getCurrentBaseActivity()
                            if (currentActivity != null) {
                                ThreadUtils.runOnMainThread {
                                    CpOnlineCardDialog.show(currentActivity, userInfo, message)
                                }
                            }
                        } else {
                            //app 在后台的时候，展示通知
                            val route = map["route"]
                            val activityClass: Class<*>
                            val content = map["content"]
                            val intent: Intent
                            // The background notification tap opens MainActivity with fromFcm and
                            // the route when a session exists, otherwise SplashActivity without
                            // the route.
                            if (LoginModel.hasSession()) {
                                activityClass = MainActivity::class.java
                                intent = Intent(this, activityClass)
                                intent.putExtra("fromFcm", true)
                                intent.putExtra("route", route)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            } else {
                                activityClass = SplashActivity::class.java
                                intent = Intent(this, activityClass)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            // The image is resolved as in showPushNotification: an http value is
                            // used as is, anything else becomes an simage path. The notification
                            // is posted by CoupleOnlineImageTarget, with empty content when none
                            // was sent.
                            Glide.with(OfoApp.getApp()).asBitmap()
                                .override(
                                    ScreenUtils.dp2px(
                                        OfoApp.getApp(), 40f
                                    )
                                )
                                .load(
                                    if (userInfo.avatar.startsWith("http")
                                    ) {
                                        userInfo.avatar
                                    } else {
                                        System.getProperty("ofo.base_url", "https://prod.app.example/") + "api/sns/v1/app/simage/${userInfo.avatar}"
                                    }
                                )
                                .transform(AvatarTransformation())
                                .into(CoupleOnlineImageTarget(this, content ?: "", intent))
                        }
                        return
                    } catch (ignored: Exception) {
                    }
                }

                "ofo_super_like" -> {
                    try {
                        // Missing applicant fields become empty strings, so the Flutter dialog
                        // always receives non-null avatar, nickname, title and id.
                        val avatar = map["applicant_avatar"] ?: ""
                        val id = map["applicant_gened_id"] ?: ""
                        val title = map["title"] ?: ""
                        val content = map["content"]
                        val nickname = map["applicant_nickname"] ?: ""

                        // Only the foreground case returns. In the background this push falls
                        // through to the generic notification handling below.
                        if (OfoApp.isForeground) {
                            val bean = SuperLikeFireBaseBean(avatar, nickname, title, id)
                            val currentActivity = ActivityUtils.getTopActivity()
                            // The dialog page is never opened over RegisterActivity or when there
                            // is no top activity, but the push is still consumed.
                            if (currentActivity != null && currentActivity !is RegisterActivity) {
                                ThreadUtils.runOnMainThread {
                                    val flutterIntent = Intent(
                                        currentActivity, CustomFlutterActivity::class.java
                                    )
                                    // The route extra is a JSON object whose initData is itself a
                                    // JSON string of the bean, so the bean is encoded twice.
                                    flutterIntent.putExtra(
                                        "route", JsonUtils.toJson(
                                            mutableMapOf(
                                                "route" to FlutterCons.Route.DIALOG_PAGE.route,
                                                "pageType" to "SuperLike",
                                                "initData" to JsonUtils.toJson(bean)
                                            )
                                        )
                                    )
                                    currentActivity.startActivity(flutterIntent)
                                }
                            }
                            return
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }



        // Any message still here with a notification payload is posted on the default channel,
        // with the tap intent from buildClickIntent. Processing then continues, so the same
        // message may also reach the Rong handling below.
        val notification = remoteMessage.notification
        if (notification != null) {
            val intent = buildClickIntent(remoteMessage)
            val channel = NotificationRegistry.defaultChannel()
            NotificationRegistry.send(
                OfoApp.getApp(),
                notification.title,
                notification.body,
                intent,
                channel
            )
            AppUtils.vibrate(200L)
        }


        printLog("onMessageReceived", "raw: ${remoteMessage.data}")
        val data = remoteMessage.data
        // Partner-app builds drop Rong messages for private chats and for group chats whose
        // targetId starts with "love". A parse failure, such as a missing message or rc object,
        // skips this check instead of dropping the message.
        if (OfoApp.isPartnerAppSource()) {
            try {
                val jsonObject = JSONObject(data).optString("message")//信息
                val messageObject = JSONObject(jsonObject)
                val str =
                    messageObject.getJSONObject("rc").optString("conversationType")
                val conversationType = str.toInt()
                val targetId =
                    messageObject.getJSONObject("rc").optString("targetId")
                if (conversationType == Conversation.ConversationType.PRIVATE.value || (conversationType == Conversation.ConversationType.GROUP.value && targetId.startsWith("love"))) {
                    printLog(
                        "OfoFirebaseService", "onMessageReceived intercept by PARTNER APP"
                    )
                    return
                }
            } catch (ignored: Exception) {
            }
        }
        try {
            // This path needs Android 12 (API 31) or later, the call_notification_show config
            // enabled, and USE_FULL_SCREEN_INTENT granted. When the nested appData type is
            // ofo_call, a call notification opening MediaCallActivity for targetId is posted and
            // handling stops.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (AsrConfig.getBoolean("call_notification_show", true)
                    && OfoApp.getApp().checkSelfPermission(android.Manifest.permission.USE_FULL_SCREEN_INTENT) == PackageManager.PERMISSION_GRANTED
                ) {
                    val data = remoteMessage.data
                    val jsonObject = JSONObject(data).optString("message")//信息
                    val messageObject = JSONObject(jsonObject)
                    val targetId =
                        messageObject.getJSONObject("rc").optString("targetId")
                    val appData =
                        AppUtils.jsonToMap(messageObject.optString("appData").toString())
                    val callParams = AppUtils.jsonToMap(appData["params"])
                    if (appData["type"] == "ofo_call") {
                        // The notification id is the millisecond clock truncated to its low 32
                        // bits, so it can be negative and repeats about every 49.7 days.
                        val id = System.currentTimeMillis()
                            .toInt()
                        NotificationRegistry.sendCall(
                            id,
                            callParams["avatar"] ?: "",
                            callParams["name"] ?: "",
                            MediaCallActivity.createIntent(
                                Utils.getApp(),
                                targetId,
                                2,
                                true
                            )
                        )
                        return
                    }
                }
            }
        } catch (ignored: Exception) {
            // Any exception in this block ends handling here. When the conditions above hold, that
            // includes a message without a parsable "message" JSON, so neither reportMessage nor
            // the Rong hand-off runs for it.
            return
        }

        // With fcm_push_use_rong false (the default), the message goes to reportMessage on a
        // GlobalScope coroutine that is not tied to the service's lifetime. With true, the title
        // and content are rewritten and the JSON is passed straight to the Rong push SDK.
        val needUseRongPush = AsrConfig.getBoolean(
            "fcm_push_use_rong", false
        )
        if (!needUseRongPush) {
            GlobalScope.launch { reportMessage(remoteMessage) }
        } else {
            try {
                val data = remoteMessage.data
                val jsonObject = JSONObject(data).optString("message")
                // willSend stays the unmodified message string when the rewrite does not apply or
                // its parsing throws.
                var willSend = jsonObject
                //需要处理 融云原生自带的 fromUserName，如果有title，那么fromUserName替换title,且去掉content 开头的fromUserName
                try {
                    val messageObject = JSONObject(jsonObject)
                    val title = messageObject.optString("title")
                    val fromUserName = messageObject.optString("fromUserName")
                    var content = messageObject.optString("content")
                    // Example: title "Team", fromUserName "Ann" and content "Ann:hi" give title
                    // "Ann" and content "hi". replace removes every "Ann:" in the content, not
                    // only the leading one, and content not starting with "Ann" is left unchanged.
                    if (!TextUtils.isEmpty(title) && title.isNotEmpty() && !TextUtils.isEmpty(
                            fromUserName
                        ) && fromUserName.isNotEmpty() && title != fromUserName
                    ) {
                        if (content.startsWith(fromUserName)) {
                            messageObject.put("title", fromUserName)
                            if (content.startsWith(fromUserName)) {
                                content = content.replace("$fromUserName:", "")
                                messageObject.put("content", content)
                            }
                            willSend = messageObject.toString()
                        }
                    }
                } catch (ignored: Exception) {
                }
                // 交给融云处理
                PushManager.getInstance()
                    .onPushRawData(this, PushType.GOOGLE_FCM, willSend)
            } catch (e: Exception) {
                LogManager.debug(
                    "onMessageReceived", e.toString()
                )
            }
        }
    }


    /**
     * Fetches the sender's or group's info so the notification can show an avatar. Parsing happens
     * first: any failure there is logged and the push is dropped without a notification. A message
     * without an rc object goes unmodified to the Rong SDK.
     */
    private suspend fun reportMessage(remoteMessage: RemoteMessage) {
        var msg = ""
        var messageObject = JSONObject()
        var fromUserId = ""
        var title = ""
        var content = ""
        var channelId = ""
        var conversationType = 0
        var targetId = ""
        try {
            val data = remoteMessage.data
            val jsonObject = JSONObject(data)
            msg = jsonObject.optString("message")//信息
            messageObject = JSONObject(msg)
            fromUserId = messageObject.optString("fromUserId")
            val rcObj = messageObject.optJSONObject("rc") ?: run {
                PushManager.getInstance()
                    .onPushRawData(this, PushType.GOOGLE_FCM, msg)
                return
            }
            // conversationType must be a numeric string; an empty or non-numeric value throws and
            // ends the parse stage.
            conversationType = rcObj.optString("conversationType").toInt()
            targetId = rcObj.optString("targetId")

            title = messageObject.optString("title")
            val fromUserName = messageObject.optString("fromUserName")
            content = messageObject.optString("content")
            //需要处理 融云原生自带的 fromUserName，如果有title，那么fromUserName替换title,且去掉content 开头的fromUserName
            if (!TextUtils.isEmpty(title) && title.isNotEmpty() && !TextUtils.isEmpty(
                    fromUserName
                ) && fromUserName.isNotEmpty() && title != fromUserName
            ) {
                // This applies the same title and content rewrite as the Rong branch in
                // onMessageReceived, and also updates the local title used for display.
                if (content.startsWith(fromUserName)) {
                    title = fromUserName
                    messageObject.put("title", fromUserName)
                    if (content.startsWith(fromUserName)) {
                        content = content.replace("$fromUserName:", "")
                        messageObject.put("content", content)
                    }
                }
            }

            // The channel comes from the message's channelId, falling back to the Rong SDK's
            // default channel when it is empty.
            channelId = messageObject.optString("channelId")
            if (channelId.isEmpty()) {
                channelId = RongNotificationHelper.getDefaultChannelId()
            }

        } catch (e: Exception) {
            LogManager.debug(
                "onMessageReceived", "send $e",
            )
            return
        }
        try {
            val userInfo: UserInfo
            // Group chats whose targetId does not start with "love" are looked up through PartyApi
            // by group id. Every other conversation looks up the sender by fromUserId. When the
            // response holds no entry for the key, the parsed message goes to the Rong SDK
            // instead.
            if (conversationType == Conversation.ConversationType.GROUP.value && !targetId.startsWith(
                    "love"
                )
            ) {
                // 群聊天
                val partyResult = ApiService.api.create(PartyApi::class.java).getGroupsPartyInfo(
                        mutableMapOf("group_ids" to listOf(targetId))
                    ).data
                val info = partyResult?.get(targetId)
                if (info == null) {
                    PushManager.getInstance()
                        .onPushRawData(
                            this,
                            PushType.GOOGLE_FCM,
                            msg
                        )
                    return
                }
                userInfo = info
            } else {
                val result = ApiService.api.create(SnsApi::class.java).getUserInfosByGenedIds(
                        mapOf("gened_ids" to listOf(fromUserId))
                    ).data
                val info = result?.get(fromUserId)
                if (info == null) {
                    PushManager.getInstance()
                        .onPushRawData(
                            this,
                            PushType.GOOGLE_FCM,
                            msg
                        )
                    return
                }
                userInfo = info
            }
            if (conversationType == Conversation.ConversationType.GROUP.value && !targetId.startsWith(
                    "love"
                )
            ) {
                // For those groups the title becomes the fetched info's nickname, or empty when it
                // is null. An empty title then routes the message to the Rong SDK below.
                title = userInfo.nickname ?: ""
                messageObject.put("title",title)
            }
            val avatar = userInfo.avatar
            // The avatar is stored as fromUserPo in messageObject, so the catch block below can
            // reuse it. msg now holds the enriched JSON that the Rong SDK receives when the
            // message is not shown directly.
            msg = messageObject.put("fromUserPo", avatar).toString()
            LogManager.debug(
                "onMessageReceived", "msg: $msg"
            )
            // When title or content is empty, the Rong SDK renders the message; otherwise
            // showPushNotification shows it with the avatar.
            if (title.isEmpty() || content.isEmpty()) {
                PushManager.getInstance()
                    .onPushRawData(this, PushType.GOOGLE_FCM, msg)
            } else {
                showPushNotification(
                    this,
                    avatar ?: "",
                    channelId,
                    title,
                    content
                )
            }
        } catch (failure: Throwable) {
            // Catching Throwable covers network and display failures as well as errors. Groups
            // then get a plain notification through NotificationRegistry.send. Other chats go
            // through showPushNotification with whatever fromUserPo was stored; optString gives an
            // empty string if the lookup never finished, so no image is loaded.
            try {
                LogManager.debug(
                    "onMessageReceived", "error ${failure.message}"
                )
                if (conversationType == Conversation.ConversationType.GROUP.value && !targetId.startsWith(
                        "love"
                    )
                ) {
                    // The tap target mirrors showPushNotification: MainActivity with fromFcm when
                    // a session exists, otherwise SplashActivity, both with NEW_TASK.
                    val (hasSession, activityClass) = if (LoginModel.hasSession()) {
                        Pair(true, MainActivity::class.java)
                    } else {
                        Pair(false, SplashActivity::class.java)
                    }

                    val intent = Intent(this, activityClass)
                    if (hasSession) {
                        intent.putExtra("fromFcm", true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    } else {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    if (title.isEmpty() || content.isEmpty()) {
                        PushManager.getInstance()
                            .onPushRawData(this, PushType.GOOGLE_FCM, msg)
                    } else {
                        NotificationRegistry.send(
                            this,
                            title,
                            content,
                            intent,
                            channelId
                        )
                    }
                } else {
                    if (title.isEmpty() || content.isEmpty()) {
                        PushManager.getInstance().onPushRawData(this, PushType.GOOGLE_FCM, msg)
                    } else {
                        val url = messageObject.optString("fromUserPo")
                        showPushNotification(this, url, channelId, title, content)
                    }
                }
            } catch (e: Exception) {
                LogManager.debug(
                    "onMessageReceived", "send $e"
                )
            }
        }
    }

    /**
     * Uploads the token and tracks an fcm_check analytics event carrying the token. runCatching
     * makes the result either a success or a failure, so exactly one of the two events fires per
     * call.
     */
    private suspend fun reportNewToken(token: String) {
        val tokenResult = runCatching {
            ApiService.api.create(OfoApiService::class.java).uploadFirebaseToken(
                    mapOf("token" to token)
                )
        }

        if (tokenResult.isSuccess) {
            GAEvent("fcm_check").apply {
                putString("action", "report_success_new_token")
                putString("token", token)
            }.track()
        }
        if (tokenResult.isFailure) {
            GAEvent("fcm_check").apply {
                putString("action", "report_fail_new_token")
                putString("token", token)
            }.track()
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // The token is uploaded only when a session exists, while the Rong push SDK receives every
        // new token regardless of login state.
        if (LoginModel.hasSession()) {
            GlobalScope.launch {
                reportNewToken(newToken)
            }
        }
        printLog("UniFirebaseService", "on NewToken:$newToken")
        PushManager.getInstance()
            .onReceiveToken(this, PushType.GOOGLE_FCM, newToken)
    }
}
