/*
 * Handles the cancel and confirm buttons of an authority-check confirm dialog, filling a click
 * event tagged with the page name and the chosen type. Only confirm then registers notifications
 * through NotificationHelper using the application context.
 */
package app.util3

import analytics.GAEvent
import app.base.third.ConfirmDialogFragment
import com.sylabex.OfoApp
import app.util3.NotificationHelper as NotificationManager

/**
 * pageName goes into the page_name field of both events.
 */
class AuthorityCheckListener(val pageName: String) : ConfirmDialogFragment.DialogCallback {
    override fun onCancel() {
        GAEvent("click").apply {
            putString("page_name", pageName)
            putString("page_element", "authority_check")
            putString("type", "cancel")
            putString("campaign", "authority")
        }
    }

    override fun onConfirm() {
        GAEvent("click").apply {
            putString("page_name", pageName)
            putString("page_element", "authority_check")
            putString("type", "confirm")
            putString("campaign", "authority")
        }
        NotificationManager.register(OfoApp.getAppContext())
    }
}
