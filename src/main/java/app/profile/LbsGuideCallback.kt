/*
 * Handles both buttons of the location-guide confirm dialog. Each button reports the choice
 * through the fragment's send. Confirming also logs an impression and asks the current activity
 * for location permissions.
 */
package app.profile

import com.sylabex.ActivityHolder
import app.base.third.ConfirmDialogFragment
import app.dispatch4.DispatchingCallback
import app.location.LocationPermissions
import app.util3.PermissionRequestDialog
import unnamed.ViewUtils2 as Bundle2

class LbsGuideCallback(private val profile: PreferFilterFragment) :
    ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        profile.send("set")
        ActivityHolder.getCurrentBaseActivity().run {
            val event = Bundle2.newFromStrings(
                "impr", "page_name", "home_prefer", "page_element", "open_lbs_guide"
            )
            event.put("campaign", "lbs")
            event.send()
            // The permission result goes to a DispatchingCallback built with the page name
            // home_prefer and code 8.
            PermissionRequestDialog.show2(
                this, false, LocationPermissions.locationPermissions, DispatchingCallback(
                    "home_prefer", 8
                )
            )
        }
    }

    override fun onCancel() {
        profile.send("cancel")
    }
}
