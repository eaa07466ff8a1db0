package app.util3

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.chat.ImMessageListener
import com.sylabex.OfoApp
import com.sylabex.app.R
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import app.notify.PushNotificationDialogImpl
import com.blankj.utilcode.util.ActivityUtils
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.RegisterActivity
import java.lang.ref.SoftReference

/**
 * Shows in-app notifications (NotificationDialog) over the top activity and keeps the shown
 * dialogs, so a new one replaces the one still on screen.
 */
object NotificationRegistry {
    @JvmField
    val dialogRefs = ArrayList<SoftReference<NotificationDialog>>()

    /** Dismisses the dialogs still showing and forgets them all. */
    @JvmStatic
    fun cleanup() {
        for (ref in dialogRefs) {
            val dialog = ref.get()
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
        dialogRefs.clear()
    }

    /**
     * Shows bean's notification for 3 seconds over the top activity (none over registration); listener runs on its action.
     * Push services call this on a worker thread: the dialog is built on the main thread.
     */
    @JvmStatic
    fun show(bean: FirebaseMsgBean, listener: NotificationDialog.Listener) = app.core2.ThreadUtils.runOnMainThread {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity == null || topActivity is RegisterActivity) return@runOnMainThread
        val dialog = NotificationDialog(topActivity)
        dialog.firebaseMsg = bean
        cleanup()
        dialogRefs.add(SoftReference(dialog))
        dialog.showAutoDismiss(3000L)
        dialog.listener = listener
    }

    /**
     * Asks the user to turn notifications on, unless they are on already: showType 2 shows the
     * in-app turn-on dialog (its button leads to the system prompt or settings), showType 3 asks
     * the system for POST_NOTIFICATIONS directly (Android 13 and later); other types ask nothing.
     * pageName goes to the dialog's tracking.
     */
    @JvmStatic
    fun requestPermission(activity: Activity, pageName: String, element: String, showType: Int) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) return
        when (showType) {
            2 -> if (activity is FragmentActivity) {
                PushNotificationDialogImpl().apply { this.pageName = pageName }
                    .show(activity.supportFragmentManager, element)
            }
            3 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.POST_NOTIFICATIONS"), 1)
            }
        }
    }

    /** Posts a system notification with title and body on channelId; a tap starts intent. */
    @JvmStatic
    fun send(context: Context, title: String?, body: String?, intent: Intent, channelId: String) =
        ImMessageListener.Companion.NotificationHelper.showNotification(context, title, body, intent, channelId, null)

    /**
     * Posts an incoming-call notification from name under id; its full-screen intent opens the
     * call screen at once where the system allows it.
     */
    @JvmStatic
    fun sendCall(id: Int, avatar: String?, name: String?, intent: Intent) {
        val context = OfoApp.getAppContext()
        val channelId = defaultChannel()
        ensureChannel(channelId)
        val pending = PendingIntent.getActivity(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(name)
            .setContentText(context.getString(R.string.voice_call_invitation))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pending)
            .setFullScreenIntent(pending, true)
            .setAutoCancel(true)
            .build()
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            try {
                NotificationManagerCompat.from(context).notify(id, notification)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun register(bean: FirebaseMsgBean, listener: NotificationDialog.Listener) = show(bean, listener)

    /** The same as show, under the name the posted message task calls it by. */
    @JvmStatic
    fun handleMessage(bean: FirebaseMsgBean, listener: NotificationDialog.Listener) = show(bean, listener)

    /** The channel that chat notifications use unless a message names another: the IM's default. */
    @JvmStatic
    fun defaultChannel(): String = io.rong.push.notification.RongNotificationHelper.getDefaultChannelId()

    /** Creates the notification channel [channelId] (named after its id) if the system has none yet. */
    @JvmStatic
    fun ensureChannel(channelId: String) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return
        val manager = com.sylabex.OfoApp.getAppContext()
            .getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                android.app.NotificationChannel(channelId, channelId, android.app.NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    /** The bitmap scaled to size x size pixels and cut to a circle (a notification avatar). */
    @JvmStatic
    fun roundBitmap(size: Int, bitmap: android.graphics.Bitmap): android.graphics.Bitmap {
        val out = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(out)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, null, android.graphics.Rect(0, 0, size, size), paint)
        return out
    }
}
