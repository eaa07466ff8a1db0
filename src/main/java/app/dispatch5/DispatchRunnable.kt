package app.dispatch5

import android.view.View
import android.view.ViewGroup
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.phone.VerifyCodeActivity
import im.model.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus

/**
 * Runs one of the deferred actions, selected by [kind], on [target] with [arg].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            23 -> {
                // The home swipe animation (a view added to the card container) is removed once it
                // has played.
                val view = arg as View
                (view.parent as? ViewGroup)?.removeView(view)
            }

            24 -> {
                // Phone login succeeded: the user is logged in as "PH" (main or registration
                // screen), the phone screen closes on LoginSuccessEvent, and this screen closes.
                val activity = target as VerifyCodeActivity
                activity.hideLoading()
                LoginModel.login2(activity, arg as UserInfo, "PH")
                EventBus.getDefault().post(LoginSuccessEvent())
                activity.finish()
            }
        }
    }
}
