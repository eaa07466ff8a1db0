/*
 * Maps an integer action code, fixed at construction, to what one click does: most codes open a
 * web page through the "/browser" route, while others show dialogs or upload logs. Code 1 does
 * nothing, and every code outside 0 to 7 falls to the bottom web dialog.
 */
package app.chat.ui2

import android.view.View
import app.route.DeepLinkBuilder
import app.fragment2.BuyRewindDialog
import app.ui2.ImageUrlUtils
import app.ui2.showFragment
import app.util3.LogManager
import app.config3.ConfigCache
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.party.PartyHomeFragment
import party.dialog.PartyMenuFragment
import party.memberGroup.PartyMemberGroupDialog
import unnamed.newFromStrings

class ViewActionHandler(@JvmField val action: Int) : View.OnClickListener {

    override fun onClick(v:View) {
        when(action){
            // Codes 0 and 5 open the same activity-center page, differing only in the source tag
            // passed when its URL is built.
            0 -> {
                DeepLinkBuilder.buildUri("/browser")
                    .putExtra("url", PartyHomeFragment.ActivityCenterHelper.buildActivityCenterUrl("chat_list"))
                    .start(null)
            }
            1 -> {
                // no action
            }
            2 -> {
                // The success message is shown right after the upload call returns, without
                // checking any result.
                LogManager.uploadLog(null)
                ImageUrlUtils.showMessage("upload success", R.mipmap.toast_success_icon, 6)
            }
            3 -> {
                ActivityHolder.getCurrentBaseActivity()?.let { activity ->
                    val dialog = BuyRewindDialog()
                    // pageName is a shared static value, set before the dialog is shown.
                    BuyRewindDialog.pageName = "personal"
                    showFragment(activity, dialog)
                }
                // The click is tracked even when there is no current activity and no dialog
                // appears.
                androidx.exifinterface.media.TrackingHelpers.trackWith(
                    newFromStrings("click", "page_name", "personal", "page_element", "dollars_consume"),
                    "type", "back_times", "campaign", "social"
                )
            }
            4 -> {
                PartyMemberGroupDialog.Launcher.launch(v.context, "party_room_top")
            }
            5->{
                DeepLinkBuilder.buildUri("/browser")
                    .putExtra("url", PartyHomeFragment.ActivityCenterHelper.buildActivityCenterUrl("party_list"))
                    .start(null)
            }
            6 ->{
                // Codes 6 and 7 read their URLs from ConfigCache, getting an empty string when the
                // key is absent.
                DeepLinkBuilder.buildUri("/browser")
                    .putExtra("url", ConfigCache.getString("room_background_rules_url",""))
                    .start(null)
            }
            7 ->{
                DeepLinkBuilder.buildUri("/browser")
                    .putExtra("url",ConfigCache.getString("hat_champion_url",""))
                    .start(null)
            }
            else ->{
                BasicWebBottomDialog.Launcher.launch(v.context,
                    PartyMenuFragment.MenuLinks.getRandomWheelUrl("public_screen",false), "",true)
            }
        }
    }
}
