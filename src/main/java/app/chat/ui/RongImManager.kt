/*
 * Sets up the Rong IM SDK and manages the app's one connection to it. init configures push,
 * listeners, conversation-list and message providers, routed activities and custom message types;
 * connect then opens the connection with a token and records its progress in connectionState,
 * which both isConnected and connect's own guard read. The connect callbacks send analytics and
 * tracing, post EventBus events on success and on database open, and on failure schedule delayed
 * retries, re-running init after an IPC disconnect. refreshUserInfo copies a logged-in user's
 * profile into a local cache and, only when something changed, into the SDK's user cache.
 */
package app.chat.ui

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import analytics.GAEvent
import app.base.DeviceInfo
import app.chat.ActivityConversationFilter
import app.chat.ConnectionStatusHandler
import app.chat.ConversationBehaviorListener
import app.chat.ConversationClickHandler
import app.chat.ConversationImageEngine
import app.chat.GroupMembersProvider
import app.chat.ImMessageListener
import app.chat.NotificationInterceptor
import app.chat.OfoUserInfoProvider
import app.chat.PushEventHandler
import app.chat.SendEventListener
import app.chat.SendInterceptor
import app.chat.provider.ActivityNoticeProvider
import app.chat.provider.BirthdayTipProvider
import app.chat.provider.FriendGreetingProvider
import app.chat.provider.LikeAvatarMessageProvider
import app.chat.provider.LoveCertificateMessageProvider
import app.chat.provider.LoveLetterMessageProvider
import app.chat.provider.OfficialMessageProvider
import app.chat.provider.OfoGroupSystemMessageProvider
import app.chat.provider.PartyInviteMessageProvider
import app.chat.provider.ProfileImproveMessageProvider
import app.chat.provider.ReplyRequestMessageProvider
import app.chat.provider.SendAvatarCardMessageProvider
import app.chat.provider.ShareActivityMessageProvider
import app.chat.provider.SuperLikeTipMessageProvider
import app.chat.provider.UniShareMessageProvider
import app.chat.provider.UploadPhotoMessageProvider
import app.chat.provider.VoiceCallMessageProvider
import app.chat.provider.WebShareMessageProvider
import app.chat.provider2.GiftMessageProvider
import app.chat.provider2.HqVoiceItemProvider
import app.chat.provider2.ImageItemProvider
import app.chat.provider2.TextItemProvider
import app.chat.ui2.ActivityCenterViewProvider
import app.chat.ui2.AdRewardViewProvider
import app.config3.ConfigCache
import app.config3.SecondaryNameCache
import app.core2.ThreadUtils
import app.trace.Tracing
import app.util3.JsonUtils
import app.util3.MmkvStore
import app.util3.ReportToFeishuCoroutine
import app.util3.logMessage
import app.util3.write
import chat.quickmatch.view.QuickMatchStartProvider
import chat.quickmatch.view.QuickMatchSuccessProvider
import chat.quickmatch.view.QuickMatchTipProvider
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoRongWebviewActivity
import com.sylabex.ofo.business.chat.message.ActivityNoticeMessage
import com.sylabex.ofo.business.chat.message.BirthdayTipMessage
import com.sylabex.ofo.business.chat.message.CmdMessage
import com.sylabex.ofo.business.chat.message.FriendGreeting
import com.sylabex.ofo.business.chat.message.IMGiftMessage
import com.sylabex.ofo.business.chat.message.LikeAvatarMessage
import com.sylabex.ofo.business.chat.message.LoveCertificateMessage
import com.sylabex.ofo.business.chat.message.LoveLetterMessage
import com.sylabex.ofo.business.chat.message.OfoGroupSystemMessage
import com.sylabex.ofo.business.chat.message.OfoOfficialMessage
import com.sylabex.ofo.business.chat.message.PartyInviteMessage
import com.sylabex.ofo.business.chat.message.ProfileImproveMessage
import com.sylabex.ofo.business.chat.message.ReceiveRoomInviteMessage
import com.sylabex.ofo.business.chat.message.ReplyRequestMessage
import com.sylabex.ofo.business.chat.message.SendAvatarCardMessage
import com.sylabex.ofo.business.chat.message.ServerCmdMessage
import com.sylabex.ofo.business.chat.message.ShareActivityMessage
import com.sylabex.ofo.business.chat.message.SuperLikeTipMessage
import com.sylabex.ofo.business.chat.message.UniShareMessage
import com.sylabex.ofo.business.chat.message.UploadPhoto
import com.sylabex.ofo.business.chat.message.VoiceCallMessage
import com.sylabex.ofo.business.chat.message.WebShareMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchStartMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchSuccessMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchTipMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.match.MatchMessageContent
import events.ImConnectedEvent
import im.model.ImDatabaseOpenedEvent
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.extension.RongExtensionManager
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider
import io.rong.imkit.conversation.messgelist.provider.VoiceMessageItemProvider
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imkit.widget.adapter.ProviderManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.UserInfo
import io.rong.push.RongPushClient
import io.rong.push.core.PushUtils
import io.rong.push.pushconfig.PushConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * IM 段面相关 init 处理
 */
object RongImManager {
    /**
     * Values held in connectionState: nothing attempted yet, an attempt in flight, the last
     * attempt failed, and connected. Only CONNECTING and SUCCESS block a new connect call; NONE
     * and ERROR let it proceed.
     */
    private const val CONNECTION_CONNECT_NONE = 0
    private const val CONNECTION_CONNECTING = 1
    private const val CONNECTION_CONNECT_ERROR = 2
    private const val CONNECTION_CONNECT_SUCCESS = 3

    var initialized = false

    @JvmStatic
    var imEnabled = false

    /**
     * Failure count for the error callback: it schedules retries only while the count is below 3,
     * sends the one-time report and raises it to 4 when it equals 3, and does nothing after that;
     * onSuccess resets it to 0.
     */
    var retryCount = 0

    /**
     * connect sets this to CONNECTING before calling the SDK, then its callbacks set SUCCESS on
     * success or on an existing-connection error, and ERROR on any other error.
     */
    var connectionState: Int =
        CONNECTION_CONNECT_NONE

    @JvmStatic
    var connectionStatus: RongIMClient.ConnectionStatusListener.ConnectionStatus? = null

    /**
     * Becomes true when the local IM database opens without error or when the SDK reports an
     * existing connection; a plain onSuccess does not set it, and nothing here clears it.
     */
    var connectedOnce = false

    /**
     * Lazily created single instances, so each init call removes and re-adds the very same
     * listener objects and keeps one registration even when init runs again after an IPC
     * disconnect.
     */
    private val receiveListener by lazy { ImMessageListener() }
    private val sendEventListener by lazy { SendEventListener() }

    @JvmStatic
    fun isConnected(): Boolean {
        // True only in the SUCCESS state; an attempt that is still CONNECTING, or one that failed,
        // reports false.
        return connectionState == CONNECTION_CONNECT_SUCCESS
    }


    /**
     * Starts one connection attempt unless the token is empty or an attempt is already connecting
     * or connected. Calls with fromLazyLoad are ignored until a connect has succeeded while lazy
     * loading was enabled. For example, with enable_im_lazy_load true and connect_im_v2 still
     * false, connect(token, true) returns at once, while connect(token, false) proceeds and on
     * success sets connect_im_v2, so later lazy calls go through.
     */
    @JvmStatic
    fun connect(token: String, fromLazyLoad: Boolean) {
        // A repeat call while CONNECTING or SUCCESS just returns, so two callers cannot start
        // parallel attempts; an empty token also returns, with the extra tracking and logout below
        // when a session exists.
        if (token.isEmpty() || connectionState == CONNECTION_CONNECT_SUCCESS || connectionState == CONNECTION_CONNECTING) {
            val loginSource = LoginModel.loginSource
            // 已登录但 token 为空时上报并退出登录
            if (LoginModel.hasSession() && token.isEmpty()) {
                GAEvent("rong_token_is_empty")
                    .track2()
                LoginModel.logoutSilently()
            }
            return
        }
        // Lazy loading counts as enabled when the config key is missing.
        val enable = ConfigCache.getBoolean("enable_im_lazy_load", true)
        if (enable && fromLazyLoad
            && MmkvStore.getBoolean("connect_im_v2", false).not()
        ) {
            return
        }
        // Set before the SDK call so that a second connect arriving before any callback is turned
        // away by the guard above.
        connectionState = CONNECTION_CONNECTING
        GAEvent("start_rongyun_connect").apply {
            putString("token", token)
        }.track2()

        // The span is ended with OK status in onSuccess and with ERROR status in onError; the safe
        // calls allow for a null span.
        val span = Tracing.startSpan("")
        RongIM.connect(token, object : RongIMClient.ConnectCallback() {

            override fun onSuccess(userId: String?) {
                // The state is marked connected and ImConnectedEvent is posted before the user
                // setup below, so subscribers already see isConnected() as true.
                connectionState = CONNECTION_CONNECT_SUCCESS
                org.greenrobot.eventbus.EventBus.getDefault().post(ImConnectedEvent())
                val logText = StringBuilder().apply {
                    val part = "$userId-> Rongyun Login success~!"
                    if (!TextUtils.isEmpty(part)) {
                        append(part)
                    }
                }.toString()
                if (!TextUtils.isEmpty("") && !TextUtils.isEmpty(logText)) {
                    write(2, "", logText)
                }
                // Seeds the SDK's current-user record from LoginModel: gened_id as the IM user id,
                // the nickname, and a portrait URI built from the ofo.base_url system property (or
                // its default) plus a path ending in the user's uid and .png; extra carries the
                // whole user as JSON.
                RongUserInfoManager.getInstance().currentUserInfo = UserInfo(
                    LoginModel.currentUser.gened_id,
                    LoginModel.currentUser.nickname,
                    Uri.parse(System.getProperty("ofo.base_url", "https://cdn.example/") + "api/sns/v1/app/simage/${LoginModel.currentUser.uid}.png")
                ).also {
                    it.extra = JsonUtils.toJson(LoginModel.currentUser)
                }

                // A success clears the failure count, so a later outage gets a fresh round of
                // retries and its own report.
                retryCount = 0
                GAEvent("rongyun_connect_success").apply {
                    putString("token", token)
                }.track2()

                // Records that a connection has succeeded, which is what later lets fromLazyLoad
                // calls through; with lazy loading disabled the stored flag is left as it is.
                if(ConfigCache.getBoolean("enable_im_lazy_load", true)){
                    MmkvStore.putBoolean("connect_im_v2", true)
                }
                span?.apply {
                    setAttribute("error_code", 0L)
                    setStatus(io.opentelemetry.api.trace.StatusCode.OK)
                    end()
                }

            }

            override fun onError(code: RongIMClient.ConnectionErrorCode?) {
                span?.apply {
                    // The error code is stored as a string attribute here, unlike the numeric 0
                    // set on success.
                    setAttribute("error_code", code?.value?.toString() ?: "")
                    setStatus(io.opentelemetry.api.trace.StatusCode.ERROR)
                    end()
                }
                logMessage("", "$code-> Rongyun Login error~!")
                // An existing connection is handled as success: the state becomes SUCCESS and
                // connectedOnce becomes true. Unlike onSuccess, this path posts no
                // ImConnectedEvent, does not set the current user info and does not reset
                // retryCount.
                if (RongIMClient.ErrorCode.RC_CONNECTION_EXIST.value == code?.value) {
                    // 已存在连接，按连接成功处理
                    GAEvent("rongyun_connect_success").apply {
                        putString("token", token)
                    }.track2()
                    connectionState = CONNECTION_CONNECT_SUCCESS

                    connectedOnce = true
                    return
                }

                // Any other error moves the state to ERROR, which reopens the guard in connect so
                // that a scheduled retry or another caller can try again.
                connectionState = CONNECTION_CONNECT_ERROR

                GAEvent("rongyun_connect_error").apply {
                    putString("token", token)
                    // A null error code is tracked as -999.
                    putInt(code?.value ?: -999, "error_code")
                    putString("error_name", code?.name)
                }.track2()

                // While fewer than three failures are counted, a retry is scheduled. An
                // IPC_DISCONNECT first drops the SDK connection and re-runs init, which rebuilds
                // the configuration and re-registers the same listeners, before the delayed
                // runnable is posted.
                if (retryCount < 3) {
                    if (RongIMClient.ErrorCode.IPC_DISCONNECT.value == code?.value) {
                        RongIM.getInstance().disconnect()
                        init(OfoApp.getAppContext())
                    }
                    // After 3000 ms, a StringTaskRunnable built from the token and the value 2
                    // runs on the main thread.
                    ThreadUtils.runOnMainThreadDelayed(3000L, app.ui4.StringTaskRunnable(token, 2))
                } else if (retryCount == 3) {
                    GlobalScope.launch(block = ReportToFeishuCoroutine(mapOf<String, Any?>(
                        "type" to "",
                        "ConnectionErrorCode.value" to (code?.value ?: ""),
                        "ConnectionErrorCode.name" to (code?.name ?: ""),
                        "rongToken" to token,
                    ).toMutableMap().apply {
                        put("gened_id", LoginModel.currentUser.gened_id)
                        put("appVersion", DeviceInfo.appVersionName ?: "")
                    }, null))
                    retryCount++

                    GAEvent("retry_connect_3_times_error").apply {
                        putInt(code?.value ?: -999, "error_code")
                        putString("error_name", code?.name)
                        putString("token", token)
                    }.track2()

                }

            }

            // A DATABASE_OPEN_ERROR is reported and tracked, then the method returns without
            // setting connectedOnce or posting ImDatabaseOpenedEvent; any other status, including
            // null, counts as opened.
            override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus?) {
                if (status == RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_ERROR) {
                    GlobalScope.launch(block = ReportToFeishuCoroutine(mapOf<String, Any?>(
                        "type" to "",
                        "DatabaseOpenStatus.name" to status.name,
                        "DatabaseOpenStatus.value" to status.value,
                    ).toMutableMap().apply {
                        put("gened_id", LoginModel.currentUser.gened_id)
                        put("appVersion", DeviceInfo.appVersionName ?: "")

                    }, null))
                    GAEvent("open_rong_data_base_error").apply {
                        putString("token", token)
                    }.track2()
                    return
                }

                connectedOnce = true
                org.greenrobot.eventbus.EventBus.getDefault().post(ImDatabaseOpenedEvent())
            }

        })
    }


    /**
     * 初始化融云
     */
    @JvmStatic
    fun init(context: Application) {
        // 设置融云服务器地址
        RongIMClient.setServerInfo("", "")
        // 配置推送，Google Play 服务可用时启用 FCM
        val pushConfig: PushConfig =
            PushConfig.Builder().enableFCM(PushUtils.checkPlayServices(context) == 0L).build()
        RongPushClient.setPushConfig(pushConfig)
        // 删除远程消息
        RongConfigCenter.conversationConfig().isNeedDeleteRemoteMessage = true
        //初始化融云
        RongIM.init(context, "")
        //消息推送
        RongPushClient.setPushEventListener(PushEventHandler())
        // 设置连接状态监听
        RongIM.setConnectionStatusListener(
            ConnectionStatusHandler()
        )
        // 消息接收监听（重新初始化时先移除，避免重复注册）
        IMCenter.getInstance().removeOnReceiveMessageListener(receiveListener)
        RongIM.addOnReceiveMessageListener(receiveListener)
        // 事件监听
        IMCenter.getInstance().removeMessageEventListener(sendEventListener)
        IMCenter.getInstance().addMessageEventListener(sendEventListener)
        // 设置用户信息提供者
        RongUserInfoManager.getInstance().setUserInfoProvider(OfoUserInfoProvider(), true)
        // 设置群组成员信息提供者。此方法是新增群成员@功能需要设置的接口
        RongIM.getInstance().setGroupMembersProvider(GroupMembersProvider())
        // 消息拦截
        IMCenter.getInstance().setMessageInterceptor(SendInterceptor().apply {
            markId = ""
        })
        // 通知拦截
        RongConfigCenter.notificationConfig().interceptor = NotificationInterceptor()

        // 配置会话列表
        val providerManager: ProviderManager<BaseUiConversation> =
            RongConfigCenter.conversationListConfig().providerManager


        //取消消息引用功能
        RongConfigCenter.featureConfig().enableReference(false)
        //取消阅后即焚功能
        RongConfigCenter.featureConfig().enableDestruct(false)

        // Private conversations are drawn by ConversationItemProvider in place of the SDK's
        // PrivateConversationProvider; the four providers added after it extend the list with
        // further item kinds.
        providerManager.replaceProvider(PrivateConversationProvider::class.java, ConversationItemProvider())

        providerManager.addProvider(PartyRecProvider())
        providerManager.addProvider(ActivityCenterViewProvider())
        providerManager.addProvider(AdRewardViewProvider())
        providerManager.addProvider(PartyRecConversationProvider())

        //会话页面
        RouteUtils.registerActivity(
            RouteUtils.RongActivityType.ConversationActivity,
            OfoConversationActivity::class.java
        )
        //网页页面
        RouteUtils.registerActivity(
            RouteUtils.RongActivityType.RongWebViewActivity,
            OfoRongWebviewActivity::class.java
        )

        //处理会话列表的点击
        RongConfigCenter.conversationListConfig().setBehaviorListener(
            ConversationBehaviorListener())

        //会话监听事件
        RongConfigCenter.conversationConfig().conversationClickListener = ConversationClickHandler()
        RongConfigCenter.conversationConfig().isNeedDeleteRemoteMessage = true // 删除远程消息
        RongConfigCenter.conversationConfig().setShowNewMessageBar(false) //不显示新消息通知
        RongConfigCenter.conversationConfig().isShowMoreClickAction = false // 隐藏工具栏展开 更多 按钮
        // 自定义 文本，图片，语音，高清语音消息样式
        RongConfigCenter.conversationConfig().replaceMessageProvider(
            TextMessageItemProvider::class.java,
            TextItemProvider()
        )
        RongConfigCenter.conversationConfig().replaceMessageProvider(
            io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider::class.java,
            ImageItemProvider()
        )
        RongConfigCenter.conversationConfig().replaceMessageProvider(
            VoiceMessageItemProvider::class.java,
            app.chat.provider2.VoiceItemProvider()
        )
        RongConfigCenter.conversationConfig().replaceMessageProvider(
            HQVoiceMessageItemProvider::class.java,
            HqVoiceItemProvider()
        )

        //自定义分享消息
        RongIMClient.registerMessageType(UniShareMessage::class.java)
        // Each custom content class needs two steps: registerMessageType so the SDK can decode it,
        // and a message provider so the conversation page can draw it. Some classes are registered
        // next to their provider; the rest are registered in the bulk list below.
        RongConfigCenter.conversationConfig().addMessageProvider(UniShareMessageProvider())

        RongIMClient.registerMessageType(PartyInviteMessage::class.java)
        RongConfigCenter.conversationConfig().addMessageProvider(PartyInviteMessageProvider())


        // Only the provider for ReplyRequestMessage is added here; its content type is registered
        // in the bulk list further down.
        RongConfigCenter.conversationConfig().addMessageProvider(ReplyRequestMessageProvider())


        RongIMClient.registerMessageType(FriendGreeting::class.java)
        RongConfigCenter.conversationConfig().addMessageProvider(FriendGreetingProvider())
        RongIMClient.registerMessageType(UploadPhoto::class.java)
        RongConfigCenter.conversationConfig().addMessageProvider(UploadPhotoMessageProvider())
        //注册个人信息消息
        RongConfigCenter.conversationConfig().addMessageProvider(ProfileImproveMessageProvider())
        //注册喜欢头像消息
        RongConfigCenter.conversationConfig().addMessageProvider(LikeAvatarMessageProvider())
        //注册爱意信
        RongConfigCenter.conversationConfig().addMessageProvider(LoveLetterMessageProvider())
        RongConfigCenter.conversationConfig().addMessageProvider(LoveCertificateMessageProvider())
        //注册系统消息
        RongConfigCenter.conversationConfig().addMessageProvider(OfoGroupSystemMessageProvider())
        RongConfigCenter.conversationConfig().addMessageProvider(OfficialMessageProvider())
        //快速匹配
        RongConfigCenter.conversationConfig().addMessageProvider(QuickMatchTipProvider())
        RongConfigCenter.conversationConfig().addMessageProvider(QuickMatchStartProvider())
        RongConfigCenter.conversationConfig().addMessageProvider(QuickMatchSuccessProvider())
        //活动
        RongConfigCenter.conversationConfig().addMessageProvider(ShareActivityMessageProvider())
        RongConfigCenter.conversationConfig().addMessageProvider(ActivityNoticeProvider())
        //添加礼物消息
        RongConfigCenter.conversationConfig().addMessageProvider(GiftMessageProvider())
        //发送自己头像牌
        RongConfigCenter.conversationConfig().addMessageProvider(SendAvatarCardMessageProvider())
        //生日提醒
        RongConfigCenter.conversationConfig().addMessageProvider(BirthdayTipProvider())
        //超级喜欢功能
        RongConfigCenter.conversationConfig().addMessageProvider(SuperLikeTipMessageProvider())
        //分享网页到聊天界面
        RongIMClient.registerMessageType(WebShareMessage::class.java)
        RongConfigCenter.conversationConfig().addMessageProvider(WebShareMessageProvider())

        //===============注册消息类型==========================================
        RongIMClient.registerMessageType(
            arrayListOf(
                CmdMessage::class.java,
                ServerCmdMessage::class.java,
                VoiceCallMessage::class.java,
                ProfileImproveMessage::class.java,
                LikeAvatarMessage::class.java,
                MatchMessageContent::class.java,
                ReplyRequestMessage::class.java,
                LoveLetterMessage::class.java,
                LoveCertificateMessage::class.java,
                OfoGroupSystemMessage::class.java,
                OfoOfficialMessage::class.java,
                QuickMatchTipMessage::class.java,
                QuickMatchStartMessage::class.java,
                QuickMatchSuccessMessage::class.java,
                ShareActivityMessage::class.java,
                ActivityNoticeMessage::class.java,
                ReceiveRoomInviteMessage::class.java,
                IMGiftMessage::class.java,
                SendAvatarCardMessage::class.java,
                BirthdayTipMessage::class.java,
                SuperLikeTipMessage::class.java,
                WebShareMessage::class.java,
            )
        )
        // The voice call provider is added after the bulk registration, which includes
        // VoiceCallMessage.
        RongConfigCenter.conversationConfig().addMessageProvider(VoiceCallMessageProvider())
        //设置自定义扩展栏配置
        RongExtensionManager.getInstance()
            .setExtensionConfig(FilteredExtensionConfig())
        //替换图片engine
        RongConfigCenter.featureConfig().setKitImageEngine(ConversationImageEngine())
        //会话列表数据处理
        RongConfigCenter.conversationListConfig()
            .setDataProcessor(ActivityConversationFilter())
    }

    /**
     * 将登录用户信息同步到融云用户信息缓存
     */
    /** refreshUserInfo under the name that some callers use. */
    @JvmStatic
    fun updateUserInfo(info: com.sylabex.ofo.business.login.entity.UserInfo) = refreshUserInfo(info)

    /**
     * Mirrors an app user into two caches. ConversationCleaner.userInfoCache is always updated.
     * The SDK's cache is refreshed only when the cached name, portrait URI string, alias or JSON
     * extra differs from the new values. For example, a user whose only change is a new secondary
     * name gets the new alias and a refresh, while an identical second call leaves the SDK cache
     * alone.
     */
    @JvmStatic
    fun refreshUserInfo(info: com.sylabex.ofo.business.login.entity.UserInfo) {
        // The unread cards read the users loaded for the conversations by IM id.
        ConversationCleaner.userInfoCache[info.gened_id] = info
        val rongUserInfo = UserInfo(info.gened_id, info.nickname, Uri.parse(info.avatar ?: ""))
        rongUserInfo.extra = JsonUtils.toJson(info)
        // The alias comes from SecondaryNameCache keyed by user_id, not gened_id. With no entry it
        // is set to null on purpose, so a removed name still counts as a change and clears the old
        // alias.
        val secondaryName = SecondaryNameCache.cache[info.user_id]
        if (secondaryName != null) {
            rongUserInfo.alias = secondaryName.to_user_name
        } else {
            rongUserInfo.alias = null
        }
        // Any exception from the lookup or the refresh is caught and dropped, so the task at the
        // end still runs.
        try {
            val cached = RongUserInfoManager.getInstance().getUserInfo(rongUserInfo.userId)
            // 仅在缓存缺失或信息变化时刷新
            if (cached == null || !TextUtils.equals(cached.name, rongUserInfo.name)
                || !TextUtils.equals(cached.portraitUri.toString(), rongUserInfo.portraitUri.toString())
                || !TextUtils.equals(cached.alias, rongUserInfo.alias)
                || !TextUtils.equals(cached.extra, rongUserInfo.extra)
            ) {
                if (rongUserInfo.userId == "") {
                    if (OfoApp.isDebugBuild() || OfoApp.isTestBuild()) {
                        rongUserInfo.name = OfoApp.getAppContext().getString(R.string.app_official)
                    }
                }
                RongUserInfoManager.getInstance().refreshUserInfoCache(rongUserInfo)
            }
        } catch (e: Exception) {
        }
        // Runs after the caches are handled, whether or not the SDK cache was refreshed or an
        // exception occurred; it passes the user and the value 16 to a task on ThreadUtils'
        // executor.
        ThreadUtils.execute(com.applovin.impl.sdk.DeferredTargetTask(info, 16))
    }

}
