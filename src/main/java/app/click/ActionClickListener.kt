/*
 * Maps a fixed integer code to one click behaviour: sending a tracking event, starting a
 * DeepLinkBuilder route, opening a Flutter page, showing a dialog, posting to the default EventBus
 * or starting the friend list screen.
 */
package app.click

import com.blankj.utilcode.util.KeyboardUtils
import android.content.Intent
import android.view.View
import app.ui.LiteEyeUtils
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.ofo.business.timeline.FriendListActivity
import analytics.GAEvent
import com.didi.drouter.router.Request as RouteRequest
import app.party.TitleHolder
import app.heating.MyHeatingCardDialog
import unnamed.EventFactory as GAEventFactory
import party.dialog.PartyMenuFragment
import app.config3.ConfigCache
import app.route.DeepLinkBuilder

/**
 * The action is fixed at construction and picked on each click. Codes 0 and 4 do nothing, so a
 * view can take this listener and have its taps consumed without effect. Any code without a branch
 * is passed to KeyboardUtils.hideSoftInput with the clicked view.
 */
class ActionClickListener(val actionType: Int) : View.OnClickListener {

    /**
     * One when on the stored code picks the branch, and each branch starts its action and returns
     * at once without waiting for any result.
     */
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {}
            1 -> {
                // Code 1 sends the language click event first and only then starts the language
                // route.
                val event = GAEvent("click")
                event.setPageName("settings")
                event.setPageElement("Language")
                event.setCampaign("common")
                event.track()
                DeepLinkBuilder.buildUri("/change/language").start(null)
            }
            // Code 2 opens the browser route with a fixed help URL passed as the "url" extra.
            2 -> {
                (DeepLinkBuilder.buildUri("/browser")
                    .putExtra("url", "https://h5.partyapp.example/qa/?is_party_qa=1") as RouteRequest).start(null)
            }
            3 -> {
                DeepLinkBuilder.buildUri("/party/admin/permission").start(null)
            }
            4 -> {}
            5 -> {
                // Takes the current base activity from ActivityHolder rather than the clicked
                // view's context, so the jump works from whatever screen is in front.
                FlutterHelper.jumpTo(
                    ActivityHolder.getCurrentBaseActivity(),
                    FlutterCons.Route.V_CLUB_PAGE,
                    mapOf(Pair("source", "badge"))
                )
            }
            6 -> {
                // Uses the clicked view's context, so the dialog is shown from the view's own
                // host.
                LiteEyeUtils.showDialogSafely(view.context, MyHeatingCardDialog())
            }
            7 -> {
                BasicWebBottomDialog.Launcher.launch(
                    view.context,
                    PartyMenuFragment.MenuLinks.getStartFallUrl("public_screen_message"),
                    "",
                    true
                )
            }
            // The rules URL comes from ConfigCache; if the key is absent, the browser route still
            // starts with an empty "url" extra.
            8 -> {
                (DeepLinkBuilder.buildUri("/browser")
                    .putExtra("url", ConfigCache.getString("coin_rain_rules_url", "")) as RouteRequest).start(null)
            }
            9 -> {
                // Only posts a TitleHolder event; any visible effect comes from its subscribers.
                org.greenrobot.eventbus.EventBus.getDefault().post(TitleHolder("click_view"))
            }
            10 -> {
                val event = GAEventFactory.newFromStrings(
                    "click",
                    "page_name", "chat_list",
                    "page_element", "new_match_all"
                )
                event.putString("campaign", "im")
                event.track()
                // Both the intent and the start call use the application context, not the clicked
                // view's context.
                val appCtx = OfoApp.AppHelper.getAppContext()
                val friendIntent = Intent(OfoApp.AppHelper.getAppContext(), FriendListActivity::class.java)
                // Started from the application context, so a new task is required
                friendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appCtx.startActivity(friendIntent)
            }
            else -> {
                KeyboardUtils.hideSoftInput(view)
            }
        }
    }
}
