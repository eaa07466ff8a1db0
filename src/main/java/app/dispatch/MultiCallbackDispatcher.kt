package app.dispatch

import app.util3.PartyNotificationManager
import app.util3.PermissionRequestDialog
import com.sylabex.OfoApp

/**
 * Answers a runtime permission request; [kind] names the request. Kind 17 is the notification
 * permission asked from the push dialog's "Turn on": when the system refused without showing the
 * prompt (result 2), the notification settings open instead, as they do below Android 13.
 */
class MultiCallbackDispatcher(private val kind: Int) : PermissionRequestDialog.ResultCallback2 {
    override fun onResult(result: Int) {
        if (kind == 17 && result == 2) {
            PartyNotificationManager.openNotificationSetting(OfoApp.context)
        }
    }
}
