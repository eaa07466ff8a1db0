package app.util3

import android.app.Activity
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

    /** Shows bean's notification for 3 seconds over the top activity (none over registration); listener runs on its action. */
    @JvmStatic
    fun show(bean: FirebaseMsgBean, listener: NotificationDialog.Listener) {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity == null || topActivity is RegisterActivity) return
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
            3 -> if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.POST_NOTIFICATIONS"), 1)
            }
        }
    }

    @JvmStatic
    fun register(bean: FirebaseMsgBean, listener: NotificationDialog.Listener) = show(bean, listener)
}
