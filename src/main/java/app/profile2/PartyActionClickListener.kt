/*
 * Routes one click to a destination chosen by the integer fixed at construction. Code 1 opens
 * party room search and logs a click event, 2 opens a Flutter club page, 3 shows a
 * redemption-rules dialog, and 4 opens a member task dialog. Any other code, including 0, opens
 * the logged-in user's party profile. Each view therefore needs its own listener instance carrying
 * its code.
 */
package app.profile2

import android.view.View
import analytics.GAEvent
import app.party.PartyChatManager
import app.party.dailytask.RedemptionRulesDialog
import app.route.DeepLinkBuilder
import app.route.addParam
import com.sylabex.ActivityHolder
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.login.LoginModel
import app.ui.DialogUtils.showDialogSafely as showDialog

class PartyActionClickListener(
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            1 -> {
                DeepLinkBuilder.buildUri("/party/homesearch").start(null)
                GAEvent("click").apply {
                    setPageName("room_list")
                    setPageElement("search")
                    setCampaign("party")
                }.track2()
            }

            2 -> {
                FlutterHelper.jumpTo(
                    ActivityHolder.getCurrentBaseActivity(),
                    FlutterCons.Route.V_CLUB_PAGE,
                    mapOf("source" to "badge")
                )
            }

            3 -> {
                showDialog(v.context, RedemptionRulesDialog())
            }

            4 -> {
                // Only a user whose medal info reports in_group as true gets the dialog. A null
                // group_medal_info counts as not a member, and a non-member's click does nothing.
                val isMember = LoginModel.currentUser.group_medal_info?.in_group == true
                if (isMember) {
                    // When there is no party session or room, partyId is sent as an empty string
                    // rather than null.
                    FlutterHelper.openDialogFragment(
                        ActivityHolder.getCurrentBaseActivity(),
                        "/member-group-tasks", mapOf(
                            "role" to "member",
                            "partyId" to PartyChatManager.getInstance().session?.room?.id.orEmpty(),
                            "source" to "rtm_msg"
                        )
                    )
                }
            }
            else -> {
                // The profile opened is always the logged-in user's own, found by virtual_uid, not
                // the profile on screen.
                DeepLinkBuilder.buildUri("/party/user")
                    .addParam("id", LoginModel.currentUser.virtual_uid)
                    .start(null)
            }
        }
    }
}
