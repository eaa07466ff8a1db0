package app.util3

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

    @JvmStatic
    fun register(bean: FirebaseMsgBean, listener: NotificationDialog.Listener) = show(bean, listener)
}
