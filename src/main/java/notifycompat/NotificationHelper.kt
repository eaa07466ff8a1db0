package notifycompat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat

/**
 * The system notification settings as the notification settings screen reads them: the manager,
 * whether the app may post notifications, and (Android 8+) the app's channels.
 */
class NotificationHelper(context: Context) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val compat = NotificationManagerCompat.from(context)

    fun areNotificationsEnabled(): Boolean = compat.areNotificationsEnabled()

    object Api26Helper {
        @RequiresApi(26)
        @JvmStatic
        fun getNotificationChannels(manager: NotificationManager): List<NotificationChannel> =
            manager.notificationChannels
    }
}
