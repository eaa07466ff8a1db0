package app.util3

import android.app.Activity
import com.sylabex.party.entity.SuperLikeFireBaseBean

/** Shows the in-app popups at the top of the screen (the NotificationDialog layouts). */
object PopupNotificationUtil {
    /** The super-like card of bean; tapping it opens the chat with bean's user. */
    fun showSuperLike(activity: Activity, bean: SuperLikeFireBaseBean) {
        val dialog = NotificationDialog(activity)
        dialog.superLikeBean = bean
        dialog.listener = SuperLikeClickListener(bean)
        dialog.showAutoDismiss(3000L)
    }
}
