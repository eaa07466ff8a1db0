/*
 * Shows a local friend-request notification after the user has been idle. scheduleIdleCheck
 * restarts a main-thread countdown, which defaults to 60 seconds and can be set by the numeric
 * in-app config value idle_seconds. When the countdown fires, one random user from pendingUsers is
 * turned into a notification bean, and tapping it opens that user's profile. removeUser takes a
 * user out of the pool by user_id. refreshRunnable posts a RequestRefreshEvent on the EventBus.
 */
package friendrequest

import android.content.Intent
import app.config3.AppConfigProvider
import app.core2.ThreadUtils
import app.util3.NotificationDialog
import app.util3.NotificationRegistry
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import im.model.RequestRefreshEvent
import org.greenrobot.eventbus.EventBus

object FriendRequestNotifier {

    /**
     * Pool for the idle notification; when it is empty, the countdown fires without showing
     * anything.
     */
    val pendingUsers = ArrayList<UserInfo>()

    fun removeUser(userInfo: UserInfo) {
        // Matches by user_id, not object equality, and removes only the first match, so a second
        // entry with the same id stays.
        val removeUser = pendingUsers.find { it.user_id == userInfo.user_id }
        removeUser?.let {
            pendingUsers.remove(it)
        }
    }

    fun scheduleIdleCheck() {
        // Cancelling first means repeated calls restart the countdown instead of queuing several
        // notifications.
        ThreadUtils.cancelMainThread(idleRunnable)
        // Only a numeric idle_seconds overrides the delay, e.g. 30 gives 30000 ms; a missing or
        // non-number value keeps the previous delay.
        if (AppConfigProvider.inAppMessage
                .containsKey("idle_seconds") && AppConfigProvider.inAppMessage["idle_seconds"] is Number
        ) {
            val idleSeconds =
                AppConfigProvider.inAppMessage["idle_seconds"] as Number
            idleDelayMillis = idleSeconds.toLong() * 1000
        }
        ThreadUtils.runOnMainThreadDelayed(idleDelayMillis, idleRunnable)
    }

    /**
     * Holds the last configured value once overridden, since no code here sets it back to the
     * default.
     */
    var idleDelayMillis = 60 * 1000L
    val idleRunnable: Runnable = NotifyRunnable()

    /** Posted by the push service after a friend request's card: the request lists load again. */
    val refreshRunnable = Runnable { EventBus.getDefault().post(RequestRefreshEvent()) }

    private class NotifyRunnable : Runnable {
        override fun run() {
            if (pendingUsers.isNotEmpty()) {
                // random() throws on an empty list, hence the isNotEmpty check above.
                val infoPick = pendingUsers.random()

                val messagePick = infoPick.superlike?.leave_message
                // The message falls back from the superlike leave message, to the greeting, to a
                // built-in string, so it is never empty.
                var message = messagePick
                if (message.isNullOrEmpty()) {
                    message = infoPick.greeting
                }
                if (message.isNullOrEmpty()) {
                    message =
                        OfoApp.AppHelper.getAppContext().getString(R.string.i_want_to_be_your_friend)
                }

                // The same message fills both copywriting and leave_message; a null nickname
                // becomes an empty string.
                val bean = FirebaseMsgBean(
                    type = "friends_application",
                    applicant_avatar = infoPick.avatar,
                    applicant_nickname = infoPick.nickname ?: "",
                    copywriting = message,
                    applicant_gened_id = infoPick.gened_id,
                    is_superlike = infoPick.superlike?.is_superlike ?: false,
                    applicant_user_id = infoPick.user_id,
                    leave_message = message,
                    applicant_gender = infoPick.gender,
                    applicant_age = infoPick.age.toString(),
                    applicant_bio = infoPick.bio,
                    applicant_certified = infoPick.certified,
                    applicant_tag_ = infoPick.tags,
                    applicant_is_online = infoPick.online,
                )

                NotificationRegistry.show(
                    bean,
                    OpenProfileCallback(
                        bean, message
                    )
                )
            }
        }

        private class OpenProfileCallback(
            private val bean: FirebaseMsgBean,
            private val leaveMessage: String?
        ) : NotificationDialog.Listener {
            override fun onAction() {
                val intent = Intent().apply {
                    putExtra("id", bean.applicant_user_id)
                    putExtra("source", "friend_request_outside")
                    putExtra("request", true)
                    putExtra("action", "click_avatar")
                    putExtra("is_superlike", bean.is_superlike)
                    putExtra("leave_message", leaveMessage)
                    putExtra("tab_type", "outside_true")
                    // NEW_TASK is required because the profile is started from the application
                    // context rather than an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                UserInformationActivity.Launcher.start(
                    OfoApp.AppHelper.getAppContext(),
                    intent
                )
            }
        }
    }
}
