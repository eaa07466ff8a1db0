/*
 * Handles follow-request errors by code. -710 and -4 show the swipe-count-less dialog. -5 opens a
 * tab only when diamonds are not consumed and following is unlimited. A branch that handles its
 * code sets error.message to null. Unlisted codes leave the error as is, and so does -5 when the
 * config check fails.
 */
package home.viewmodel

import app.config3.AsrConfig
import app.fragment3.OfoRightSwipeCountLessDialog
import app.ui2.showFragment
import android.os.Handler
import android.os.Looper
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import org.greenrobot.eventbus.EventBus
import im.model.UserIdBox

class FollowErrorHandler(
    private val userInfo: UserInfo,
    private val source: String,
    private val model: OfoHomeModel
) : Function1<LitNetError, Unit> {

    override fun invoke(error: LitNetError) {
        when (error.code) {
            -710 -> {
                EventBus.getDefault().post(UserIdBox(userInfo.user_id))
                Handler(Looper.getMainLooper()).postDelayed(
                    ShowLimitDialogRunnable(error),
                    300L
                )
                // The message is cleared here as well, because the delayed runnable only runs
                // after this handler has returned.
                error.message = null
            }
            -5 -> {
                // Only handled when diamonds are not consumed and following is unlimited
                if (!AsrConfig.getBoolean("consume_diamonds", true) &&
                    AsrConfig.getBoolean("infinity_follow", false)
                ) {
                    // Home sources get a 300 ms delayed tab switch after the EventBus call; others
                    // switch at once.
                    if (source == "home" || source == "home_view") {
                        EventBus.getDefault().post(UserIdBox(userInfo.user_id))
                        Handler(Looper.getMainLooper()).postDelayed(
                            NavigateToHomeRunnable(model, source),
                            300L
                        )
                    } else {
                        OfoHomeModel.openTab(source)
                    }
                    error.message = null
                }
            }
            -4 -> {
                // With no current activity this returns before the dialog and before clearing
                // error.message, so the message stays set.
                val activity = ActivityHolder.getCurrentBaseActivity() ?: return
                showFragment(activity, OfoRightSwipeCountLessDialog())
                error.message = null
            }
        }
    }
}
