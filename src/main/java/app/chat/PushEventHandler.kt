package app.chat

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.chat.ui.RongImManager
import com.sylabex.OfoApp
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.third.voice.VoiceCallManager
import io.rong.push.PushEventListener
import io.rong.push.PushType
import io.rong.push.RongPushClient
import io.rong.push.notification.PushNotificationMessage
import java.util.Locale

/**
 * 自定义处理 push 事件。
 */
class PushEventHandler : PushEventListener {

    /**
     * 当 push 消息被用户点击时会执行此方法
     *
     * @param context     应用上下文
     * @param pushType    push 类型
     * @param pushMessage push 消息内容
     * @return 通知点击事件是否被您处理了，若您处理了就不要再抛给 SDK 继续处理。
     * true：是我处理了；false：让 SDK 处理
     */
    override fun onNotificationMessageClicked(context: Context?, pushType: PushType?, pushMessage: PushNotificationMessage?): Boolean {
        //点击时取消通知
        val service = OfoApp.AppHelper.getAppContext()
        val notificationId = pushMessage?.notificationId
        // notificationId is a string. A non-numeric value makes toInt throw, which is caught so
        // click handling continues.
        if (!notificationId.isNullOrEmpty()) {
            val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            try {
                notificationManager.cancel(notificationId.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A push carrying data has its pushId cached for VoiceCallManager before any navigation.
        if (null != pushMessage && pushMessage.pushData?.isNotEmpty() == true) {
            VoiceCallManager.cachedCallKey = pushMessage.pushId
        }
        // Only connection state 3 opens the conversation directly. Other states go through
        // MainActivity on the im page.
        if (RongImManager.connectionState == 3) {
            // Even when connected, a push with data opens MainActivity without extras.
            if (null != pushMessage && pushMessage.pushData?.isNotEmpty() == true) {
                val intent = Intent(context, MainActivity::class.java)
                // NEW_TASK is required because the activity is started from the application
                // context, not an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                OfoApp.AppHelper.getAppContext().startActivity(intent)
                return true
            }
            val target = Intent(OfoApp.AppHelper.getAppContext(), OfoConversationActivity::class.java)

            target.putExtra("from", "notificationClick")
            target.putExtra("targetId", pushMessage?.targetId)
            target.putExtra("pushId", pushMessage?.pushId)
            target.putExtra("ConversationType", pushMessage?.conversationType?.name?.lowercase(Locale.getDefault()))
            target.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            OfoApp.AppHelper.getAppContext().startActivity(target)
            return true
        }

        // start MainActivity on the im page
        val intent = Intent(context, MainActivity::class.java)
        // On this path pushMessage and its conversationType must be non-null, otherwise this
        // throws.
        intent.putExtra("conversationType", pushMessage!!.conversationType.name.lowercase(Locale.getDefault()))
        intent.putExtra("gened_id", pushMessage.targetId)
        intent.putExtra("page", "im")
        intent.putExtra("pushId", pushMessage.pushId)
        intent.putExtra("pushData", pushMessage.pushData)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        OfoApp.AppHelper.getAppContext().startActivity(intent)
        // Every path returns true, so the SDK never handles the click itself.
        return true
    }

    override fun afterNotificationMessageArrived(context: Context?, pushType: PushType?, pushMessage: PushNotificationMessage?) {
    }

    /**
     * 当注册 Push 成功后，SDK 会通过此方法向您传递 Push 类型和其对应的 Token。
     *
     * @param type  Push 类型
     * @param token Push 类型对应的 Token
     */
    override fun onTokenReceived(type: PushType?, token: String?) {
    }

    /**
     * 当 SDK 准备通知第三方 Push 服务的 App Token 到融云服务器时执行此方法。
     *
     *
     * App Token 是 SDK 获取的第三方推送token。
     */
    override fun onTokenReportResult(pushType: PushType?, code: Int, pushType1: PushType?, pushToken: String?) {

    }


    /**
     * 当通过融云通道接收到 Push 消息时，SDK 会通过此方法将收到的 Push 消息回调给应用。
     *
     * @param context     应用上下文
     * @param pushType    push 类型
     * @param pushMessage push 消息内容
     * @return 通知是否被您处理了，如果您处理了就不会再展示该通知，也不会再将消息抛给 SDK 继续处理。
     * true：是我处理了；false：让 SDK 处理
     */
    override fun preNotificationMessageArrived(context: Context?, pushType: PushType?, pushMessage: PushNotificationMessage?): Boolean {
        // The arrival is recorded, and false leaves display of the notification to the SDK.
        RongPushClient.recordPushArriveEvent(context, pushType, pushMessage)
        return false
    }

    /**
     * 当三方推送状态发生变化时，SDK会通过此方法将三方推送状态回调给应用。
     *
     * @param pushType   push 类型
     * @param code       状态码
     * @param status     状态描述
     */
    override fun onThirdPartyPushState(pushType: PushType?, code: String?, status: Long) {
    }
}
