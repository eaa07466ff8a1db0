package app.util3

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.dispatch2.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.sylabex.OfoApp
import com.sylabex.app.R

/**
 * The notification switches the web and Flutter pages read and change: whether the system lets the
 * app notify, each channel's state, the permission request and the settings page.
 */
object PartyNotificationManager {

    @JvmStatic
    fun isNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(OfoApp.getInstance()).areNotificationsEnabled()

    /**
     * "true" when the channel may show notifications, "false" when the user turned it off, and an
     * empty string when there is no such channel (or no channels before Android 8).
     */
    @JvmStatic
    fun getChannelStatus(channelId: String): String {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return ""
        val channel = NotificationManagerCompat.from(OfoApp.getInstance()).getNotificationChannel(channelId)
            ?: return ""
        return if (channel.importance != NotificationManager.IMPORTANCE_NONE) "true" else "false"
    }

    @JvmStatic
    fun requestNotificationPermission(activity: Activity) = NotificationHelper.requestPostNotificationPermission(activity)

    @JvmStatic
    fun openNotificationSetting(context: Context) = NotificationHelper.go2NotificationSetting(context)

    /** Tells the user over the top screen how many coins just arrived. */
    @JvmStatic
    fun showCoinReceivedPopup(coins: Int) {
        val context = ActivityUtils.getTopActivity() ?: return
        ToastUtils.show(context, context.getString(R.string.coins_received, coins))
    }
}
