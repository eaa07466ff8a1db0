/*
 * Reacts to push notifications: each arrival is announced on the default EventBus, and a tap opens
 * the main screen only for an FCM push while a session exists, otherwise the splash screen.
 */
package com.sylabex.ofo

import android.content.Context
import android.content.Intent
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.login.LoginModel
import im.model.MessageArrivedEvent
import org.greenrobot.eventbus.EventBus
import io.rong.push.PushType
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

class CustomPushMessageReceiver : PushMessageReceiver() {
    override fun onNotificationMessageArrived(
        context: Context?,
        type: PushType?,
        message: PushNotificationMessage?
    ): Boolean {
        // Posted before delegating, so subscribers hear of every arrival whatever the superclass
        // then returns.
        EventBus.getDefault().post(MessageArrivedEvent())
        return super.onNotificationMessageArrived(context, type, message)
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        type: PushType?,
        message: PushNotificationMessage?
    ): Boolean {
        if (PushType.GOOGLE_FCM == type) {
            // Without a session, an FCM tap falls through to the splash screen like any other push
            // type.
            if (LoginModel.hasSession()) {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("fromFcm", true)
                // NEW_TASK lets the start succeed from a non-Activity context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context!!.startActivity(intent)
                return true
            }
        }
        val intent = Intent(context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
        return true
    }
}
