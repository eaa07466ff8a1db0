/*
 * Suppresses every Rong IM notification while the config flag notification_im_channel_merge is on,
 * which is its default. When the flag is off, it defers to the SDK and logs a receive event when
 * the pending intent is built. That event carries the uid of the last message checked in
 * isNotificationIntercepted, so that method must run before onPendingIntent.
 */
package app.chat

import android.app.PendingIntent
import android.content.Intent
import app.config3.AsrConfig
import io.rong.imkit.notification.DefaultInterceptor
import io.rong.imlib.model.Message
import unnamed.ViewUtils2

class NotificationInterceptor : DefaultInterceptor() {

    private var messageUid: String? = ""

    override fun isNotificationIntercepted(message: Message?): Boolean {
        if (AsrConfig.instance.getBoolean("notification_im_channel_merge", true)) {
            return true
        }

        // Stored only on the non-merged path; onPendingIntent reads it back for the msg_id field.
        messageUid = message?.uId
        return super.isNotificationIntercepted(message)
    }

    override fun onPendingIntent(pendingIntent: PendingIntent?, intent: Intent?): PendingIntent {
        if (!AsrConfig.instance.getBoolean("notification_im_channel_merge", true)) {
            val gaEvent = ViewUtils2.newFromStrings("notification", "action", "receive", "label", "")
            gaEvent.putString("msg_id", messageUid)
            gaEvent.track2()
        }
        return super.onPendingIntent(pendingIntent, intent)
    }

}
